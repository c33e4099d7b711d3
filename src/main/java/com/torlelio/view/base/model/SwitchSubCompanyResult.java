/*
 * Carries one SubCompanyBean as the data payload of a BaseBean result, through a plain getter and
 * setter.
 */
package com.torlelio.view.base.model;

public class SwitchSubCompanyResult extends BaseBean {

    private SubCompanyBean data;

    public SubCompanyBean getData() {
        return data;
    }

    public void setData(SubCompanyBean data) {
        this.data = data;
    }
}
