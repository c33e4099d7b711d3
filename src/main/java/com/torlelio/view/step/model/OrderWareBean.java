/*
 * Mutable bean for one ware line of an order detail. It holds ids, names, unit data, several
 * prices and quantities, barcodes, supplier, batch and promotion fields, plus a second set of
 * fields that carry an origin prefix. Each getter and setter reads or writes only its own field:
 * nothing validates, converts, derives or copies values between fields. Most numeric values are
 * Strings that callers must parse. The int fields start at 0 and the boxed ones at null. Being
 * Serializable, an instance can be passed whole as an Intent or Bundle extra, since every field
 * type here is serializable too.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 订单详情:折叠表商品信息
 */
public class OrderWareBean implements Serializable {

    /**
     * id : 主键
     * orderId : 订单id
     * wareId : 商品id
     * detailWareNm : 商品名称
     * beUnit : 单位id
     * unitName : 单位名称
     * unitSpec : 单位
     * xsTp : 销售类型
     * hasHistoryPrice : 是否有历史价格最新一条
     * productDate : 生产日期
     * remark : 备注
     * qty : 数量
     * salePrice : 单价
     * discountRate : 折扣率
     * discountPrice : 折扣价
     * saleAmt : 折后金额
     * promIndex : 优惠索引
     */
    private int noPriceTag;

    /**
     * A primitive int, so it reads 0 when never set and an unset value cannot be told apart from a
     * real 0.
     */
    private int sswId;
    /**
     * The only Double field here. It is null until set, and unboxing it to double while null
     * throws.
     */
    private Double wareDjOriginal;//双单位原始单价

    /**
     * The promotion and price-source fields below are boxed Integers that start as null. Check
     * them for null, or compare with equals, before using them as ints.
     */
    private Integer detailPromotionType;//促销信息

    private Integer detailPromotionId;

    private Integer detailPriceSource;
    private Integer detailPriceType;


    private String packBarCode;//标准包条码
    private String beBarCode;//	最小包条码
    /**
     * Kept as a String, not a boolean, and no method here interprets it, so the meaning of its
     * values rests with the code that writes and reads it.
     */
    private String checkWare;//是否被选中
    /**
     * Independent of lowestSalePrice and of the other price fields; setting one never updates
     * another.
     */
    private String minSalePrice;



    /**
     * The origin-prefixed fields are declared in two places, these two here and the rest after
     * their accessors further down. Java allows methods to use fields declared later in the class.
     */
    private String originWareNm;
    private String originHsNum;

    public String getOriginWareNm() {
        return originWareNm;
    }

    public void setOriginWareNm(String originWareNm) {
        this.originWareNm = originWareNm;
    }

    public String getOriginHsNum() {
        return originHsNum;
    }

    public void setOriginHsNum(String originHsNum) {
        this.originHsNum = originHsNum;
    }

    /**
     * Reads a field that is declared below its getter; moving the declarations does not change
     * behavior.
     */
    public String getOriginLowestSalePrice() {
        return originLowestSalePrice;
    }

    public void setOriginLowestSalePrice(String originLowestSalePrice) {
        this.originLowestSalePrice = originLowestSalePrice;
    }

    public String getOriginWareDw() {
        return originWareDw;
    }

    public void setOriginWareDw(String originWareDw) {
        this.originWareDw = originWareDw;
    }

    public String getOriginWareGg() {
        return originWareGg;
    }

    public void setOriginWareGg(String originWareGg) {
        this.originWareGg = originWareGg;
    }

    public String getOriginWareDj() {
        return originWareDj;
    }

    public void setOriginWareDj(String originWareDj) {
        this.originWareDj = originWareDj;
    }

    public String getOriginMaxUnitCode() {
        return originMaxUnitCode;
    }

    public void setOriginMaxUnitCode(String originMaxUnitCode) {
        this.originMaxUnitCode = originMaxUnitCode;
    }

    public String getOriginPackBarCode() {
        return originPackBarCode;
    }

    public void setOriginPackBarCode(String originPackBarCode) {
        this.originPackBarCode = originPackBarCode;
    }

    public String getOriginBarCode() {
        return originBarCode;
    }

    public void setOriginBarCode(String originBarCode) {
        this.originBarCode = originBarCode;
    }

