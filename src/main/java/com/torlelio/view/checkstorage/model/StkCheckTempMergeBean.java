/*
 * Holds the values for one temporary merge of stock checks, all as Strings, with no logic beyond
 * getters and setters.
 */
package com.torlelio.view.checkstorage.model;

public class StkCheckTempMergeBean {

    /**
     * A String here but an Integer in StkCheckBean and StkCheckInput, so the value must be
     * converted when copied between them.
     */
    private String isPc;
    private String fdId;
    private String mergeIds;
    private String billNo;
    private String staff;
    /**
     * Named checkTime, not checkTimeStr as in StkCheckBean, so copying by name between the two
     * does not carry it across.
     */
    private String checkTime;
    private String stkName;

    public String getIsPc() {
        return isPc;
    }

    public void setIsPc(String isPc) {
        this.isPc = isPc;
    }


    public String getFdId() {
        return fdId;
    }

    public void setFdId(String fdId) {
        this.fdId = fdId;
    }


    public String getMergeIds() {
        return mergeIds;
    }

    public void setMergeIds(String mergeIds) {
        this.mergeIds = mergeIds;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }


    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

}
