/*
 * Stores one product for a given company and user as a LitePal model, so each private field maps
 * to a column and instances gain LitePal's save and delete calls. Apart from the Integer id, every
 * field is a String, read and written only through its own getter and setter, with no parsing or
 * checks.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 商品的离线缓存
 */
public class DWareBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * wareId is an Integer, so it is null until set and must be null-checked before unboxing.
     */
    private Integer wareId;
    private String wareNm;
    private String wareGg;
    private String wareDw;
    private String wareDj;
    private String minUnit;
    /**
     * maxUnitCode and minUnitCode are separate fields, and setting one does not update the other
     * or minUnit.
     */
    private String maxUnitCode;
    private String minUnitCode;
    private String hsNum;
    private String sunitFront;
    /**
     * wareType holds the category id as a String, while the category cache keeps wareTypeId as an
     * Integer, so joining the two needs a conversion.
     */
    private String wareType;//商品分类id
    /**
     * status is text, so the deleted check must compare with the string, not the number. A null
     * status matches nothing.
     */
    private String status;//2删除
    /**
     * py is stored as given, and nothing here recomputes it when wareNm changes, so the two can
     * drift apart.
     */
    private String py;//名称拼音首字母
    /**
     * beBarCode and packBarCode are independent text fields. Because barcodes are kept as Strings,
     * they retain leading zeros.
     */
    private String beBarCode;
    private String packBarCode;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }

    public String getWareDj() {
        return wareDj;
    }

    public void setWareDj(String wareDj) {
        this.wareDj = wareDj;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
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

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }

    public String getSunitFront() {
        return sunitFront;
    }

    public void setSunitFront(String sunitFront) {
        this.sunitFront = sunitFront;
    }

    public String getWareType() {
        return wareType;
    }

    public void setWareType(String wareType) {
        this.wareType = wareType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }

    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }

}