    public String getOriginMinUnit() {
        return originMinUnit;
    }

    public void setOriginMinUnit(String originMinUnit) {
        this.originMinUnit = originMinUnit;
    }

    public String getOriginMinWareGg() {
        return originMinWareGg;
    }

    public void setOriginMinWareGg(String originMinWareGg) {
        this.originMinWareGg = originMinWareGg;
    }

    public String getOriginSunitPrice() {
        return originSunitPrice;
    }

    public void setOriginSunitPrice(String originSunitPrice) {
        this.originSunitPrice = originSunitPrice;
    }

    public String getOriginMinUnitCode() {
        return originMinUnitCode;
    }

    public void setOriginMinUnitCode(String originMinUnitCode) {
        this.originMinUnitCode = originMinUnitCode;
    }

    /**
     * Most of these pair with a field without the prefix, such as lowestSalePrice, wareDw, wareGg,
     * wareDj, maxUnitCode, packBarCode, minUnit and minUnitCode. originBarCode, originMinWareGg
     * and originSunitPrice have no unprefixed partner in this class. Since nothing copies within a
     * pair, a caller that needs both must set both.
     */
    private String originLowestSalePrice;
    private String originWareDw;
    private String originWareGg;
    private String originWareDj;
    private String originMaxUnitCode;
    private String originPackBarCode;
    private String originBarCode;
    private String originMinUnit;
    private String originMinWareGg;
    private String originSunitPrice;
    private String originMinUnitCode;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * This price is stored apart from salePrice, wareDj, currentSalePrice and discountPrice, and
     * none of them is derived from the others here.
     */
    private String price;//原单价
    /**
     * The id and name are set independently, so keeping them consistent is the caller's job.
     */
    private String fixedId;
    private String fixedName;


