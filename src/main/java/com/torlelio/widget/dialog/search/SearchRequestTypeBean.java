/*
 * Holds the ChooseWareRequestEnum request type chosen in a search filter.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.ChooseWareRequestEnum;

/**
 * 说明：搜索请求申请类型
 */
public class SearchRequestTypeBean {

    private ChooseWareRequestEnum chooseWareRequestEnum;

    /**
     * Leaves the enum null; the one-argument constructor or the setter must supply a type.
     */
    public SearchRequestTypeBean() {
    }

    public SearchRequestTypeBean(ChooseWareRequestEnum chooseWareRequestEnum) {
        this.chooseWareRequestEnum = chooseWareRequestEnum;
    }

    public ChooseWareRequestEnum getChooseWareRequestEnum() {
        return chooseWareRequestEnum;
    }

    public void setChooseWareRequestEnum(ChooseWareRequestEnum chooseWareRequestEnum) {
        this.chooseWareRequestEnum = chooseWareRequestEnum;
    }
}
