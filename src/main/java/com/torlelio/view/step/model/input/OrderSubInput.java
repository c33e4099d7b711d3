/*
 * Describes one goods line of an order as a request value with plain accessors and no validation.
 * Prices, dates and the promotion index are all Strings, and the quantity is a BigDecimal. The
 * supplier is split over supId, supType and supName. discountPrice and salePrice sit side by side,
 * and this class derives neither from the other, so callers decide which one applies.
 */
package com.torlelio.view.step.model.input;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单的商品行
 */
public class OrderSubInput implements Serializable {
    private String id;
    private String wareId;
    private String beUnit;
    private String discountPrice;
    private String salePrice;
    private String xsTp;
    private String fixedId;
    private String fixedName;
    private String remark;
    /**
     * hasHistoryPrice is a String, not a boolean, so any test on it is a string comparison made
     * elsewhere.
     */
    private String hasHistoryPrice;
    private String productDate;
    private String promIndex;
    /**
     * maxRetailPrice and minRetailPrice are independent Strings; nothing here keeps the minimum at
     * or below the maximum.
     */
    private String maxRetailPrice;
    private String minRetailPrice;
    private String batchNo;
    private String supName;
    /**
     * qty is the only numeric amount on the line; as a BigDecimal it holds values such as 2.5
     * exactly, and it is null until set.
     */
    private BigDecimal qty;
    /**
     * sswId is a primitive int, so it reads 0 when never set, while supId and supType read null;
     * an unset sswId and an explicit 0 therefore look the same.
     */
    private int sswId;
    /**
     * supId and supType are boxed, so unboxing either before it is set throws
     * NullPointerException.
     */
    private Integer supId;
    private Integer supType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
    }

    public String getFixedId() {
        return fixedId;
    }

    public void setFixedId(String fixedId) {
        this.fixedId = fixedId;
    }

    public String getFixedName() {
        return fixedName;
    }

    public void setFixedName(String fixedName) {
        this.fixedName = fixedName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHasHistoryPrice() {
        return hasHistoryPrice;
    }

    public void setHasHistoryPrice(String hasHistoryPrice) {
        this.hasHistoryPrice = hasHistoryPrice;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getPromIndex() {
        return promIndex;
    }

    public void setPromIndex(String promIndex) {
        this.promIndex = promIndex;
    }

    public String getMaxRetailPrice() {
        return maxRetailPrice;
    }

    public void setMaxRetailPrice(String maxRetailPrice) {
        this.maxRetailPrice = maxRetailPrice;
    }

    public String getMinRetailPrice() {
        return minRetailPrice;
    }

    public void setMinRetailPrice(String minRetailPrice) {
        this.minRetailPrice = minRetailPrice;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public int getSswId() {
        return sswId;
    }

    public void setSswId(int sswId) {
        this.sswId = sswId;
    }

    public Integer getSupId() {
        return supId;
    }

    public void setSupId(Integer supId) {
        this.supId = supId;
    }

    public Integer getSupType() {
        return supType;
    }

    public void setSupType(Integer supType) {
        this.supType = supType;
    }

}
