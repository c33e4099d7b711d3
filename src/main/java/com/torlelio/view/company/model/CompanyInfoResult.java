/*
 * Response wrapper whose data field carries one CompanyInfoBean; the company presenters parse
 * server JSON into it with fastjson.
 */
package com.torlelio.view.company.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 公司信息（data）
 */
public class CompanyInfoResult extends BaseBean {
    private CompanyInfoBean data;

    public CompanyInfoBean getData() {
        return data;
    }

    public void setData(CompanyInfoBean data) {
        this.data = data;
    }
}
