/*
 * Holds scan content as a type string, a boxed companyId and a ticket string. Each field is a
 * plain property and stays null until set.
 */
package com.torlelio.view.base.model;

/**
 * 扫码内容
 */
public class ScanBean {
    private String type;
    private Integer companyId;
    private String ticket;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
