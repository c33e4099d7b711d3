/*
 * Plain mutable data holder for one ware line of a sort, carrying ware, sort and bill ids, display
 * text, quantities, money, delivery contact details, and cargo and vehicle fields. Each field has
 * a getter and setter with no validation. The four BigDecimal getters turn a null field into
 * BigDecimal.ZERO, so callers can do arithmetic on them directly. The Integer ids and all String
 * fields are returned as stored, including null.
 */
package com.torlelio.view.sort.model;

import java.math.BigDecimal;

public class SortWareBean {

    private Integer id;
    private Integer wareId;
    private String wareNm;
    /**
     * PSortDoingPage.postData reads this only from the first selected bean and uses it as the
     * sorting id for the whole submission.
     */
    private Integer sortId;
    /**
     * Sent as billId in both the submit and clean requests built by PSortDoingPage.
     */
    private Integer outId;

    private String wareGg; //商品规格
    /**
     * Stored independently. Nothing in this class derives it from qty and price.
     */
    private BigDecimal amt; //总金额

    private String sortNo; //分拣单号
    private String outNo;
    private String unitName; //单位
    /**
     * Passed unchanged into the submit and clean DTOs alongside wareId and billId.
     */
    private String beUnit;

    private BigDecimal qty; //分拣数量
    private BigDecimal price;

    private String wareType;

    private String bucketNo;

    private String shr;
    private String tel;
    private String proName;
    private String address;

    /**
     * Primitive int, so it starts at 0 instead of null. PSortDoingPage.postData submits this
     * value, not qty or sortQty, as each item's quantity.
     */
    private int bcQty;

    private String sortRemarks;  //备注

    private BigDecimal sortQty;

    private String sortBatch; //批次号

    private String driverName;
    private String vehNo;

    private String cargo;//货区

    private String minCargo;//小货区

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getMinCargo() {
        return minCargo;
    }

    public void setMinCargo(String minCargo) {
        this.minCargo = minCargo;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getBucketNo() {
        return bucketNo;
    }

    public void setBucketNo(String bucketNo) {
        this.bucketNo = bucketNo;
    }

    public int getBcQty() {
        return bcQty;
    }

    public void setBcQty(int bcQty) {
        this.bcQty = bcQty;
    }

    public String getSortBatch() {
        return sortBatch;
    }

    public void setSortBatch(String sortBatch) {
        this.sortBatch = sortBatch;
    }

    public String getSortRemarks() {
        return sortRemarks;
    }

    public void setSortRemarks(String sortRemarks) {
        this.sortRemarks = sortRemarks;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getWareType() {
        return wareType;
    }

    public void setWareType(String wareType) {
        this.wareType = wareType;
    }



    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Integer getSortId() {
        return sortId;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }

    public Integer getOutId() {
        return outId;
    }

    public void setOutId(Integer outId) {
        this.outId = outId;
    }

    /**
     * Only reads are defaulted. The setter still stores null, so the field itself may be null
     * while this returns ZERO. Example: after setQty(null), getQty().add(BigDecimal.ONE) yields 1
     * rather than throwing.
     */
    public BigDecimal getQty() {
        return this.qty ==null?BigDecimal.ZERO:this.qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPrice() {
        return this.price ==null?BigDecimal.ZERO:this.price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Same null-to-ZERO rule as getQty. No amount is computed here from qty times price.
     */
    public BigDecimal getAmt() {
        return amt ==null?BigDecimal.ZERO:amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    /**
     * The null-to-ZERO default also applies here. A sort quantity that was never set reads back as
     * 0.
     */
    public BigDecimal getSortQty() {
        return sortQty ==null?BigDecimal.ZERO:this.sortQty;
    }

    public void setSortQty(BigDecimal sortQty) {
        this.sortQty = sortQty;
    }
}
