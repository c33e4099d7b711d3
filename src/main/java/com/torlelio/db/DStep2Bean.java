/*
 * Keeps one step-2 visit check record as a flat mutable object, with text fields, remarks and two
 * picture lists. Fields are only set and read through paired getters and setters, with no
 * validation or derived values.
 */
package com.torlelio.db;

import java.util.List;

/**
 * 拜访步骤2（生动化检查）的离线缓存
 */
public class DStep2Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cid;
    private String khNm;
    /**
     * count is free text with no default, and nothing here restricts it to particular values.
     */
    private String count;
    /**
     * bfId is an Integer, not int, so it can be null until set. Callers that unbox it must check
     * for null first or get a NullPointerException.
     */
    private Integer bfId;
    private String pophb;
    private String cq;
    private String wq;
    private String remo1;
    private String remo2;
    /**
     * isXy is a String rather than a boolean, so its true/false encoding is whatever text the
     * caller stores.
     */
    private String isXy;
    private String time;
    /**
     * Both picture lists are held by reference and start null. The getters return the bean's own
     * lists, so callers that add to them change this record.
     */
    private List<String> picList;
    private List<String> picList2;
    /**
     * submitCount starts at 0 and is changed only through its setter.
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

    public Integer getBfId() {
        return bfId;
    }

    public void setBfId(Integer bfId) {
        this.bfId = bfId;
    }

    public String getPophb() {
        return pophb;
    }

    public void setPophb(String pophb) {
        this.pophb = pophb;
    }

    public String getCq() {
        return cq;
    }

    public void setCq(String cq) {
        this.cq = cq;
    }

    public String getWq() {
        return wq;
    }

    public void setWq(String wq) {
        this.wq = wq;
    }

    public String getRemo1() {
        return remo1;
    }

    public void setRemo1(String remo1) {
        this.remo1 = remo1;
    }

    public String getRemo2() {
        return remo2;
    }

    public void setRemo2(String remo2) {
        this.remo2 = remo2;
    }

    public String getIsXy() {
        return isXy;
    }

    public void setIsXy(String isXy) {
        this.isXy = isXy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getPicList2() {
        return picList2;
    }

    public void setPicList2(List<String> picList2) {
        this.picList2 = picList2;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

}
