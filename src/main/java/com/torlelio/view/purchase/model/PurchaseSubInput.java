package com.torlelio.view.purchase.model;

public class PurchaseSubInput {

    private String qty;
    private String amt;
    private Integer inTypeCode;
    private String inTypeName;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }


    public Integer getInTypeCode() {
        return inTypeCode;
    }

    public void setInTypeCode(Integer inTypeCode) {
        this.inTypeCode = inTypeCode;
    }


    public String getInTypeName() {
        return inTypeName;
    }

    public void setInTypeName(String inTypeName) {
        this.inTypeName = inTypeName;
    }

}
