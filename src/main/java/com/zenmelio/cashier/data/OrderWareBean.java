/*
 * Serializable order line for one ware. It holds naming, packaging units, barcodes, quantities,
 * prices, discounts and promotion data. A group of origin fields keeps earlier values of several
 * of these next to the current ones. Nearly every value is a string, so callers must parse numbers
 * and codes and be ready for null or empty text. The exceptions are wareDjOriginal, which is a
 * Double, and supId, supType and the four detail promotion and price fields, which are Integers.
 * There is no logic: every accessor reads or writes exactly one field.
 */
package com.zenmelio.cashier.data;

import java.io.Serializable;

/**
 * 订单详情返回信息
 *
 */
public class OrderWareBean implements Serializable{

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier unreadable.
     * Adding fields without changing it still lets old data deserialize, and the new fields get
     * their default values.
     */
    private static final long serialVersionUID = 4906151387568846118L;

    private String detailWareNm;//商品名称
    private String detailWareGg;//规格
    /**
     * wareId and orderId are string keys tying this line to its ware and its order; nothing here
     * parses or checks them.
     */
    private String wareId;
    private String orderId;
    private String hsNum;//箱规
    private String xsTp;//整零标识
    /**
     * wareDj, wareNum and wareZj are independent strings, and nothing here keeps the total equal
     * to price times quantity. For example, with wareDj "5", moving wareNum from "2" to "3" leaves
     * wareZj at "10" until the caller sets "15".
     */
    private String wareDj;//售价
    private String wareNum;//数量
    private String wareZj;//总价
    /**
     * A field whose comment points to another field (wareGg, wareDw2, hasHistoryPrice, wareNm)
     * still has its own storage. No accessor forwards to the field it names, so the two can hold
     * different values.
     */
    private String wareGg;//详情见detailWareGg
    private String wareDw;//单位
    private String wareDw2;//详情见unitName
    private String id;//销售单商品明细id
    /**
     * Because the code is kept as a string, compare it as text ("1", "2", "3"); an unset value is
     * null, not a default unit.
     */
    private String beUnit;//销售方式1最小单位2最大单位3辅助单位
    private String beBarCode;//商品条码
    private String unitName;//辅助单位名称
    private String unitSpec;//辅助单位包装数量
    private String hasHistoryPrice;//详情见checkWare
    private String productDate;//生产日期
    private String remark;//备注
    /**
     * qty, salePrice, discountRate, discountPrice and saleAmt form a second quantity and price set
     * beside wareNum, wareDj and wareZj. The class copies nothing between the two sets, so each
     * must be filled on its own.
     */
    private String qty;//数量
    private String salePrice;//售价
    private String discountRate;//促销折扣率
    private String discountPrice;//促销减金额
    private String saleAmt;//总价
    /**
     * Nothing here checks that promIndex is non-empty, so keeping that rule for retail orders
     * falls to the code that builds the line.
     */
    private String promIndex;//促销索引,零售单不能为空
    private String wareNm;//详情见detailWareNm
    private String minUnit;//最小包装单位
    private String maxUnit;//最大包装单位
    private String maxUnitCode;//最大包装单位代码
    private String minUnitCode;//最小包装单位代码
    /**
     * This is the only Double. Being boxed, it is null when unset, and unboxing it into a double
     * then throws NullPointerException.
     */
    private Double wareDjOriginal;//最小区间价
    private String lowestSalePrice;//最低销售价(单位/最小单位)
    private String packBarCode;//整零件包装单位条码
    private String checkWare;//字符串
    private String minSalePrice;//最小零售单价(单位/最小单位)用于零售开单价格输入控件
    /**
     * A plain string; nothing here generates it, so any uniqueness depends on whoever sets it.
     */
    private String uuid;

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    private String supName;

    /**
     * supId and supType are Integers, null when absent; assigning the getter's result to an int
     * then throws NullPointerException.
     */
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

    private Integer supId;

    private Integer supType;

    /**
     * Another string price that this class keeps apart from wareDj and salePrice, with nothing
     * linking the three.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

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

    /**
     * The origin fields are never filled from their current counterparts here: setting wareNm
     * leaves originWareNm unchanged, and each origin value stays null until a caller sets it.
     */
    private String originWareNm;// 原wareNm（商品名）
    private String originHsNum;// 原hsNum （箱规）
    private String originLowestSalePrice;// 原lowestSalePrice（最低销价）
    private String originSunitPrice;// 原 sunitPrice (辅助单位单价)
    private String originBarCode;// 原 wareCode (商品条码)
    private String originWareDw;// 原 wareDw 商品包装基本单位
    private String originWareGg;// 原 wareGg 商品规格
    private String originWareDj;// 原 wareDj 售价
    private String originMaxUnitCode;// 原 maxUnitCode 大包装单位
    private String originPackBarCode;// 原 packBarCode 大包装条码
    private String originMinUnit;// 原 minUnit 小包装单位
    private String originMinWareGg;// 原 minWareGg 小包装规格
    private String originMinUnitCode;// 原 minUnitCode 小包装单位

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

    public String getOriginBarCode() {
        return originBarCode;
    }

    public void setOriginBarCode(String originBarCode) {
        this.originBarCode = originBarCode;
    }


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

    public String getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(String minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public String getDetailShopWareAlias() {
        return detailShopWareAlias;
    }

    public void setDetailShopWareAlias(String detailShopWareAlias) {
        this.detailShopWareAlias = detailShopWareAlias;
    }

    public String getDetailWareDesc() {
        return detailWareDesc;
    }

    public void setDetailWareDesc(String detailWareDesc) {
        this.detailWareDesc = detailWareDesc;
    }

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

    /**
     * These four are Integers, so they are null when the order supplies none. The code lists in
     * the comments are not checked, and any integer can be stored.
     */
    private String detailShopWareAlias;//[批发单]商品别名
    private String detailWareDesc;//[批发单]商品备注
    private Integer detailPromotionType;//[批发单]使用的促销类型 1：特价 2：满赠 3：打折 4：第二件半价 5：买赠 6.经理促销
    private Integer detailPromotionId;//[批发单]使用的促销id
    private Integer detailPriceSource;//[批发单]使用的报价来源,0:后台商品定义中 1:客户专属报价 2:供应商专属报价
    private Integer detailPriceType;//[批发单]使用的报价类型 0:基础售价,1:原厂报价,2:专属报价,4:散批,5:团购,6:折扣,7:联盟ED价

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Static accessor that returns the class-wide version constant, not per-instance data.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
