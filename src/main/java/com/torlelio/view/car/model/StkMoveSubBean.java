/*
 * Carries one goods line of a stock move: ware name and id, unit names and codes, several
 * quantities, price, barcodes and remarks, all kept as text except the ware id. Beyond getters and
 * setters it offers a copy constructor and Android Parcelable support. writeToParcel and the
 * Parcel constructor must visit the same twenty-five fields in the same order. CREATOR is the
 * entry Android uses to rebuild beans from a parcel, and it goes through that constructor.
 */
package com.torlelio.view.car.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of a stock move; parcelled to the move edit screen.
 */
public class StkMoveSubBean implements Parcelable {

    private String wareNm;
    /**
     * The only non-String field; it is parcelled as a boxed Integer, so null survives the round
     * trip.
     */
    private Integer wareId;
    private String wareDw;
    private String minUnit;
    private String unitName;
    private String minUnitCode;
    private String maxUnitCode;
    /**
     * Quantities and price are stored as text exactly as set; this class never parses or checks
     * them.
     */
    private String maxQty;
    private String minQty;
    private String productDate;
    private String remarks;
    private String hsNum;
    private String maxUnitName;
    private String minUnitName;
    private String minStkQty;
    private String stkQty;
    private String maxMinQty;
    private String price;
    private String wareGg;
    private String beUnit;
    private String virtualQty;
    private String beBarCode;
    private String packBarCode;
    /**
     * qty, stkQty, minStkQty, virtualQty and the other quantity fields are separate values; no
     * method here derives one from another.
     */
    private String qty;
    private String minVirtualQty;

    public String getWareNm() {
        return wareNm;
    }

