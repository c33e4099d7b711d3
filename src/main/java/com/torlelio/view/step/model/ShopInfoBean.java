/*
 * Holds a list of ware records, each a large mutable Data object with price, quantity, unit,
 * batch, supplier and selection fields, nearly all exposed through one-field getters and setters.
 * Data can be copied with clone() and can cross Android component boundaries as a Parcelable,
 * where both writing and reading go through Java serialization of the whole object. The few
 * members with behavior are the Parcelable pair and CREATOR, clone, and the maxUnit accessors,
 * which store into a field with a different name. The outer class adds only the list to whatever
 * BaseBean provides.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.common.model.PublicPicBean;

import com.torlelio.view.base.model.BaseBean;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * 商品列表
 */
public class ShopInfoBean extends BaseBean {
    /**
     * Null until set. getList returns this same reference, so a caller that modifies the returned
     * list changes this bean's list.
     */
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, Cloneable and Parcelable, and the Parcelable side delegates to
     * serialization. A Parcel write therefore succeeds only if every non-transient field value,
     * including the elements of warePicList, is serializable. No serialVersionUID is declared, so
     * the JVM computes one from the class shape, and bytes written before a field is added or
     * removed will not read back afterwards.
     */
    public static class Data implements Serializable, Cloneable, Parcelable {

        /**
         * Explicit no-argument constructor; every field starts at its Java default of null, 0 or
         * false.
         */
        public Data() {
        }

        //选中的商品经 Intent 传回下单页：整个对象按 Serializable 写进 Parcel
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Cost grows with every field and with the contents of warePicList. flags is not
            // consulted, so any flag value, including PARCELABLE_WRITE_RETURN_VALUE, produces the
            // same bytes.
            dest.writeSerializable(this);
        }

        @Override
        public int describeContents() {
            // Zero means the flattened form holds no file descriptors, which matches a write that
            // contains only serialized bytes.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR by name to rebuild Data from a Parcel, so
         * renaming or removing it breaks unparceling.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                // Reads back what writeToParcel wrote. The cast succeeds only if the next
                // serialized value at the Parcel's position is a Data.
                return (Data) in.readSerializable();
            }

