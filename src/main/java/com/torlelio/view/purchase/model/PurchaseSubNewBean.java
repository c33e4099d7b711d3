/*
 * Holds one purchase line with its ware identity, both unit names and codes, price, rebatePrice,
 * quantity and purchase type, all through pass-through accessors with no checks. Its fields
 * overlap PurchaseSubInput almost name for name, but inTypeCode is text here and an Integer there.
 * It also carries display fields such as wareNm, wareGg and the unit names that the input bean
 * lacks, so copying a line across means picking the shared fields and converting the type code.
 */
package com.torlelio.view.purchase.model;

public class PurchaseSubNewBean {

    /**
     * id is text, matching PurchaseSubInput.id, while SaleWareBean uses an Integer id.
     */
    private String id;
    /**
     * Nullable Integer; unboxing a missing ware id into an int throws NullPointerException.
     */
    private Integer wareId;
    private String price;
    private String wareNm;
    private String unitName;
    private String qty;
    private String beUnit;
    private String wareGg;
    private String remarks;
    private String productDate;
    private String hsNum;
    /**
     * maxUnitName and minUnitName pair with maxUnitCode and minUnitCode, but nothing here keeps a
     * name and its code in step; each setter changes only its own field.
     */
    private String maxUnitName;
    private String minUnitName;
    private String maxUnitCode;
    private String minUnitCode;
    /**
     * Stored as given with no parse, so a value such as "abc" is accepted here and only fails once
     * passed to the String setter of PurchaseSubInput.
     */
    private String inTypeCode;
    private String inTypeName;
    private String rebatePrice;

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


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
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


    public String getMaxUnitName() {
        return maxUnitName;
    }

    public void setMaxUnitName(String maxUnitName) {
        this.maxUnitName = maxUnitName;
    }


    public String getMinUnitName() {
        return minUnitName;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }


    public String getMaxUnitCode() {
        return maxUnitCode;
    }

    public void setMaxUnitCode(String maxUnitCode) {
        this.maxUnitCode = maxUnitCode;
    }


    public String getMinUnitCode() {
        return minUnitCode;
    }

    public void setMinUnitCode(String minUnitCode) {
        this.minUnitCode = minUnitCode;
    }


    public String getInTypeCode() {
        return inTypeCode;
    }

    public void setInTypeCode(String inTypeCode) {
        this.inTypeCode = inTypeCode;
    }


    public String getInTypeName() {
        return inTypeName;
    }

    public void setInTypeName(String inTypeName) {
        this.inTypeName = inTypeName;
    }


    public String getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(String rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

}
