/*
 * Mutable holder of one table entry's text values and flags: quantities, prices, units, dates and
 * remarks as Strings, a TableClickEnum tag, and many booleans. Every number is kept as a String,
 * so nothing here parses, rounds or checks it, and callers must handle null, empty or non-numeric
 * text themselves. Only countEnable, priceEtB and showInput start true; every other flag starts
 * false, noPriceTag starts at 0, and every String and the enum start null. No method reads one
 * field to set another, so a value and its matching flag must each be set separately.
 */
package com.zenmelio.cashier.data;

import com.zenmelio.cashier.data.eunm.TableClickEnum;

public class TableResult {
    /**
     * Null until setTableClickEnum is called, and no default is supplied here, so a switch on it
     * must check for null first or it throws NullPointerException.
     */
    private TableClickEnum tableClickEnum;
    /**
     * 单据名称
     */
    private String title;
    /**
     * 数量
     */
    private String count;
    /**
     * Separate from count; no code here keeps the two equal, so either may hold text the other
     * lacks.
     */
    private String countCheck;

    /**
     * Set independently of count; updating one leaves the other as it was, so both must be written
     * when they should agree.
     */
    private String countTv;
    /**
     * 备注
     */
    private String remark;
    /**
     * 本次退货
     */
    private String receiverCount;
    /**
     * 单价
     */
    private String price;
    /**
     * 收货价
     */
    private String priceTv;
    /**
     * 单位
     */
    private String unit;
    /**
     * 小单位
     */
    private String minUnit;
    /**
     * 大单位
     */
    private String maxUnit;
    /**
     * salePrice and discountRate are raw texts with no link between them; this class never
     * computes one from the other, so changing the rate leaves the price as it was.
     */
    private String salePrice;
    private String produceDate;
    private String discountRate;
    /**
     * oocQty and stkQty are independent texts; nothing here compares them or derives one from the
     * other.
     */
    private String oocQty;//实库存
    private String stkQty;
    private String hsNum;
    /**
     * maxQty and minQty hold text only; no check keeps minQty at or below maxQty, and either may
     * be null.
     */
    private String maxQty;
    private String minQty;
    /**
     * Starts true, unlike most flags here, so an object that is never configured reports true from
     * isCountEnable.
     */
    private boolean countEnable = true;
    /**
     * Also starts true; isPriceEtB returns true until setPriceEtB(false) is called.
     */
    private boolean priceEtB = true;//是否能输入
    private boolean maxQtyB;//最大数量显示
    private boolean minQtyB;//最小数量
    /**
     * salePriceB, discountRateB and qtyB start false like the other unset flags, so a new object
     * reports false for each until set.
     */
    private boolean salePriceB;
    private boolean discountRateB;
    private boolean qtyB;
    private boolean remarkB;//备注显示,默认不显示
    private boolean countB;//数量显示
    private boolean deliveryCountB;//配送数量显示
    private boolean receiverCountB;//签收数量显示
    private boolean priceB;//单价显示
    private boolean unitB;//单位显示
    private boolean produceDateB;//生产日期
    /**
     * Third flag that starts true; a new object reports true here but false for notNullCount and
     * the display flags above.
     */
    private boolean showInput = true;
    private boolean notNullCount;//非空判断
    /**
     * An int, so it reads 0 until setNoPriceTag is called; any int is accepted, as no value is
     * checked or limited here.
     */
    private int noPriceTag;

    public int getNoPriceTag() {
        return noPriceTag;
    }

    public void setNoPriceTag(int noPriceTag) {
        this.noPriceTag = noPriceTag;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public boolean isProduceDateB() {
        return produceDateB;
    }

    public void setProduceDateB(boolean produceDateB) {
        this.produceDateB = produceDateB;
    }

    public boolean isMaxQtyB() {
        return maxQtyB;
    }

    public void setMaxQtyB(boolean maxQtyB) {
        this.maxQtyB = maxQtyB;
    }

    public boolean isMinQtyB() {
        return minQtyB;
    }

    public void setMinQtyB(boolean minQtyB) {
        this.minQtyB = minQtyB;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(String maxQty) {
        this.maxQty = maxQty;
    }

    public String getMinQty() {
        return minQty;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public boolean isSalePriceB() {
        return salePriceB;
    }

    public void setSalePriceB(boolean salePriceB) {
        this.salePriceB = salePriceB;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isDiscountRateB() {
        return discountRateB;
    }

    public void setDiscountRateB(boolean discountRateB) {
        this.discountRateB = discountRateB;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getCountCheck() {
        return countCheck;
    }

    public void setCountCheck(String countCheck) {
        this.countCheck = countCheck;
    }

    public boolean isQtyB() {
        return qtyB;
    }

    public void setQtyB(boolean qtyB) {
        this.qtyB = qtyB;
    }

    public boolean isCountEnable() {
        return countEnable;
    }

    public void setCountEnable(boolean countEnable) {
        this.countEnable = countEnable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    /**
     * Stores the text as given; null or an empty string is kept as is, and countCheck and countTv
     * are not touched.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(String receiverCount) {
        this.receiverCount = receiverCount;
    }

    public boolean isCountB() {
        return countB;
    }

    public void setCountB(boolean countB) {
        this.countB = countB;
    }

    public boolean isRemarkB() {
        return remarkB;
    }

    public void setRemarkB(boolean remarkB) {
        this.remarkB = remarkB;
    }

    public boolean isDeliveryCountB() {
        return deliveryCountB;
    }

    public void setDeliveryCountB(boolean deliveryCountB) {
        this.deliveryCountB = deliveryCountB;
    }

    public boolean isReceiverCountB() {
        return receiverCountB;
    }

    public void setReceiverCountB(boolean receiverCountB) {
        this.receiverCountB = receiverCountB;
    }

    public TableClickEnum getTableClickEnum() {
        return tableClickEnum;
    }

    /**
     * Replaces only the tag; none of the flags change with it, so switching the tag does not reset
     * what was set before.
     */
    public void setTableClickEnum(TableClickEnum tableClickEnum) {
        this.tableClickEnum = tableClickEnum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isPriceB() {
        return priceB;
    }

    public void setPriceB(boolean priceB) {
        this.priceB = priceB;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isUnitB() {
        return unitB;
    }

    public void setUnitB(boolean unitB) {
        this.unitB = unitB;
    }

    public String getCountTv() {
        return countTv;
    }

    public void setCountTv(String countTv) {
        this.countTv = countTv;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public boolean isNotNullCount() {
        return notNullCount;
    }

    public void setNotNullCount(boolean notNullCount) {
        this.notNullCount = notNullCount;
    }

    public String getPriceTv() {
        return priceTv;
    }

    public void setPriceTv(String priceTv) {
        this.priceTv = priceTv;
    }

    public boolean isPriceEtB() {
        return priceEtB;
    }

    public void setPriceEtB(boolean priceEtB) {
        this.priceEtB = priceEtB;
    }

    public String getStkQty() {
        return stkQty;
    }

    public void setStkQty(String stkQty) {
        this.stkQty = stkQty;
    }

    public String getOocQty() {
        return oocQty;
    }

    public void setOocQty(String oocQty) {
        this.oocQty = oocQty;
    }

    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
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
}