    public String getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(String minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public int getSswId() {
        return sswId;
    }


    public void setSswId(int sswId) {
        this.sswId = sswId;
    }

    /**
     * The retail bounds are unparsed Strings, and nothing checks that the minimum is at or below
     * the maximum.
     */
    private String maxRetailPrice;
    private String minRetailPrice;
    /**
     * supId and supType are boxed and null until set, while supName is a plain String.
     */
    private Integer supId;
    private String supName;
    private Integer supType;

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

    public String getSubWareName() {
        return subWareName;
    }

    public void setSubWareName(String subWareName) {
        this.subWareName = subWareName;
    }

    private String subWareName;

    /**
     * amt is a separate field from saleAmt, and neither is computed from qty, price or discount
     * here.
     */
    private String  amt;
    private String  currentSalePrice;


    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
    public String getCurrentSalePrice() {
        return currentSalePrice;
    }

    public void setCurrentSalePrice(String currentSalePrice) {
        this.currentSalePrice = currentSalePrice;
    }


    /**
     * Returns 0 when the tag was never set, because the field is a primitive int.
     */
    public int getNoPriceTag() {
        return noPriceTag;
    }

    public void setNoPriceTag(int noPriceTag) {
        this.noPriceTag = noPriceTag;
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

    private String id;//主键
    private String orderId;//订单主键
    /**
     * A String here, while CombinationSaleWare keeps wareId as an Integer, so matching the two
     * needs a conversion.
     */
    private String wareId;//商品主键
    private String detailWareNm;//商品名称
    private String beUnit;//单位主键
    private String unitName;//单位名称
    private String unitSpec;//单位
    private String xsTp;//销售类型
    private String hasHistoryPrice;//是否有历史价格最新一条
    private String productDate;//生产日期
    private String remark;//备注
    /**
     * qty and wareNum are two separate quantity fields. A setter on one leaves the other
     * unchanged.
     */
    private String qty;//数量
    private String salePrice;//单价
    private String discountRate;//折扣率
    private String discountPrice;//折扣价
    private String saleAmt;//折后金额
    private String promIndex;//优惠索引
    /**
     * wareNm and detailWareNm are separate name fields, each with its own getter and setter.
     */
    private String wareNm;//商品名称
    private String minUnit;//商品最小单位名称
    private String maxUnit;//商品最大单位名称
    /**
     * Stored as a String, so unit conversions must parse it first; an empty or null value cannot
     * be parsed.
     */
    private String hsNum;//最小/最大值
    private String maxUnitCode;
    private String minUnitCode;

    private String lowestSalePrice;

    /**
     * Nothing here generates this value. equals and hashCode are not overridden, so two beans with
     * the same uuid are still distinct in sets and maps unless compared through getUuid.
     */
    private String uuid;//用来标识商品的唯一性
    private String wareDj;
    private String wareNum;//数量
    private String wareDw;
    private String wareGg;
    private String wareZj;
    /**
     * Independent of wareDw; each unit field is filled and read on its own.
     */
    private String wareDw2;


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

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Declared after its accessors, which is legal because field order does not matter to methods.
     */
    private String batchNo;

    public String getWareDw2() {
        return wareDw2;
    }

    public void setWareDw2(String wareDw2) {
        this.wareDw2 = wareDw2;
    }

    public String getDetailWareGg() {
        return detailWareGg;
    }

    public void setDetailWareGg(String detailWareGg) {
        this.detailWareGg = detailWareGg;
    }

    /**
     * A separate field from wareGg; neither falls back to the other when empty.
     */
    private String detailWareGg;

    public String getWareZj() {
        return wareZj;
    }

    public void setWareZj(String wareZj) {
        this.wareZj = wareZj;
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




    public String getWareNum() {
        return wareNum;
    }

    public void setWareNum(String wareNum) {
        this.wareNum = wareNum;
    }

    public String getWareDj() {
        return wareDj;
    }

    public void setWareDj(String wareDj) {
        this.wareDj = wareDj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getDetailWareNm() {
        return detailWareNm;
    }

    public void setDetailWareNm(String detailWareNm) {
        this.detailWareNm = detailWareNm;
    }

    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSpec() {
        return unitSpec;
    }

    public void setUnitSpec(String unitSpec) {
        this.unitSpec = unitSpec;
    }

    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(String saleAmt) {
        this.saleAmt = saleAmt;
    }

    public String getPromIndex() {
        return promIndex;
    }

    public void setPromIndex(String promIndex) {
        this.promIndex = promIndex;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public String getMaxUnit() {
        return maxUnit;
    }

    public void setMaxUnit(String maxUnit) {
        this.maxUnit = maxUnit;
    }

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the boxed Double, which may be null; unboxing it to double in arithmetic then
     * throws.
     */
    public Double getWareDjOriginal() {
        return wareDjOriginal;
    }

    public void setWareDjOriginal(Double wareDjOriginal) {
        this.wareDjOriginal = wareDjOriginal;
    }

    public String getLowestSalePrice() {
        return lowestSalePrice;
    }

    public void setLowestSalePrice(String lowestSalePrice) {
        this.lowestSalePrice = lowestSalePrice;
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

    public String getCheckWare() {
        return checkWare;
    }

    public void setCheckWare(String checkWare) {
        this.checkWare = checkWare;
    }

    public String getDetailShopWareAlias() {
        return detailShopWareAlias;
    }

    public void setDetailShopWareAlias(String detailShopWareAlias) {
        this.detailShopWareAlias = detailShopWareAlias;
    }

    /**
     * Declared after its accessors, like several other fields in this class.
     */
    private String detailShopWareAlias;//商品别名


    public String getDetailWareDesc() {
        return detailWareDesc;
    }

    public void setDetailWareDesc(String detailWareDesc) {
        this.detailWareDesc = detailWareDesc;
    }

    private String detailWareDesc;//扩展描述

    public Integer getDetailPromotionType() {
        return detailPromotionType;
    }

    public void setDetailPromotionType(Integer detailPromotionType) {
        this.detailPromotionType = detailPromotionType;
    }

    public Integer getDetailPromotionId() {
        return detailPromotionId;
    }

    public void setDetailPromotionId(Integer detailPromotionId) {
        this.detailPromotionId = detailPromotionId;
    }

    public Integer getDetailPriceSource() {
        return detailPriceSource;
    }

    public void setDetailPriceSource(Integer detailPriceSource) {
        this.detailPriceSource = detailPriceSource;
    }

    public Integer getDetailPriceType() {
        return detailPriceType;
    }

    public void setDetailPriceType(Integer detailPriceType) {
        this.detailPriceType = detailPriceType;
    }
}
