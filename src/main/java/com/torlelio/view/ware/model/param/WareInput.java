/*
 * Carries the values of one ware record as submitted: names, type, units and their conversion,
 * prices, barcodes, supplier, sort codes, shelf life and pictures. Almost every numeric value,
 * prices and quantities included, is a String, and nothing in this class parses or validates them.
 * barCodeTip is the one primitive field and reads false when it is not sent; supId and supType are
 * boxed Integers that stay null when absent. The accessors only store and return references.
 */
package com.torlelio.view.ware.model.param;

import com.torlelio.view.common.model.PublicPicBean;

import java.util.List;

public class WareInput  {

    /**
     * 是否提示存在相同条形码
     */
    private boolean barCodeTip;

    /**
     * Kept as a String, while the supplier id further down is an Integer, so the two kinds of id
     * need different handling.
     */
    private String wareId;
    private String wareNm;
    private String waretype;
    /**
     * Held as text, so a code arrives as a string like "3" and must be parsed before any numeric
     * use.
     */
    private String businessType;/*1 买货 2 卖货 3 买货卖货*/

    private String wareDw;
    private String wareDj;/*是否单价*/
    private String wareGg;/*6盒/箱，12盒/箱，24盒/箱*/
    /**
     * A quantity kept as a String; an empty or non-numeric value passes through this class
     * untouched.
     */
    private String warnQty; /*预警数量*/

    /**
     * The prices from here on are Strings as well, so a value such as "12.50" keeps whatever
     * format the sender used.
     */
    private String lowestSalePrice; /*最低销售价*/

    private String lsPrice;/*零售价*/
    private String innerAccPriceDefault;/*表内默认价*/

    private String inPrice;/*采购价*/

    private String packBarCode;/*箱条形码*/

    private String wareFeatures;/*产品特点*/
    private String bUnit;/*大单位*/
    private String sUnit;/*小单位*/
    /**
     * With bUnit a box, sUnit a bottle and hsNum "12", one box equals 12 bottles, so 3 boxes count
     * as 36 bottles.
     */
    private String hsNum;/* hsNum 大单换算的小单位数量*/
    private String beBarCode;/* 规则条形码 */
    private String minUnit;/* 小单位 */
    private String minWareGg;/* 小单位规格 */
    /**
     * Nothing in this class checks this value against hsNum or against the small-unit prices.
     */
    private String sunitPrice;/* 小单位换算系数 */
    private String minLsPrice;/* 小单位零售价 */
    private String minInPrice;/*小单位采购价*/

    /**
     * Boxed, so an omitted supplier stays null rather than becoming 0.
     */
    private Integer supId;/*供应商*/
    private String supName;/*供应商*/
   /**
    * Boxed, so null means no type was given, which is distinct from both codes.
    */
   private Integer supType;/*供应商类型  1 线上 2线下*/

    private String sort;/*无为0   小类: 1固体 2液体 3气 4其他*/

    private String minSort;/*无为0   小类: 1固体 2液体 3气 4其他*/

    private String waretypeSort;/*大类: 无为0*/
    private String brandId;/*品牌id*/
    private String sortCode;//分类编码
    private String minSortCode;//小包装编码
    /**
     * The count here is read in the unit held in qualityUnit, so the field name alone does not fix
     * the unit.
     */
    private String qualityDays;//保质期
    private String qualityUnit;//保质期单位
    private String qualityAlert;//保质期预警

    /**
     * Nothing initialises this list, so callers can receive either null or an empty list.
     */
    private List<PublicPicBean> warePicList;

    public List<PublicPicBean> getWarePicList() {
        return warePicList;
    }

    public void setWarePicList(List<PublicPicBean> warePicList) {
        this.warePicList = warePicList;
    }

    /**
     * In the is-form, so introspection exposes the property as barCodeTip, and the primitive field
     * returns false when it was never set.
     */
    public boolean isBarCodeTip() {
        return barCodeTip;
    }

    public void setBarCodeTip(boolean barCodeTip) {
        this.barCodeTip = barCodeTip;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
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

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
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

    /**
     * With a lower-case b after get, standard introspection names the property bUnit; renaming the
     * method to getBUnit would turn the property name into BUnit.
     */
    public String getbUnit() {
        return bUnit;
    }

    public void setbUnit(String bUnit) {
        this.bUnit = bUnit;
    }

    /**
     * Spelled like getbUnit for the same reason, so the property stays sUnit.
     */
    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }

    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    public String getWaretypeSort() {
        return waretypeSort;
    }

    public void setWaretypeSort(String waretypeSort) {
        this.waretypeSort = waretypeSort;
    }

    public String getInnerAccPriceDefault() {
        return innerAccPriceDefault;
    }

    public void setInnerAccPriceDefault(String innerAccPriceDefault) {
        this.innerAccPriceDefault = innerAccPriceDefault;
    }

    public Integer getSupId() {
        return supId;
    }

    public void setSupId(Integer supId) {
        this.supId = supId;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public Integer getSupType() {
        return supType;
    }

    public void setSupType(Integer supType) {
        this.supType = supType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    public String getLowestSalePrice() {
        return lowestSalePrice;
    }

    public void setLowestSalePrice(String lowestSalePrice) {
        this.lowestSalePrice = lowestSalePrice;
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

    public String getWarnQty() {
        return warnQty;
    }

    public void setWarnQty(String warnQty) {
        this.warnQty = warnQty;
    }
}
