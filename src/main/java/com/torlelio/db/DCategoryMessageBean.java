/*
 * Each unread message is one LitePal row tagged with companyId, userId and bankuai, so a badge
 * count is the number of rows matching all three.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 消息：每条未读消息在它的板块下记一条，用来算角标
 */
public class DCategoryMessageBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * Boxed Integer, so a row saved without it holds null rather than 0.
     */
    private Integer bankuai;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getBankuai() {
        return bankuai;
    }

    public void setBankuai(Integer bankuai) {
        this.bankuai = bankuai;
    }

}
