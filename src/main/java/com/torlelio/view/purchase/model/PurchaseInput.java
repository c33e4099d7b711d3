/*
 * Plain data holder with fourteen fields: thirteen Strings and one list of PurchaseSubInput. Each
 * has a getter and a setter that store and return the value unchanged. Nothing is validated or
 * converted, and every field is null until set.
 */
package com.torlelio.view.purchase.model;

import java.util.List;

public class PurchaseInput {

    /**
     * proId and proType are Strings here, whereas PurchaseNewBean and PurchaseOrderBean hold them
     * as Integer, so moving values between these classes needs a conversion.
     */
    private String proId;
    private String proName;
    private String proType;
    /**
     * totalAmt and disAmt stay as text, so any number parsing or rounding is left to the code that
     * fills or reads them.
     */
    private String totalAmt;
    private String disAmt;
    private String inType;
    private String checkAutoPrice;
    private String remarks;
    /**
     * billTime is a String here but a Long in PurchaseOrderBean.
     */
    private String billTime;
    private String stkId;
    private String purchaseOrderId;
    private String purchaseOrderNo;
    /**
     * setSubList keeps the list object it is given, so later changes to that list show through
     * getSubList.
     */
    private List<PurchaseSubInput> subList;
    /**
     * id is a String here, unlike the Integer id in PurchaseNewBean and PurchaseOrderBean.
     */
    private String id;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }


    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }


    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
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


    public String getInType() {
        return inType;
    }

    public void setInType(String inType) {
        this.inType = inType;
    }


    public String getCheckAutoPrice() {
        return checkAutoPrice;
    }

    public void setCheckAutoPrice(String checkAutoPrice) {
        this.checkAutoPrice = checkAutoPrice;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }


    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }


    public List<PurchaseSubInput> getSubList() {
        return subList;
    }

    public void setSubList(List<PurchaseSubInput> subList) {
        this.subList = subList;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