    public void setWareNm(String wareNm) {
        this.wareNm = wareNm;
    }


    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }


    public String getWareDw() {
        return wareDw;
    }

    public void setWareDw(String wareDw) {
        this.wareDw = wareDw;
    }


    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }


    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getMinUnitCode() {
        return minUnitCode;
    }

    public void setMinUnitCode(String minUnitCode) {
        this.minUnitCode = minUnitCode;
    }


    public String getMaxUnitCode() {
        return maxUnitCode;
    }

    public void setMaxUnitCode(String maxUnitCode) {
        this.maxUnitCode = maxUnitCode;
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


    public String getHsNum() {
        return hsNum;
    }

    public void setHsNum(String hsNum) {
        this.hsNum = hsNum;
    }


    public String getMaxUnitName() {
        return maxUnitName;
    }

    public void setMaxUnitName(String maxUnitName) {
        this.maxUnitName = maxUnitName;
    }


    public String getMinUnitName() {
        return minUnitName;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }


    public String getMinStkQty() {
        return minStkQty;
    }

    public void setMinStkQty(String minStkQty) {
        this.minStkQty = minStkQty;
    }


    public String getStkQty() {
        return stkQty;
    }

    public void setStkQty(String stkQty) {
        this.stkQty = stkQty;
    }


    public String getMaxMinQty() {
        return maxMinQty;
    }

    public void setMaxMinQty(String maxMinQty) {
        this.maxMinQty = maxMinQty;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getWareGg() {
        return wareGg;
    }

    public void setWareGg(String wareGg) {
        this.wareGg = wareGg;
    }


    public String getBeUnit() {
        return beUnit;
    }

    public void setBeUnit(String beUnit) {
        this.beUnit = beUnit;
    }


    public String getVirtualQty() {
        return virtualQty;
    }

    public void setVirtualQty(String virtualQty) {
        this.virtualQty = virtualQty;
    }


    public String getBeBarCode() {
        return beBarCode;
    }

    public void setBeBarCode(String beBarCode) {
        this.beBarCode = beBarCode;
    }


    public String getPackBarCode() {
        return packBarCode;
    }

    public void setPackBarCode(String packBarCode) {
        this.packBarCode = packBarCode;
    }


    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }


    public String getMinVirtualQty() {
        return minVirtualQty;
    }

    public void setMinVirtualQty(String minVirtualQty) {
        this.minVirtualQty = minVirtualQty;
    }


    /**
     * Declaring other constructors removes Java's implicit no-argument one, so it is written out
     * for code that creates an empty bean and fills it through setters.
     */
    public StkMoveSubBean() {
    }

    /** Copies every field of the given bean, so the two can be edited apart. */
    public StkMoveSubBean(StkMoveSubBean other) {
        // Every field is a String or Integer, both immutable, so copying references already gives
        // a fully independent bean; a null argument throws NullPointerException here.
        this.wareNm = other.wareNm;
        this.wareId = other.wareId;
        this.wareDw = other.wareDw;
        this.minUnit = other.minUnit;
        this.unitName = other.unitName;
        this.minUnitCode = other.minUnitCode;
        this.maxUnitCode = other.maxUnitCode;
        this.maxQty = other.maxQty;
        this.minQty = other.minQty;
        this.productDate = other.productDate;
        this.remarks = other.remarks;
        this.hsNum = other.hsNum;
        this.maxUnitName = other.maxUnitName;
        this.minUnitName = other.minUnitName;
        this.minStkQty = other.minStkQty;
        this.stkQty = other.stkQty;
        this.maxMinQty = other.maxMinQty;
        this.price = other.price;
        this.wareGg = other.wareGg;
        this.beUnit = other.beUnit;
        this.virtualQty = other.virtualQty;
        this.beBarCode = other.beBarCode;
        this.packBarCode = other.packBarCode;
        this.qty = other.qty;
        this.minVirtualQty = other.minVirtualQty;
    }

    /**
     * Protected, so only CREATOR, subclasses and this package build beans from a parcel; it
     * expects the parcel to be positioned at the start of a bean written by writeToParcel.
     */
    protected StkMoveSubBean(Parcel in) {
        // Reads with readValue in exactly the order writeToParcel writes. readValue returns
        // whatever type was tagged, so a field moved or added on only one side would hit a
        // ClassCastException or shift every later field.
        wareNm = (String) in.readValue(getClass().getClassLoader());
        // readValue gives back a boxed Integer or null for this slot, matching writeValue(wareId).
        wareId = (Integer) in.readValue(getClass().getClassLoader());
        wareDw = (String) in.readValue(getClass().getClassLoader());
        minUnit = (String) in.readValue(getClass().getClassLoader());
        unitName = (String) in.readValue(getClass().getClassLoader());
        minUnitCode = (String) in.readValue(getClass().getClassLoader());
        maxUnitCode = (String) in.readValue(getClass().getClassLoader());
        maxQty = (String) in.readValue(getClass().getClassLoader());
        minQty = (String) in.readValue(getClass().getClassLoader());
        productDate = (String) in.readValue(getClass().getClassLoader());
        remarks = (String) in.readValue(getClass().getClassLoader());
        hsNum = (String) in.readValue(getClass().getClassLoader());
        maxUnitName = (String) in.readValue(getClass().getClassLoader());
        minUnitName = (String) in.readValue(getClass().getClassLoader());
        minStkQty = (String) in.readValue(getClass().getClassLoader());
        stkQty = (String) in.readValue(getClass().getClassLoader());
        maxMinQty = (String) in.readValue(getClass().getClassLoader());
        price = (String) in.readValue(getClass().getClassLoader());
        wareGg = (String) in.readValue(getClass().getClassLoader());
        beUnit = (String) in.readValue(getClass().getClassLoader());
        virtualQty = (String) in.readValue(getClass().getClassLoader());
        beBarCode = (String) in.readValue(getClass().getClassLoader());
        packBarCode = (String) in.readValue(getClass().getClassLoader());
        qty = (String) in.readValue(getClass().getClassLoader());
        minVirtualQty = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** Lists are not written, so a bean rebuilt from a parcel has them null. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and also accepts null, so nullable Strings and
        // the Integer need no separate presence flags.
        dest.writeValue(wareNm);
        dest.writeValue(wareId);
        dest.writeValue(wareDw);
        dest.writeValue(minUnit);
        dest.writeValue(unitName);
        dest.writeValue(minUnitCode);
        dest.writeValue(maxUnitCode);
        dest.writeValue(maxQty);
        dest.writeValue(minQty);
        dest.writeValue(productDate);
        dest.writeValue(remarks);
        dest.writeValue(hsNum);
        dest.writeValue(maxUnitName);
        dest.writeValue(minUnitName);
        dest.writeValue(minStkQty);
        dest.writeValue(stkQty);
        dest.writeValue(maxMinQty);
        dest.writeValue(price);
        dest.writeValue(wareGg);
        dest.writeValue(beUnit);
        dest.writeValue(virtualQty);
        dest.writeValue(beBarCode);
        dest.writeValue(packBarCode);
        dest.writeValue(qty);
        dest.writeValue(minVirtualQty);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the type,
     * including inside lists and arrays of it.
     */
    public static final Creator<StkMoveSubBean> CREATOR = new Creator<StkMoveSubBean>() {
        @Override
        public StkMoveSubBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new StkMoveSubBean(in);
        }

        @Override
        public StkMoveSubBean[] newArray(int size) {
            // Returns an array of nulls, sized for the framework to fill.
            return new StkMoveSubBean[size];
        }
    };
}
