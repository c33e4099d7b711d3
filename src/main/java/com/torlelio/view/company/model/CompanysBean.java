/*
 * Plain holder that pairs a company id with its display name. Both are strings, and no accessor
 * checks or converts them.
 */
package com.torlelio.view.company.model;

/**
 * 我的公司
 */
public class CompanysBean {
    private String companyId;
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
