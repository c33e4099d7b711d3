/*
 * Plain holder for one address row: id, linkman, area text and mobile, all Strings with no logic.
 */
package com.torlelio.view.help.model;

public class HelpMemberAddressBean {

    private String id;
    private String linkman;
    /**
     * The area is one free-text String; no parts are split out here.
     */
    private String areaInfo;
    private String mobile;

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


    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
