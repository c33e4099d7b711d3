/*
 * Keeps one step-4 visit record as a flat mutable object, holding one free-text field beside the
 * customer, count and time fields. It has only paired getters and setters.
 */
package com.torlelio.db;

/**
 * 拜访步骤4（销售小结）的离线缓存
 */
public class DStep4Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cid;
    private String khNm;
    /**
     * count is a String and is null when unset.
     */
    private String count;
    private String xsxj;
    /**
     * time is stored as text, so any sorting or comparison depends on the format the caller
     * writes.
     */
    private String time;
    /**
     * submitCount defaults to 0, and nothing in this class increments it.
     */
    private int submitCount;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getXsxj() {
        return xsxj;
    }

    public void setXsxj(String xsxj) {
        this.xsxj = xsxj;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

}
