/*
 * Carries only the boxed companyId to send when switching company.
 */
package com.torlelio.view.base.model;

/**
 * 切换子公司的参数
 */
public class SwitchSubCompanyQuery {
    private Integer companyId;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }
}
