/*
 * Carries one goods record as loaded for editing: PWareEdit gets it from WareInfoBean.getSysWare()
 * and WareEditActivity.doUI copies its fields into the form. Apart from the Integer wareId and the
 * picture list, every value is a String, prices and quantities included, so numeric text stays as
 * the server sends it and is only formatted when shown. Most fields fall into a max-row group and
 * a min-row group that the edit screen keeps in its et_max_ and et_min_ inputs.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.common.model.PublicPicBean;

import java.util.List;

public class WareBean {

    private String status;
    /**
     * An Integer here, while the edit screen holds wareId as a String taken from the intent.
     */
    private Integer wareId;
    /**
     * waretype is copied into the edit screen's waretype field and sent back on save; waretypeNm
     * is only shown in the category label.
     */
    private String waretype;
    private String wareNm;
    private String waretypeNm;
    private String sort;
    private String minSort;
    private String sortCode;
    private String minSortCode;
    private String waretypeSort;
    /**
     * beBarCode fills et_min_barCode and packBarCode fills et_max_barCode; in a scan add both
     * start from intent extras until a load overwrites them.
     */
    private String beBarCode;
    private String wareGg;
    private String wareFeatures;
    /**
     * wareDw, wareGg, wareDj, lsPrice and inPrice fill the et_max_ inputs; wareDw is the one value
     * the save step refuses to leave empty.
     */
    private String wareDw;
    /**
     * Price text goes through MyStringUtil.getDecimal in doUI before it is shown, as do wareDj,
     * lsPrice and inPrice alike.
     */
    private String wareDj;
    private String lsPrice;
    private String inPrice;
    private String packBarCode;
    /**
     * minUnit, minWareGg, sunitPrice, minLsPrice and minInPrice fill the et_min_ inputs, with
     * sunitPrice landing in et_min_wareDj.
     */
    private String minUnit;
    private String minWareGg;
    private String sunitPrice;
    private String minLsPrice;
    private String minInPrice;
    /**
     * hsNum fills et_bUnit; on save that same input is written to both bUnit and hsNum.
     */
    private String hsNum;
    private String warnQty;
    private String qualityDays;
    /**
     * Kept raw: doUI looks it up in WareQualityUnitEnum for the label and shows a blank label when
     * nothing matches, yet keeps this value for the next save.
     */
    private String qualityUnit;
    private String qualityAlert;
    /**
     * lowestSalePrice and innerAccPriceDefault are formatted with getDecimal like the other
     * prices.
     */
    private String lowestSalePrice;
    private String innerAccPriceDefault;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getWaretype() {
        return waretype;
    }

    public void setWaretype(String waretype) {
        this.waretype = waretype;
    }


    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }


    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


    public String getMinSort() {
        return minSort;
    }

    public void setMinSort(String minSort) {
        this.minSort = minSort;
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


    public String getWaretypeSort() {
        return waretypeSort;
    }

    public void setWaretypeSort(String waretypeSort) {
        this.waretypeSort = waretypeSort;
    }


    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }


    public String getWareFeatures() {
        return wareFeatures;
    }

    public void setWareFeatures(String wareFeatures) {
        this.wareFeatures = wareFeatures;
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


    public String getLsPrice() {
        return lsPrice;
    }

    public void setLsPrice(String lsPrice) {
        this.lsPrice = lsPrice;
    }


    public String getInPrice() {
        return inPrice;
    }

    public void setInPrice(String inPrice) {
        this.inPrice = inPrice;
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


    public String getSunitPrice() {
        return sunitPrice;
    }

    public void setSunitPrice(String sunitPrice) {
        this.sunitPrice = sunitPrice;
    }


    public String getMinLsPrice() {
        return minLsPrice;
    }

    public void setMinLsPrice(String minLsPrice) {
        this.minLsPrice = minLsPrice;
    }


    public String getMinInPrice() {
        return minInPrice;
    }

    public void setMinInPrice(String minInPrice) {
        this.minInPrice = minInPrice;
    }


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public String getWarnQty() {
        return warnQty;
    }

    public void setWarnQty(String warnQty) {
        this.warnQty = warnQty;
    }


    public String getQualityDays() {
        return qualityDays;
    }

    public void setQualityDays(String qualityDays) {
        this.qualityDays = qualityDays;
    }


    public String getQualityUnit() {
        return qualityUnit;
    }

    public void setQualityUnit(String qualityUnit) {
        this.qualityUnit = qualityUnit;
    }


    public String getQualityAlert() {
        return qualityAlert;
    }

    public void setQualityAlert(String qualityAlert) {
        this.qualityAlert = qualityAlert;
    }


    public String getLowestSalePrice() {
        return lowestSalePrice;
    }

    public void setLowestSalePrice(String lowestSalePrice) {
        this.lowestSalePrice = lowestSalePrice;
    }


    public String getInnerAccPriceDefault() {
        return innerAccPriceDefault;
    }

    public void setInnerAccPriceDefault(String innerAccPriceDefault) {
        this.innerAccPriceDefault = innerAccPriceDefault;
    }

    /** 商品图片 */
    private List<PublicPicBean> warePicList;

    /**
     * doUI replaces the picture grid with this list only when it is non-null, so a missing list
     * leaves the grid as it was.
     */
    public List<PublicPicBean> getWarePicList() {
        return warePicList;
    }

    public void setWarePicList(List<PublicPicBean> warePicList) {
        this.warePicList = warePicList;
    }
}
