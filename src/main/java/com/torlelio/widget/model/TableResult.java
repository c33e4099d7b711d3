/*
 * Carries the values and flags for one editable goods row in a table: quantities, prices,
 * discount, unit and production date are all kept as strings, and many of them have a boolean
 * companion field ending in B. Nothing is parsed or validated here. Every setter stores its
 * argument as given and every getter returns the stored field, so callers own number formats and
 * the consistency between related fields. Only countEnable, showInput and priceEtB start true, and
 * every other boolean starts false, so a new instance allows count entry, shows the input and lets
 * the price box be edited.
 */
package com.torlelio.widget.model;

import com.torlelio.common.TableClickEnum;

public class TableResult {
    private String xsTp;
    private String title;
    /**
     * Entered quantity kept as text with no numeric check, so an empty string or a non-number
     * reaches whoever parses it.
     */
    private String count;
    private String remark;
    private String receiverCount;

    /**
     * Kept apart from priceTv below; this class never copies one into the other, so callers must
     * keep them in step.
     */
    private String price;
    //单价 输入框
    private String priceTv;
    /**
     * Plain int that stays 0 until setNoPriceTag is called; no constants for its values are
     * defined here.
     */
    private int noPriceTag;

    //单个业务商品修改 =》返回给前台商品随便用 只是需要一个类区分
    private TableClickEnum tableClickEnum;


    //锁定权限
    private boolean countB;
    private boolean remarkB;
    /**
     * Unlike count, remark and receiverCount, this flag has no matching value field in this class.
     */
    private boolean deliveryCountB;
    private boolean receiverCountB;
    private boolean priceB;
    private boolean unitB;
    //数量是否可录入
    private boolean countEnable = true;
    private String countCheck;//计数初始值
    //销售单位
    private String unit;
    /**
     * Count text kept separately from count; nothing here derives one from the other.
     */
    private String countTv;
    /**
     * Starts true, so the input shows unless a caller switches it off.
     */
    private boolean showInput = true;
    /**
     * Starts false, and this class only stores the flag; any check that the count is not empty
     * must be done by the code that reads it.
     */
    private boolean notNullCount;
    //输入框 类型单价是否可以修改
    private boolean priceEtB = true;

    //销售单价
    private String salePrice;
    /**
     * Independent of priceB and priceEtB; setting one flag changes none of the others.
     */
    private boolean salePriceB;

    //折扣率
    private String discountRate;
    private boolean discountRateB;
    //数量禁用
    private boolean qtyB;

    /**
     * The bounds are strings with no ordering check, so a minQty of 10 with a maxQty of 5 is
     * stored as is; minQtyB and maxQtyB are set separately from these values.
     */
    private String minQty;
    private String maxQty;
    private boolean minQtyB;
    private boolean maxQtyB;

    //生产日期
    private String produceDate;
    /**
     * Starts false on a new row and has no link to whether produceDate is filled in.
     */
    private boolean produceDateB;
    //库存，可退数
    private String stkQty;
    /**
     * Both quantities are stored as text and are not compared with count anywhere here.
     */
    private String oocQty;

    /**
     * hsNum, maxUnit and minUnit are stored independently, and no relation among them is enforced
     * in this class.
     */
    private String hsNum;
    private String maxUnit;
    private String minUnit;

    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
    }

    /**
     * Returns 0 unless a value has been set.
     */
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

    /**
     * Returns true on a new instance because of the field initialiser, unlike most other flags
     * here.
     */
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

    /**
     * Returns null until setTableClickEnum is called, so callers comparing it must allow for null.
     */
    public TableClickEnum getTableClickEnum() {
        return tableClickEnum;
    }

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

    /**
     * 计数不能为空
     */
    public void setNotNullCount(boolean notNullCount) {
        this.notNullCount = notNullCount;
    }

    public String getPriceTv() {
        return priceTv;
    }

    /**
     * 输入框价格
     */
    public void setPriceTv(String priceTv) {
        this.priceTv = priceTv;
    }

    /**
     * Starts true, so the price input is editable unless a caller turns it off.
     */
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
