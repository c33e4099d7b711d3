/*
 * Bus event carrying the customer picked while placing an order, together with details copied from
 * that customer: id and name, contact person, phone, address, a second customer id and name,
 * member id and name, settle type and an audit flag. Every value except audit is a string. The
 * event has only a default constructor, so the sender fills each field through setters.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 下单：选择的客户
 */
public class OrderChooseClientEvent implements IBus.IEvent {
    private String cid;
    private String clientNm;
    private String linkman;
    private String phone;
    private String address;
    /**
     * epCustomerId and epCustomerName are stored separately from cid and clientNm; the event keeps
     * both pairs and does not link them.
     */
    private String epCustomerId;
    private String epCustomerName;
    private String memberId;
    private String memberName;
    private String settleType;
    /**
     * Primitive boolean, so an unset audit flag reads as false.
     */
    private boolean audit;

    @Override
    public int getTag() {
        return 0;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getClientNm() {
        return clientNm;
    }

    public void setClientNm(String clientNm) {
        this.clientNm = clientNm;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEpCustomerId() {
        return epCustomerId;
    }

    public void setEpCustomerId(String epCustomerId) {
        this.epCustomerId = epCustomerId;
    }

    public String getEpCustomerName() {
        return epCustomerName;
    }

    public void setEpCustomerName(String epCustomerName) {
        this.epCustomerName = epCustomerName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }
}
