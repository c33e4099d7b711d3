/*
 * Collects one purchase line as a mutable bean whose accessors pass values through, apart from one
 * converting setter. inTypeCode is held as an Integer but can be filled from either an Integer or
 * its text form, so a type code kept as a String elsewhere can be copied straight in. amt, price
 * and qty stay strings, so no arithmetic or range check happens here.
 */
package com.torlelio.view.purchase.model;

public class PurchaseSubInput {

    private String qty;
    /**
     * This is text here, although PurchaseOrderSubBean keeps amt as a BigDecimal.
     */
    private String amt;
    /**
     * Two setters write this field. A bare null argument is ambiguous between them at compile
     * time, so a caller clearing it must cast, as in setInTypeCode((Integer) null).
     */
    private Integer inTypeCode;
    private String inTypeName;
    private String id;
    private Integer wareId;
    private String beUnit;
    private String price;
    private String remarks;
    private String productDate;
    private String hsNum;
    private String unitName;
    private String rebatePrice;
    private String sourceSubId;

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


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(String rebatePrice) {
        this.rebatePrice = rebatePrice;
    }


    public String getSourceSubId() {
        return sourceSubId;
    }

    public void setSourceSubId(String sourceSubId) {
        this.sourceSubId = sourceSubId;
    }


    /** The cart's lines hold the purchase type as text. */
    public void setInTypeCode(String inTypeCode) {
        // Integer.valueOf parses decimal text with an optional sign: "7" and "007" both give 7,
        // and null stays null. However, "", " 7" or "7.0" throw NumberFormatException and leave
        // the field unchanged.
        this.inTypeCode = inTypeCode == null ? null : Integer.valueOf(inTypeCode);
    }

}
