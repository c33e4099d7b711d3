/*
 * Plain data holder with fourteen fields, each exposed through a getter and a setter and nothing
 * else. Five fields are Integer, billTime is a Long, details is a list of PurchaseOrderSubBean and
 * the other seven are Strings. All are objects, so any of them can be null until set.
 */
package com.torlelio.view.purchase.model;

import java.util.List;

public class PurchaseOrderBean {

    /**
     * stkId is an Integer here but a String in PurchaseInput and PurchaseNewBean.
     */
    private Integer stkId;
    private String stkName;
    private Integer id;
    private Integer proType;
    private Integer proId;
    private String proName;
    /**
     * billTime is a Long here, while the other purchase classes keep it as a String, and nothing
     * converts between the two.
     */
    private Long billTime;
    /**
     * totalAmt is text rather than a number type, so any number parsing is left to the code that
     * reads it.
     */
    private String totalAmt;
    private String remarks;
    /**
     * status is an Integer and billStatus is a separate String; this class sets neither from the
     * other.
     */
    private Integer status;
    /**
     * setDetails stores the given list object itself, so changes to that list show through
     * getDetails.
     */
    private List<PurchaseOrderSubBean> details;
    private String billStatus;
    private String billNo;
    private String inType;

    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }


    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }


    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }


    public Long getBillTime() {
        return billTime;
    }

    public void setBillTime(Long billTime) {
        this.billTime = billTime;
    }


    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public List<PurchaseOrderSubBean> getDetails() {
        return details;
    }

    public void setDetails(List<PurchaseOrderSubBean> details) {
        this.details = details;
    }


    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getInType() {
        return inType;
    }

    public void setInType(String inType) {
        this.inType = inType;
    }

}
