/*
 * Plain data holder with seventeen fields, each with a getter and a setter and no other logic.
 * Four fields are Integer objects rather than int, so null means unset, and unboxing a null one
 * into an int throws. The rest are twelve Strings and one list of PurchaseSubNewBean rows.
 */
package com.torlelio.view.purchase.model;

import java.util.List;

public class PurchaseNewBean {

    /**
     * proId and proType are Integer here but String in PurchaseInput.
     */
    private Integer proId;
    private Integer proType;
    private String proName;
    /**
     * stkId is a String here but an Integer in PurchaseOrderBean; stkName is carried alongside it.
     */
    private String stkId;
    private String remarks;
    /**
     * discount, totalAmt, disAmt, payAmt and freeAmt are all kept as text. Nothing here checks
     * that they parse as numbers or that they add up.
     */
    private String discount;
    private String totalAmt;
    private String disAmt;
    /**
     * billTime is text here, while PurchaseOrderBean holds it as a Long.
     */
    private String billTime;
    private String stkName;
    /**
     * status is null when never set.
     */
    private Integer status;
    /**
     * setSubDTOList stores the given list object itself, so changes made to that list later show
     * through getSubDTOList.
     */
    private List<PurchaseSubNewBean> subDTOList;
    /**
     * id is an Integer, so it can be null, unlike a primitive int.
     */
    private Integer id;
    private String billNo;
    private String inType;
    private String payAmt;
    private String freeAmt;

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }


    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }


    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }


    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }


    public String getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(String disAmt) {
        this.disAmt = disAmt;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public List<PurchaseSubNewBean> getSubDTOList() {
        return subDTOList;
    }

    public void setSubDTOList(List<PurchaseSubNewBean> subDTOList) {
        this.subDTOList = subDTOList;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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


    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }


    public String getFreeAmt() {
        return freeAmt;
    }

    public void setFreeAmt(String freeAmt) {
        this.freeAmt = freeAmt;
    }

}
