/*
 * Response model carrying a single CommonPicBean in data, alongside the fields inherited from
 * XbaseBean.
 */
package com.torlelio.view.common.model.pic;

import com.torlelio.view.base.model.XbaseBean;

public class CommonPicSingleResult extends XbaseBean {
    private CommonPicBean data;

    public CommonPicBean getData() {
        return data;
    }

    public void setData(CommonPicBean data) {
        this.data = data;
    }
}
