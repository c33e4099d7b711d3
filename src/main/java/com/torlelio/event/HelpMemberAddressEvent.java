/*
 * Bus event carrying the delivery address picked while ordering on a member's behalf: address id,
 * contact person, address text and phone, all strings. It has only a default constructor, so the
 * sender fills it through setters.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 协助下单：选择的收货地址
 */
public class HelpMemberAddressEvent implements IBus.IEvent {
    private String id;
    private String linkman;
    private String address;
    private String mobile;

    @Override
    public int getTag() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
