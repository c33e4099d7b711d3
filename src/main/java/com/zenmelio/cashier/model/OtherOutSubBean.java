/*
 * Holds one ware line: ware identity, units and unit codes, quantity, price, amount, dates,
 * remarks and an out-type code and name, mostly as strings. Callers fill and read it through plain
 * getters and setters. It implements Parcelable so it can be passed between Android components.
 * writeToParcel writes wareId as an int and then twenty strings in a fixed order, and CREATOR
 * reads them back in exactly that order into a fresh bean through the setters. id and amt are not
 * part of that stream.
 */
package com.zenmelio.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OtherOutSubBean implements Parcelable {
    /**
     * Never written by writeToParcel nor read by CREATOR, so a bean rebuilt from a parcel has a
     * null id whatever the sender held.
     */
    private Integer id;
    /**
     * Boxed Integer, yet writeToParcel passes it to writeInt; unboxing a null wareId there throws
     * NullPointerException, so set it before parcelling. After a round trip it is always non-null.
     */
    private Integer wareId;
    /**
     * 商品单位
     */
    private String beUnit;
    /**
     * 商品单位名称
     */
    private String unitName;
    /**
     * 数量
     */
     private String qty;
    /**
     * 价格
     */
    private String price;
    /**
     * 金额
     */
    private BigDecimal amt;
    /**
    * 出库类型id
    */
    private String inTypeCode;
    /**
     * 生产日期
     */
    private String productDate;
    /**
     * 失效日期
     */
    private String activeDate;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 销售类目
     */
    private String xsTp;
    /**
     * 编号
     */
    private String hsNum;
    /**
     * 名称
     */
    private String wareNm;
    /**
     * 商品单位
     */
    private String wareDw;
    /**
     * 单位名称
     */
    private String maxUnit;
    /**
     * 单位名称
     */
    private String minUnit;
    /**
     * 单位信息
     */
    private String maxPrice;
    /**
     * 单位信息
     */
    private String minPrice;
    /**
     * 单位信息
     */
    private String maxUnitCode;
    /**
     * 单位信息
     */
    private String minUnitCode;
    /**
     * 规格
     */
    private String wareGg;
    /**
     * 出库类型name
     */
    private String inTypeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * amt is a BigDecimal while qty and price stay strings; no method here computes amt from them,
     * and like id it is not carried through a parcel.
     */
    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public String getInTypeCode() {
        return inTypeCode;
    }

    public void setInTypeCode(String inTypeCode) {
        this.inTypeCode = inTypeCode;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }

    public String getInTypeName() {
        return inTypeName;
    }

    public void setInTypeName(String inTypeName) {
        this.inTypeName = inTypeName;
    }

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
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

    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getXsTp() {
        return xsTp;
    }

    public void setXsTp(String xsTp) {
        this.xsTp = xsTp;
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild beans from a parcel, so
     * renaming it or making it non-public breaks unparcelling.
     */
    public static final Parcelable.Creator<OtherOutSubBean> CREATOR = new Parcelable.Creator<OtherOutSubBean>() {
        public OtherOutSubBean createFromParcel(Parcel in) {
            // Starts from the no-arg constructor, so id and amt keep their default null.
            OtherOutSubBean bean = new OtherOutSubBean();
            // Each read consumes the next value in the parcel, so this sequence must match
            // writeToParcel line for line; inserting, dropping or swapping one shifts every later
            // field. For example, reading productDate before inTypeCode would put the date into
            // inTypeCode and the code into productDate.
            bean.setWareId(in.readInt());
            bean.setBeUnit(in.readString());
            bean.setUnitName(in.readString());
            bean.setQty(in.readString());
            bean.setPrice(in.readString());
            bean.setInTypeCode(in.readString());
            bean.setProductDate(in.readString());
            bean.setActiveDate(in.readString());
            bean.setRemarks(in.readString());
            bean.setXsTp(in.readString());

            // This second block, starting at hsNum, mirrors the block after the blank line in
            // writeToParcel.
            bean.setHsNum(in.readString());
            bean.setWareNm(in.readString());
            bean.setWareDw(in.readString());
            bean.setMaxUnit(in.readString());
            bean.setMinUnit(in.readString());
            bean.setMaxPrice(in.readString());
            bean.setMinPrice(in.readString());
            bean.setMaxUnitCode(in.readString());
            bean.setMinUnitCode(in.readString());
            bean.setWareGg(in.readString());
            bean.setInTypeName(in.readString());
            return bean;
        }

        // Parcel uses this to allocate typed arrays when several of these beans are unparcelled
        // together; the slots start as null.
        public OtherOutSubBean[] newArray(int size) {
            return new OtherOutSubBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every value written is an int or a
        // string.
        return 0;
    }

    /**
     * A field added to the bean is carried only if it is written here and read at the same
     * position in CREATOR; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wareId);
        // writeString accepts null and readString returns it as null, so any of the string fields
        // may be left unset.
        dest.writeString(beUnit);
        dest.writeString(unitName);
        dest.writeString(qty);
        dest.writeString(price);
        dest.writeString(inTypeCode);
        dest.writeString(productDate);
        dest.writeString(activeDate);
        dest.writeString(remarks);
        dest.writeString(xsTp);

        // hsNum must follow xsTp here, exactly as it does on the read side.
        dest.writeString(hsNum);
        dest.writeString(wareNm);
        dest.writeString(wareDw);
        dest.writeString(maxUnit);
        dest.writeString(minUnit);
        dest.writeString(maxPrice);
        dest.writeString(minPrice);
        dest.writeString(maxUnitCode);
        dest.writeString(minUnitCode);
        dest.writeString(wareGg);
        dest.writeString(inTypeName);
    }
}
