/*
 * Serializable record of one customer in the self-ordering list: contact details, timestamps kept
 * as plain strings, WeChat profile fields, a terminal status flag and the terminals linked to the
 * customer. SelfOrderingPageResult.SelfOrderingPage holds a list of these as one page of rows.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;
import java.util.List;

/**
 * 自助下单的客户
 */
public class SelfOrderingBean implements Serializable {
    private Integer id;
    private String khNm;
    private String simpleName;
    private String linkman;
    private String mobile;
    private String address;
    /**
     * bindTime and createTime stay strings exactly as received; nothing here parses them or checks
     * their format, so sorting or comparing them needs parsing first.
     */
    private String bindTime;
    private String createTime;
    /**
     * The three weixin fields are independent; any of them can be null on its own, and no getter
     * supplies a default.
     */
    private String weixinAvatarUrl;
    private String weixinNickname;
    private String weixinOpenId;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when unset; assigning a null to
     * a plain boolean throws NullPointerException, so check it before unboxing.
     */
    private Boolean terminalStatus;
    /**
     * List of PlatformSelfCustomerVO id/name pairs; it stays null until setTerminals is called, so
     * callers must check it before iterating.
     */
    private List<PlatformSelfCustomerVO> terminals;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWeixinAvatarUrl() {
        return weixinAvatarUrl;
    }

    public void setWeixinAvatarUrl(String weixinAvatarUrl) {
        this.weixinAvatarUrl = weixinAvatarUrl;
    }

    public String getWeixinNickname() {
        return weixinNickname;
    }

    public void setWeixinNickname(String weixinNickname) {
        this.weixinNickname = weixinNickname;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public Boolean getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(Boolean terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean's
     * terminals.
     */
    public List<PlatformSelfCustomerVO> getTerminals() {
        return terminals;
    }

    public void setTerminals(List<PlatformSelfCustomerVO> terminals) {
        this.terminals = terminals;
    }

}
