/*
 * Mutable bean for one line item of a delivery, of the kind DeliveryInput keeps in subList:
 * barcodes, names, units, quantities, sort keys, price and flags. Quantities and price are held as
 * Strings, so any arithmetic needs parsing by the caller, and empty or non-numeric text is not
 * rejected here. Every field is a plain getter/setter pair with no validation; object fields start
 * null and bgColor1 starts false.
 */
package com.torlelio.view.delivery.model;

public class DeliverySubBean {

    /**
     * Boxed Integer, so it may be null; unboxing a null checkWare throws NullPointerException, so
     * compare with equals or check for null first.
     */
    private Integer checkWare;
    private String packBarCode;
    private String beBarCode;
    private String wareNm;
    /**
     * outQty, qty and psQty are three separate String quantities; nothing here keeps them
     * consistent with one another.
     */
    private String outQty;
    private String remarks;
    private String qty;
    private String psQty;
    /**
     * unitName, beUnit, minUnitCode, wareDw, minUnit and maxUnitCode are independent strings;
     * setting one never updates another.
     */
    private String unitName;
    private String beUnit;
    private String minUnitCode;
    private String wareDw;
    private String minUnit;
    private String hsNum;
    /**
     * Sort keys are Strings, so ordering by them compares text rather than numbers: for example
     * "10" sorts before "9".
     */
    private String sort;
    private String sortCode;
    private String minSortCode;
    private String minSort;
    private String waretypeSort;
    /**
     * Primitive, so unlike the other fields it cannot be null and defaults to false; its accessor
     * is named isBgColor1, the JavaBean form for a boolean.
     */
    private boolean bgColor1;
    private String waretype;
    /**
     * wareId, position and tag are boxed Integers and may be null, so unboxing them without a
     * check can throw.
     */
    private Integer wareId;
    private Integer position;
    private Integer tag;
    /**
     * Price is text; parse it before any calculation, since an empty or malformed value is
     * accepted as is.
     */
    private String price;
    /**
     * Held as a plain string with no date parsing, so any format the source sends is kept
     * unchanged.
     */
    private String productDate;
    private String wareGg;
    private String maxUnitCode;

    public Integer getCheckWare() {
        return checkWare;
    }

    public void setCheckWare(Integer checkWare) {
        this.checkWare = checkWare;
    }


    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }


    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }


    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getOutQty() {
        return outQty;
    }

    public void setOutQty(String outQty) {
        this.outQty = outQty;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getPsQty() {
        return psQty;
    }

    public void setPsQty(String psQty) {
        this.psQty = psQty;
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


    public String getMinUnitCode() {
        return minUnitCode;
    }

    public void setMinUnitCode(String minUnitCode) {
        this.minUnitCode = minUnitCode;
    }


    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }


    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }


    public String getMinSortCode() {
        return minSortCode;
    }

    public void setMinSortCode(String minSortCode) {
        this.minSortCode = minSortCode;
    }


    public String getMinSort() {
        return minSort;
    }

    public void setMinSort(String minSort) {
        this.minSort = minSort;
    }


    public String getWaretypeSort() {
        return waretypeSort;
    }

    public void setWaretypeSort(String waretypeSort) {
        this.waretypeSort = waretypeSort;
    }


    public boolean isBgColor1() {
        return bgColor1;
    }

    public void setBgColor1(boolean bgColor1) {
        this.bgColor1 = bgColor1;
    }


    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }


    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }


    public String getMaxUnitCode() {
        return maxUnitCode;
    }

    public void setMaxUnitCode(String maxUnitCode) {
        this.maxUnitCode = maxUnitCode;
    }

}
