/*
 * Holds four optional String search criteria for a sorting search: sortStatus, wareNm, outNo and
 * wareCode. Each field starts null and is read and written only through its getter and setter,
 * with no checks or defaults.
 */
package com.torlelio.view.sort.query;

/**
 * 描述:分拣搜索框定义
 */
public class SortMastQuery {

    private String sortStatus;
    public String getSortStatus() {
        return sortStatus;
    }

    public void setSortStatus(String sortStatus) {
        this.sortStatus = sortStatus;
    }

    private String wareNm;

    public String getWareNm() {
        return wareNm;
    }


    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    private String outNo;

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }
    private String wareCode;

    public String getWareCode() {
        return wareCode;
    }

    public void setWareCode(String wareCode) {
        this.wareCode = wareCode;
    }
}
