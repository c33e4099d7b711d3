/*
 * Carries a ware entry tied to a starId: ware id and code, name, type, units, barcodes, retail
 * prices and shop prices for big and small units, createMemId and pictures. It shares many field
 * names with WareInput but adds starId, wareCode, createMemId and the two shop prices, and has no
 * purchase price, supplier, sort or shelf-life fields. Here barCodeTip is a boxed Boolean, so
 * unlike WareInput's primitive it is null when a request leaves it out.
 */
package com.torlelio.view.ware.model.param;

import com.torlelio.view.common.model.PublicPicBean;

import java.util.List;

public class WareStarInput {
    private String starId;
    private String wareId;
    private String wareCode;
    private String wareNm;
    private String waretype;
    private String wareDw;
    private String wareGg;
    /**
     * Stored beside lsPrice; the class keeps both values and does not choose between them.
     */
    private String shopWareLsPrice;/*专属价*/

    private String lsPrice;
    private String packBarCode;/*箱条形码*/
    private String beBarCode;/* 规则条形码 */

    private String bUnit;/*大单位*/
    private String sUnit;/*小单位*/
    private String minUnit;/* 小单位 */

    private String minWareGg;/* 小单位规格 */
    /**
     * The small-unit counterpart of shopWareLsPrice, in the same way that minLsPrice pairs with
     * lsPrice.
     */
    private String shopWareSmallLsPrice;/* 小单位专属价 */

    private String minLsPrice;/* 小单位零售价 */

    /**
     * 是否提示存在相同条形码
     */
    private Boolean barCodeTip;

    /**
     * Boxed, so null means no value was given rather than 0.
     */
    private Integer createMemId;

    /* 产品图片： */
    List<PublicPicBean> warePicList;

    /**
     * With a lower-case b after get, standard introspection names the property bUnit; getBUnit
     * would make it BUnit.
     */
    public String getbUnit() {
        return bUnit;
    }

    public void setbUnit(String bUnit) {
        this.bUnit = bUnit;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getWareCode() {
        return wareCode;
    }

    public void setWareCode(String wareCode) {
        this.wareCode = wareCode;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }

    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

    public String getShopWareLsPrice() {
        return shopWareLsPrice;
    }

    public void setShopWareLsPrice(String shopWareLsPrice) {
        this.shopWareLsPrice = shopWareLsPrice;
    }

    public String getLsPrice() {
        return lsPrice;
    }

    public void setLsPrice(String lsPrice) {
        this.lsPrice = lsPrice;
    }

    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public String getMinWareGg() {
        return minWareGg;
    }

    public void setMinWareGg(String minWareGg) {
        this.minWareGg = minWareGg;
    }

    public String getShopWareSmallLsPrice() {
        return shopWareSmallLsPrice;
    }

    public void setShopWareSmallLsPrice(String shopWareSmallLsPrice) {
        this.shopWareSmallLsPrice = shopWareSmallLsPrice;
    }

    public String getMinLsPrice() {
        return minLsPrice;
    }

    public void setMinLsPrice(String minLsPrice) {
        this.minLsPrice = minLsPrice;
    }

    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }

    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    public Integer getCreateMemId() {
        return createMemId;
    }

    public void setCreateMemId(Integer createMemId) {
        this.createMemId = createMemId;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    /**
     * Returns a Boolean that may be null; using it directly in an if test unboxes it and throws
     * NullPointerException when null, which Boolean.TRUE.equals avoids.
     */
    public Boolean getBarCodeTip() {
        return barCodeTip;
    }

    public void setBarCodeTip(Boolean barCodeTip) {
        this.barCodeTip = barCodeTip;
    }

    /**
     * The field is package-private, so classes in this package can read it without this getter;
     * both ways give the same list reference.
     */
    public List<PublicPicBean> getWarePicList() {
        return warePicList;
    }

    public void setWarePicList(List<PublicPicBean> warePicList) {
        this.warePicList = warePicList;
    }
}
