/*
 * Adds a MemberBean list as data to the BaseBean status; PXForgetPwd treats a null or empty list
 * as unregistered.
 */
package com.torlelio.view.base.model;

import java.util.List;

/**
 * 按手机号查到的用户
 */
public class MemberListResult extends BaseBean {
    private List<MemberBean> data;

    public List<MemberBean> getData() {
        return data;
    }

    public void setData(List<MemberBean> data) {
        this.data = data;
    }
}
