/*
 * Carries one ware line of a purchase order as a plain mutable bean: each setter stores its
 * argument and each getter returns it unchanged, with no validation or conversion. Most numbers,
 * such as qty, price, minPrice and maxPrice, are kept as text, while wareId is an Integer and amt
 * a BigDecimal, so any arithmetic on a line must first parse the strings.
 */
package com.torlelio.view.purchase.model;

import java.math.BigDecimal;

public class PurchaseOrderSubBean {

    private String wareNm;
    private String maxUnit;
    private String minUnit;
    private String unitName;
    private String minUnitCode;
    private String minPrice;
    private String maxUnitCode;
    private String maxPrice;
    /**
     * qty and price are unparsed text. An empty or non-numeric value only fails when a caller
     * converts it; for example, new BigDecimal("") throws NumberFormatException.
     */
    private String qty;
    private String price;
    /**
     * Integer rather than int, so a line without a ware id holds null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer wareId;
    private String remarks;
    private String inTypeName;
    private String productDate;
    private String beUnit;
    private String wareGg;
    private String aId;
    private String hsNum;
    private String wareDw;
    /**
     * This is text here, while PurchaseSubInput and PurchaseTypeBean.TypeBean hold inTypeCode as
     * an Integer, so matching across them needs a parse or String.valueOf.
     */
    private String inTypeCode;
    /**
     * BigDecimal equals compares scale as well as value, so 5.0 and 5.00 are unequal; use
     * compareTo when checking amounts.
     */
    private BigDecimal amt;

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getMaxUnit() {
        return maxUnit;
    }

    public void setMaxUnit(String maxUnit) {
        this.maxUnit = maxUnit;
    }


    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getMinUnitCode() {
        return minUnitCode;
    }

    public void setMinUnitCode(String minUnitCode) {
        this.minUnitCode = minUnitCode;
    }


    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }


    public String getMaxUnitCode() {
        return maxUnitCode;
    }

    public void setMaxUnitCode(String maxUnitCode) {
        this.maxUnitCode = maxUnitCode;
    }


    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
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


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getInTypeName() {
        return inTypeName;
    }

    public void setInTypeName(String inTypeName) {
        this.inTypeName = inTypeName;
    }


    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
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


    /**
     * The lowercase a after get keeps the bean property name aId under the JavaBeans decapitalize
     * rule; renaming it to getAId would make introspection report AId instead.
     */
    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }


    public String getInTypeCode() {
        return inTypeCode;
    }

    public void setInTypeCode(String inTypeCode) {
        this.inTypeCode = inTypeCode;
    }


    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

}
