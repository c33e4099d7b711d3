/*
 * Keeps one step-3 visit record with three separate picture lists as a flat mutable object. It is
 * read and written only through paired getters and setters, with no checks.
 */
package com.torlelio.db;

import java.util.List;

/**
 * 拜访步骤3（陈列检查采集）的离线缓存
 */
public class DStep3Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cid;
    private String khNm;
    /**
     * count is a String with no default, so an unset bean holds null here.
     */
    private String count;
    /**
     * xxjh is free text, and nothing here limits its length or content.
     */
    private String xxjh;
    private String time;
    /**
     * The three lists are independent and held by reference. Each getter returns the bean's own
     * list, each list starts null, and setting one leaves the others untouched.
     */
    private List<String> picList;
    private List<String> picList2;
    private List<String> picList3;
    /**
     * submitCount is an int that defaults to 0 and changes only through setSubmitCount.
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

    public String getXxjh() {
        return xxjh;
    }

    public void setXxjh(String xxjh) {
        this.xxjh = xxjh;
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

    public List<String> getPicList3() {
        return picList3;
    }

    public void setPicList3(List<String> picList3) {
        this.picList3 = picList3;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

}
