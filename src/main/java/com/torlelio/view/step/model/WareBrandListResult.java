/*
 * Carries a list of WareBrandBean entries in data, and PChooseWare3 parses brand list replies into
 * it with fastjson.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareBrandListResult extends BaseBean {
    private List<WareBrandBean> data;

    public List<WareBrandBean> getData() {
        return data;
    }

    public void setData(List<WareBrandBean> data) {
        this.data = data;
    }
}
