/*
 * Adds a list of ApplyBean menu entries as data to the BaseBean status fields.
 */
package com.torlelio.view.base.model;

import java.util.List;

/**
 * 菜单（应用）列表
 */
public class RoleBean extends BaseBean {
    private List<ApplyBean> data;

    public List<ApplyBean> getData() {
        return data;
    }

    public void setData(List<ApplyBean> data) {
        this.data = data;
    }
}
