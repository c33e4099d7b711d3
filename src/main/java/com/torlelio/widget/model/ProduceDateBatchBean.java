/*
 * Holds one production-date batch. It has an int sswId and, as strings, batchNo, productDate, qty,
 * unitName and supName.
 */
package com.torlelio.widget.model;

/**
 * 生产日期批次
 */
public class ProduceDateBatchBean {
    /**
     * As a primitive int this reads 0, not null, until setSswId runs.
     */
    private int sswId;
    private String batchNo;
    private String productDate;
    /**
     * Quantity is kept as a string, so arithmetic needs a parse first and must allow null, the
     * value until setQty runs.
     */
    private String qty;
    private String unitName;
    private String supName;

    public int getSswId() {
        return sswId;
    }

    public void setSswId(int sswId) {
        this.sswId = sswId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }
}
