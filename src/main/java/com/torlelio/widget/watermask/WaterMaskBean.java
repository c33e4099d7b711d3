/*
 * Holds the settings for one watermark as a plain serializable bean. Four flags choose which parts
 * are shown, and five strings carry the text. The getters and setters only read and write the
 * fields, with no checks.
 */
package com.torlelio.widget.watermask;

import java.io.Serializable;

public class WaterMaskBean implements Serializable {

    /**
     * Reads showLogo, which is declared below with the other flags.
     */
    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * By default the logo is hidden, while showTitle, showHzfs and showCustomer are on until a
     * setter turns them off.
     */
    private boolean showLogo=false;
    private boolean showTitle=true;
    private boolean showHzfs=true;
    private boolean showCustomer=true;

    /**
     * The text fields start null. The setters store null or empty strings unchanged.
     */
    private String title;
    private String hzName;
    private String customerName;
    private String memberName;
    private String address;

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowHzfs() {
        return showHzfs;
    }

    public void setShowHzfs(boolean showHzfs) {
        this.showHzfs = showHzfs;
    }

    public boolean isShowCustomer() {
        return showCustomer;
    }

    public void setShowCustomer(boolean showCustomer) {
        this.showCustomer = showCustomer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHzName() {
        return hzName;
    }

    public void setHzName(String hzName) {
        this.hzName = hzName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
