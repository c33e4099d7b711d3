/*
 * Item line for a purchase-into-stock submission. It names a ware and carries its quantity, price,
 * unit, production date, rebate price, remarks, a source sub-id, and an in-type code and name, all
 * as plain accessor pairs with no validation.
 */
package com.torlelio.view.company.model;

/**
 * 采购入库提交的商品
 */
public class WareBean {
    private String wareId;
    /**
     * Quantity and both prices are kept as strings, so any number formatting or parsing is left to
     * whoever fills or reads the bean.
     */
    private String qty;
    private String price;
    private String beUnit;
    private String unitName;
    private String hsNum;
    /**
     * The production date is a free-form string; this class enforces no date format.
     */
    private String productDate;
    private String rebatePrice;
    private String remarks;
    private String sourceSubId;
    /**
     * This is the only numeric field. It is boxed, so it reads null rather than 0 when unset, and
     * it travels alongside its readable name in inTypeName.
     */
    private Integer inTypeCode;
    private String inTypeName;

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(String rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSourceSubId() {
        return sourceSubId;
    }

    public void setSourceSubId(String sourceSubId) {
        this.sourceSubId = sourceSubId;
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
