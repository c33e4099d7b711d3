/*
 * Carries one stock check bill as fastjson reads it from the server, with only getters and setters
 * and no logic. Its numbers are boxed, so any value absent from the reply stays null. Times and
 * status are kept as text.
 */
package com.torlelio.view.checkstorage.model;

public class StkCheckBean {

    /**
     * Boxed, so a missing value is null rather than 0.
     */
    private Integer id;
    private Integer stkId;
    private String billNo;
    private String staff;
    private String billTime;
    /**
     * Kept as text. No date parsing happens in this bean.
     */
    private String checkTimeStr;
    private String stkName;
    /**
     * A String rather than a number, so compare it with equals.
     */
    private String status;
    private Integer isPc;
    private String memberNames;
    /**
     * May be null, so check it before unboxing.
     */
    private Integer memberCount;
    private String operator;
    /**
     * One string. Any list inside it is not split here.
     */
    private String mergeIds;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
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


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getCheckTimeStr() {
        return checkTimeStr;
    }

    public void setCheckTimeStr(String checkTimeStr) {
        this.checkTimeStr = checkTimeStr;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public Integer getIsPc() {
        return isPc;
    }

    public void setIsPc(Integer isPc) {
        this.isPc = isPc;
    }


    public String getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }


    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }


    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


    public String getMergeIds() {
        return mergeIds;
    }

    public void setMergeIds(String mergeIds) {
        this.mergeIds = mergeIds;
    }

}
