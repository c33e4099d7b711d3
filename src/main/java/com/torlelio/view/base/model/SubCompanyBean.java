/*
 * Pairs a boxed companyId with a companyName for one subsidiary entry; the id stays null rather
 * than 0 when not set.
 */
package com.torlelio.view.base.model;

/**
 * 子公司
 */
public class SubCompanyBean {
    private Integer companyId;
    private String companyName;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
