/*
 * Describes one ware in a combined promotion: identity, names, specs, unit names and codes,
 * quantity and hsNum, all as plain fields with one-line accessors. It has the same field names and
 * types as PromotionWareBean but no common supertype, so converting one into the other means
 * copying each field by hand.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 组合促销的商品
 */
public class PromotionCombinationWareSubDTO implements Serializable {
    /**
     * A primitive int, so a missing id reads as 0 and callers cannot tell it apart from an
     * explicit 0.
     */
    private int wareId;
    private String wareNm;
    private String unitName;
    /**
     * Quantity is text, not a number, so any arithmetic needs parsing, and the caller must handle
     * null or blank values.
     */
    private String qty;
    private String wareGg;
    private String minWareGg;
    private String promName;
    private String beUnit;
    /**
     * The larger and smaller units each have a code and a name stored separately; setting one of
     * them does not update its partner.
     */
    private String maxUnitCode;
    private String minUnitCode;
    private String maxUnit;
    private String minUnit;
    private String hsNum;

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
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

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

    public String getMinWareGg() {
        return minWareGg;
    }

    public void setMinWareGg(String minWareGg) {
        this.minWareGg = minWareGg;
    }

    public String getPromName() {
        return promName;
    }

    public void setPromName(String promName) {
        this.promName = promName;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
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

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }

}