            @Override
            public Data[] newArray(int size) {
                // Allocates a typed array of the requested length with every slot null; the caller
                // fills it.
                return new Data[size];
            }
        };

        /** 商品图片 */
        private List<PublicPicBean> warePicList;

        /**
         * Returns the live list reference, not a copy.
         */
        public List<PublicPicBean> getWarePicList() {
            return warePicList;
        }

        /**
         * Stores the caller's list as is, so later changes to that list show up here and in any
         * clone that shares it.
         */
        public void setWarePicList(List<PublicPicBean> warePicList) {
            this.warePicList = warePicList;
        }

        //商品加到另一个单位时复制一份
        @Override
        public Data clone() {
            try {
                // Object.clone makes a shallow field copy. Primitives are duplicated, and String,
                // Integer, UUID and BigDecimal values are immutable, so sharing them has no
                // effect; warePicList, however, is the same list object in both copies.
                return (Data) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen here because Data implements Cloneable. Wrapping it in
                // AssertionError lets this override declare no checked exception.
                throw new AssertionError(e);
            }
        }

        /**
         * A primitive int that defaults to 0, while id below is a separate String; neither is
         * derived from the other.
         */
        private int wareId;
        private String wareNm;
        private String id;
        private String batchNo;
        private String beUnit;
        private String beBarCode;
        private String packBarCode;
        private String checkWare;
        /**
         * The current* group is plain text with no link to the max* and min* groups below, so
         * updating one group leaves the others unchanged.
         */
        private String currentBz;
        private String currentCode;
        private String currentCount;
        private String currentDw;
        /**
         * Prices in Data are Strings everywhere except salePrice, so arithmetic needs parsing and
         * the caller must handle null, blank or non-numeric text.
         */
        private String currentMaxPrice;
        private String currentMinCount;
        private String currentMinPrice;
        private String currentPrice;
        private String currentProductDate;
        private String currentSalePrice;
        private String currentXstp;
        private String currentDd;
        private String currentDhl;
        private String currentKcl;
        private String currentSxl;
        private String currentXxz;
        private String discountRate;
        private String fixedId;
        private String fixedName;
        private String hasHistoryPrice;
        private String hsNum;
        private String inDefaultUnit;
        private String inPrice;
        /**
         * A boxed Integer that can be null, unlike the primitive int fields further down; unboxing
         * null into an int throws NullPointerException.
         */
        private Integer inTypeCode;
        private String inTypeName;
        private String lowestSalePrice;
        private String lsPrice;
        /**
         * Each max* value has a min* counterpart held in a separate field, for example
         * maxSalePrice and minSalePrice; no setter here updates its counterpart.
         */
        private String maxFinalPrice;
        private String maxHisPfPrice;
        private String maxOrgPrice;
        /**
         * The quantity fields, such as maxQty, minQty, stkQty, minStkQty, occQty, minOccQty and
         * virtualQty, are independent Strings, and no relation between them, such as one not
         * exceeding another, is checked here.
         */
        private String maxQty;
        private String maxSalePrice;
        private String maxUnitCode;
        private String maxUnitCount;
        private String maxZxPrice;
        private String minFinalPrice;
        private String minHisPfPrice;
        private String minInPrice;
        private String minLowestSalePrice;
        private String minLsPrice;
        private String minOccQty;
        private String minOrgPrice;
        private String minQty;
        private String minSalePrice;
        private String minStkQty;
        private String minUnit;
        private String minUnitCode;
        private String minUnitCount;
        private String minWareGg;
        private String minZxPrice;
        private String occQty;
        /**
         * produceDate and productDate are two independent fields, so setting one leaves the other
         * unchanged.
         */
        private String produceDate;
        private String productDate;
        private String promIndex;
        private String rebatePrice;
        private String sourceSubId;
        private String stkQty;
        private String sunitFront;
        private String sunitPrice;
        private String supName;
        /**
         * A single String; any splitting into separate values is left to callers.
         */
        private String tags;
        private String userId;
        private String virtualQty;
        private String wareDj;
        private String wareDw;
        private String wareGg;
        /**
         * sswId, supId and supType are boxed Integers and may be null, which distinguishes unset
         * from 0.
         */
        private Integer sswId;
        private Integer supId;
        private Integer supType;
        /**
         * noPriceTag and position are primitives that read as 0 when never set.
         */
        private int noPriceTag;
        private int position;
        /**
         * A boxed Boolean that may be null, so check for null before using it in a condition.
         */
        private Boolean addWareModel;
        /**
         * A primitive boolean that defaults to false. Its getter is isCheck, following the bean
         * naming for boolean properties.
         */
        private boolean check;
        /**
         * UUIDs are immutable and serializable, so clones can share them and a Parcel round trip
         * keeps their values.
         */
        private UUID maxUuid;
        private UUID minUuid;

        /**
         * Returns 0 when never set.
         */
        public int getWareId() {
            return wareId;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public String getWareNm() {
            return wareNm;
        }

        public void setWareNm(String wareNm) {
            this.wareNm = wareNm;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBeUnit() {
            return beUnit;
        }

        public void setBeUnit(String beUnit) {
            this.beUnit = beUnit;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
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

        /**
         * checkWare is text and separate from the boolean check field; the two are not linked.
         */
        public String getCheckWare() {
            return checkWare;
        }

        public void setCheckWare(String checkWare) {
            this.checkWare = checkWare;
        }

        public String getCurrentBz() {
            return currentBz;
        }

        public void setCurrentBz(String currentBz) {
            this.currentBz = currentBz;
        }

        public String getCurrentCode() {
            return currentCode;
        }

        public void setCurrentCode(String currentCode) {
            this.currentCode = currentCode;
        }

        public String getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(String currentCount) {
            this.currentCount = currentCount;
        }

        public String getCurrentDw() {
            return currentDw;
        }

        public void setCurrentDw(String currentDw) {
            this.currentDw = currentDw;
        }

        public String getCurrentMaxPrice() {
            return currentMaxPrice;
        }

        public void setCurrentMaxPrice(String currentMaxPrice) {
            this.currentMaxPrice = currentMaxPrice;
        }

        public String getCurrentMinCount() {
            return currentMinCount;
        }

        public void setCurrentMinCount(String currentMinCount) {
            this.currentMinCount = currentMinCount;
        }

        public String getCurrentMinPrice() {
            return currentMinPrice;
        }

        public void setCurrentMinPrice(String currentMinPrice) {
            this.currentMinPrice = currentMinPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getCurrentProductDate() {
            return currentProductDate;
        }

        public void setCurrentProductDate(String currentProductDate) {
            this.currentProductDate = currentProductDate;
        }

        public String getCurrentSalePrice() {
            return currentSalePrice;
        }

        public void setCurrentSalePrice(String currentSalePrice) {
            this.currentSalePrice = currentSalePrice;
        }

        public String getCurrentXstp() {
            return currentXstp;
        }

        public void setCurrentXstp(String currentXstp) {
            this.currentXstp = currentXstp;
        }

        public String getCurrentDd() {
            return currentDd;
        }

        public void setCurrentDd(String currentDd) {
            this.currentDd = currentDd;
        }

        public String getCurrentDhl() {
            return currentDhl;
        }

        public void setCurrentDhl(String currentDhl) {
            this.currentDhl = currentDhl;
        }

        public String getCurrentKcl() {
            return currentKcl;
        }

        public void setCurrentKcl(String currentKcl) {
            this.currentKcl = currentKcl;
        }

        public String getCurrentSxl() {
            return currentSxl;
        }

        public void setCurrentSxl(String currentSxl) {
            this.currentSxl = currentSxl;
        }

        public String getCurrentXxz() {
            return currentXxz;
        }

        public void setCurrentXxz(String currentXxz) {
            this.currentXxz = currentXxz;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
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

        /**
         * Returns text, not a boolean, so callers compare the string themselves.
         */
        public String getHasHistoryPrice() {
            return hasHistoryPrice;
        }

        public void setHasHistoryPrice(String hasHistoryPrice) {
            this.hasHistoryPrice = hasHistoryPrice;
        }

        public String getHsNum() {
            return hsNum;
        }

        public void setHsNum(String hsNum) {
            this.hsNum = hsNum;
        }

        public String getInDefaultUnit() {
            return inDefaultUnit;
        }

        public void setInDefaultUnit(String inDefaultUnit) {
            this.inDefaultUnit = inDefaultUnit;
        }

        public String getInPrice() {
            return inPrice;
        }

        public void setInPrice(String inPrice) {
            this.inPrice = inPrice;
        }

        /**
         * Returns null when unset; assigning the result to an int throws NullPointerException.
         */
        public Integer getInTypeCode() {
            return inTypeCode;
        }

        public void setInTypeCode(Integer inTypeCode) {
            this.inTypeCode = inTypeCode;
        }

        public String getInTypeName() {
            return inTypeName;
        }

        public void setInTypeName(String inTypeName) {
            this.inTypeName = inTypeName;
        }

        public String getLowestSalePrice() {
            return lowestSalePrice;
        }

        public void setLowestSalePrice(String lowestSalePrice) {
            this.lowestSalePrice = lowestSalePrice;
        }

        public String getLsPrice() {
            return lsPrice;
        }

        public void setLsPrice(String lsPrice) {
            this.lsPrice = lsPrice;
        }

        public String getMaxFinalPrice() {
            return maxFinalPrice;
        }

        public void setMaxFinalPrice(String maxFinalPrice) {
            this.maxFinalPrice = maxFinalPrice;
        }

        public String getMaxHisPfPrice() {
            return maxHisPfPrice;
        }

        public void setMaxHisPfPrice(String maxHisPfPrice) {
            this.maxHisPfPrice = maxHisPfPrice;
        }

        public String getMaxOrgPrice() {
            return maxOrgPrice;
        }

        public void setMaxOrgPrice(String maxOrgPrice) {
            this.maxOrgPrice = maxOrgPrice;
        }

        public String getMaxQty() {
            return maxQty;
        }

        public void setMaxQty(String maxQty) {
            this.maxQty = maxQty;
        }

        public String getMaxSalePrice() {
            return maxSalePrice;
        }

        public void setMaxSalePrice(String maxSalePrice) {
            this.maxSalePrice = maxSalePrice;
        }

        public String getMaxUnitCode() {
            return maxUnitCode;
        }

        public void setMaxUnitCode(String maxUnitCode) {
            this.maxUnitCode = maxUnitCode;
        }

        public String getMaxUnitCount() {
            return maxUnitCount;
        }

        public void setMaxUnitCount(String maxUnitCount) {
            this.maxUnitCount = maxUnitCount;
        }

        public String getMaxZxPrice() {
            return maxZxPrice;
        }

        public void setMaxZxPrice(String maxZxPrice) {
            this.maxZxPrice = maxZxPrice;
        }

        public String getMinFinalPrice() {
            return minFinalPrice;
        }

        public void setMinFinalPrice(String minFinalPrice) {
            this.minFinalPrice = minFinalPrice;
        }

        public String getMinHisPfPrice() {
            return minHisPfPrice;
        }

        public void setMinHisPfPrice(String minHisPfPrice) {
            this.minHisPfPrice = minHisPfPrice;
        }

        public String getMinInPrice() {
            return minInPrice;
        }

        public void setMinInPrice(String minInPrice) {
            this.minInPrice = minInPrice;
        }

        public String getMinLowestSalePrice() {
            return minLowestSalePrice;
        }

        public void setMinLowestSalePrice(String minLowestSalePrice) {
            this.minLowestSalePrice = minLowestSalePrice;
        }

        public String getMinLsPrice() {
            return minLsPrice;
        }

        public void setMinLsPrice(String minLsPrice) {
            this.minLsPrice = minLsPrice;
        }

        public String getMinOccQty() {
            return minOccQty;
        }

        public void setMinOccQty(String minOccQty) {
            this.minOccQty = minOccQty;
        }

        public String getMinOrgPrice() {
            return minOrgPrice;
        }

        public void setMinOrgPrice(String minOrgPrice) {
            this.minOrgPrice = minOrgPrice;
        }

        public String getMinQty() {
            return minQty;
        }

        public void setMinQty(String minQty) {
            this.minQty = minQty;
        }

        public String getMinSalePrice() {
            return minSalePrice;
        }

        public void setMinSalePrice(String minSalePrice) {
            this.minSalePrice = minSalePrice;
        }

        public String getMinStkQty() {
            return minStkQty;
        }

        public void setMinStkQty(String minStkQty) {
            this.minStkQty = minStkQty;
        }

        public String getMinUnit() {
            return minUnit;
        }

        public void setMinUnit(String minUnit) {
            this.minUnit = minUnit;
        }

        public String getMinUnitCode() {
            return minUnitCode;
        }

        public void setMinUnitCode(String minUnitCode) {
            this.minUnitCode = minUnitCode;
        }

        public String getMinUnitCount() {
            return minUnitCount;
        }

        public void setMinUnitCount(String minUnitCount) {
            this.minUnitCount = minUnitCount;
        }

        public String getMinWareGg() {
            return minWareGg;
        }

        public void setMinWareGg(String minWareGg) {
            this.minWareGg = minWareGg;
        }

        public String getMinZxPrice() {
            return minZxPrice;
        }

        public void setMinZxPrice(String minZxPrice) {
            this.minZxPrice = minZxPrice;
        }

        public String getOccQty() {
            return occQty;
        }

        public void setOccQty(String occQty) {
            this.occQty = occQty;
        }

        public String getProduceDate() {
            return produceDate;
        }

        public void setProduceDate(String produceDate) {
            this.produceDate = produceDate;
        }

        public String getProductDate() {
            return productDate;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public String getPromIndex() {
            return promIndex;
        }

        public void setPromIndex(String promIndex) {
            this.promIndex = promIndex;
        }

        public String getRebatePrice() {
            return rebatePrice;
        }

        public void setRebatePrice(String rebatePrice) {
            this.rebatePrice = rebatePrice;
        }

        public String getSourceSubId() {
            return sourceSubId;
        }

        public void setSourceSubId(String sourceSubId) {
            this.sourceSubId = sourceSubId;
        }

        public String getStkQty() {
            return stkQty;
        }

        public void setStkQty(String stkQty) {
            this.stkQty = stkQty;
        }

        public String getSunitFront() {
            return sunitFront;
        }

        public void setSunitFront(String sunitFront) {
            this.sunitFront = sunitFront;
        }

        public String getSunitPrice() {
            return sunitPrice;
        }

        public void setSunitPrice(String sunitPrice) {
            this.sunitPrice = sunitPrice;
        }

        public String getSupName() {
            return supName;
        }

        public void setSupName(String supName) {
            this.supName = supName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVirtualQty() {
            return virtualQty;
        }

        public void setVirtualQty(String virtualQty) {
            this.virtualQty = virtualQty;
        }

        public String getWareDj() {
            return wareDj;
        }

        public void setWareDj(String wareDj) {
            this.wareDj = wareDj;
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

        /**
         * May return null when the value was never set.
         */
        public Integer getSswId() {
            return sswId;
        }

        public void setSswId(Integer sswId) {
            this.sswId = sswId;
        }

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

        public int getNoPriceTag() {
            return noPriceTag;
        }

        public void setNoPriceTag(int noPriceTag) {
            this.noPriceTag = noPriceTag;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int getPosition() {
            return position;
        }

        /**
         * Stores any int, including negatives, with no range check.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public Boolean getAddWareModel() {
            return addWareModel;
        }

        /**
         * Passing null is allowed and returns the flag to its unset state.
         */
        public void setAddWareModel(Boolean addWareModel) {
            this.addWareModel = addWareModel;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes only this object; clones made earlier keep their own copy of the primitive
         * value.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Null until set; no UUID is generated here.
         */
        public UUID getMaxUuid() {
            return maxUuid;
        }

        /**
         * maxUuid and minUuid are independent, so setting one does not create or change the other.
         */
        public void setMaxUuid(UUID maxUuid) {
            this.maxUuid = maxUuid;
        }

        public UUID getMinUuid() {
            return minUuid;
        }

        public void setMinUuid(UUID minUuid) {
            this.minUuid = minUuid;
        }


        //收银：当前是否按大单位、单位代码（B大 S小）、零售价
        public boolean maxUnitBoolean;
        /**
         * A BigDecimal, unlike the String prices above, so it can be used in arithmetic directly;
         * null until set.
         */
        private java.math.BigDecimal salePrice;

        /**
         * Reads the public maxUnitBoolean field, so code that writes that field directly bypasses
         * setMaxUnit but is still seen here.
         */
        public boolean isMaxUnit() {
            return maxUnitBoolean;
        }

        /**
         * Writes maxUnitBoolean, not a field named maxUnit. Data has a String minUnit but no
         * String maxUnit, so this boolean setter is the only setMaxUnit in Data.
         */
        public void setMaxUnit(boolean maxUnit) {
            this.maxUnitBoolean = maxUnit;
        }

        /**
         * Returns the stored BigDecimal; it is immutable, so callers cannot change the bean
         * through it.
         */
        public java.math.BigDecimal getSalePrice() {
            return salePrice;
        }

        /**
         * Accepts null and applies no scale or rounding.
         */
        public void setSalePrice(java.math.BigDecimal salePrice) {
            this.salePrice = salePrice;
        }

        //商品编码
        private String wareCode;

        /**
         * Null until set, and independent of both wareId and id.
         */
        public String getWareCode() {
            return wareCode;
        }

        public void setWareCode(String wareCode) {
            this.wareCode = wareCode;
        }
    }

}
