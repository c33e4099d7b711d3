/*
 * Holds one line item of an outbound bill and can be passed through an Android Parcel.
 * POtherOutEdit.addData copies wareNm and wareGg into subWareName and subWareGg on each line
 * before sending the list. fastjson then serializes it through these getters as part of the
 * request body. writeToParcel and CREATOR form a matched pair that must keep the same field order.
 * Only wareId and twenty string fields make the trip through a parcel. Any other field comes back
 * at its default value.
 */
package com.torlelio.view.other.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OtherOutSubBean implements Parcelable {
    /**
     * Not written by writeToParcel, so a copy rebuilt through CREATOR has a null id.
     */
    private Integer id;
    private Integer wareId;
    private String beUnit;
    private String unitName;
    private String qty;
    private String price;
    /**
     * The only BigDecimal value here; quantities and prices are strings. Like id, it is left out
     * of the parcel and is null after a round trip.
     */
    private BigDecimal amt;
    private String inTypeCode;
    private String productDate;
    private String activeDate;
    private String remarks;

    private String maxUnit;
    private String minUnit;
    private String maxPrice;
    private String minPrice;
    private String maxUnitCode;
    private String minUnitCode;

    private String wareGg;

    private String inTypeName;

    /**
     * 销售类型
     */
    private String xsTp;

    private String hsNum;

    /**
     * 物料名称
     */
    private String wareNm;

    /**
     * 大单位
     */
    private String wareDw;

    /**
     * POtherOutEdit.addData overwrites this with wareNm on every line just before submitting, so
     * in the uploaded JSON it equals wareNm. It is not parcelled.
     */
    private String subWareName;

    /**
     * POtherOutEdit.addData overwrites this with wareGg before submitting. Like subWareName, it
     * does not survive a parcel round trip.
     */
    private String subWareGg;

    public String getSubWareName() {
        return subWareName;
    }

    public void setSubWareName(String subWareName) {
        this.subWareName = subWareName;
    }

    public String getSubWareGg() {
        return subWareGg;
    }

    public void setSubWareGg(String subWareGg) {
        this.subWareGg = subWareGg;
    }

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

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, with no file descriptors or
        // other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt takes a primitive, so the Integer wareId is auto-unboxed here and must be
        // non-null when the object is parcelled. The order of the writes below is the parcel's
        // only format: createFromParcel reads the same sequence. Adding or moving a field means
        // changing both places together.
        parcel.writeInt(wareId);
        parcel.writeString(beUnit);
        parcel.writeString(unitName);
        parcel.writeString(qty);
        parcel.writeString(price);
        parcel.writeString(inTypeCode);
        parcel.writeString(productDate);
        parcel.writeString(activeDate);
        parcel.writeString(remarks);
        parcel.writeString(xsTp);
        parcel.writeString(hsNum);
        parcel.writeString(wareNm);
        parcel.writeString(wareDw);
        parcel.writeString(maxUnit);
        parcel.writeString(minUnit);
        parcel.writeString(maxPrice);
        parcel.writeString(minPrice);
        parcel.writeString(maxUnitCode);
        parcel.writeString(minUnitCode);
        parcel.writeString(wareGg);
        parcel.writeString(inTypeName);
    }

    /**
     * Rebuilds an instance with the no-argument constructor and the setters. Each read must match
     * the write at the same position. Every value after the first is a string, so a shifted order
     * would not fail; it would quietly put values into the wrong fields.
     */
    public static final Creator<OtherOutSubBean> CREATOR = new Creator<OtherOutSubBean>() {
        @Override
        public OtherOutSubBean createFromParcel(Parcel in) {
            OtherOutSubBean orderBean = new OtherOutSubBean();
            // readInt returns a primitive that is boxed back into the Integer field, so after a
            // round trip wareId is never null.
            orderBean.setWareId(in.readInt());
            orderBean.setBeUnit(in.readString());
            orderBean.setUnitName(in.readString());
            orderBean.setQty(in.readString());
            orderBean.setPrice(in.readString());
            orderBean.setInTypeCode(in.readString());
            orderBean.setProductDate(in.readString());
            orderBean.setActiveDate(in.readString());
            orderBean.setRemarks(in.readString());
            orderBean.setXsTp(in.readString());
            orderBean.setHsNum(in.readString());
            orderBean.setWareNm(in.readString());
            orderBean.setWareDw(in.readString());
            orderBean.setMaxUnit(in.readString());
            orderBean.setMinUnit(in.readString());
            orderBean.setMaxPrice(in.readString());
            orderBean.setMinPrice(in.readString());
            orderBean.setMaxUnitCode(in.readString());
            orderBean.setMinUnitCode(in.readString());
            orderBean.setWareGg(in.readString());
            orderBean.setInTypeName(in.readString());
            return orderBean;
        }

        @Override
        public OtherOutSubBean[] newArray(int i) {
            // Android uses this to size arrays when reading parcelled lists. The slots start as
            // null.
            return new OtherOutSubBean[i];
        }
    };
}
