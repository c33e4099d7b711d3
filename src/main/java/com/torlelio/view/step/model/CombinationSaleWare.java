/*
 * Mutable holder for one ware in a combination sale, made of ids, names, a quantity and a uuid,
 * with plain getters and setters and no validation.
 */
package com.torlelio.view.step.model;

public class CombinationSaleWare {
    /**
     * The Integer ids are null until set, so null-check them before unboxing to int.
     */
    private Integer mastId;
    private Integer wareId;
    private String wareNm;
    private String combinationNm;
    /**
     * The quantity is kept as a String, and callers must parse it before doing arithmetic.
     */
    private String billQty;
    /**
     * equals is not overridden, so two instances with the same uuid are different objects to any
     * collection; compare through getUuid.
     */
    private String uuid;

    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public String getCombinationNm() {
        return combinationNm;
    }

    public void setCombinationNm(String combinationNm) {
        this.combinationNm = combinationNm;
    }

    public Integer getMastId() {
        return mastId;
    }

    public void setMastId(Integer mastId) {
        this.mastId = mastId;
    }

    public String getBillQty() {
        return billQty;
    }

    public void setBillQty(String billQty) {
        this.billQty = billQty;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
