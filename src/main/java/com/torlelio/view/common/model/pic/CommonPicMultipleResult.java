/*
 * Response model that pairs the fields inherited from XbaseBean with a list of CommonPicBean items
 * in data.
 */
package com.torlelio.view.common.model.pic;

import com.torlelio.view.base.model.XbaseBean;

import java.util.List;

public class CommonPicMultipleResult extends XbaseBean {
    private List<CommonPicBean> data;

    public List<CommonPicBean> getData() {
        return data;
    }

    public void setData(List<CommonPicBean> data) {
        this.data = data;
    }
}
