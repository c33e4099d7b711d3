/*
 * Plain bean for one sort record: a bill number, an Integer status, a creation time kept as a
 * String, and two BigDecimal quantities, totalQty and sortQty. SortMastListResult carries a page
 * of these in its rows.
 */
package com.torlelio.view.sort.model;

import java.math.BigDecimal;

public class SortMastBean {

    private String billNo;
    private Integer status;
    private String createTime;
    /**
     * BigDecimal keeps fractional quantities exact; compare them with compareTo, since equals also
     * checks scale (2.0 is not equal to 2.00).
     */
    private BigDecimal totalQty;
    private BigDecimal sortQty;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }


    public BigDecimal getSortQty() {
        return sortQty;
    }

    public void setSortQty(BigDecimal sortQty) {
        this.sortQty = sortQty;
    }

}
