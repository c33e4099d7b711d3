package com.torlelio.view.base.model;

import java.util.List;

/**
 * 按手机号查到的用户
 */
public class MemberListResult extends BaseBean {
    private List<LoginBean> data;

    public List<LoginBean> getData() {
        return data;
    }

    public void setData(List<LoginBean> data) {
        this.data = data;
    }
}
