/*
 * Holds one sale bill as a flat mutable bean: header data such as customer, dates, amounts, check
 * and red-mark flags and driver data, plus two separate lists of SaleWareBean lines. Every
 * accessor stores or returns its field unchanged, so no total, discount or status is derived here,
 * and nothing keeps related fields in step. Boxed Integer and BigDecimal fields start null when
 * unset, while the primitive check and orderId start as false and 0.
 */
package com.torlelio.view.sale.model;

import java.math.BigDecimal;
import java.util.List;

public class SaleBean {

    private String address;
    /**
     * Primitive boolean, so an unset bill reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean check;
    private String shr;
    /**
     * billNo, relateOutNo, sourceBillNo and orderNo are plain strings with no format check;
     * comparing them needs equals, not ==.
     */
    private String billNo;
    /**
     * list and subDTOList are independent references to SaleWareBean lines. Filling one leaves the
     * other null, so a reader must know which one a given source fills.
     */
    private List<SaleWareBean> list;
    private String cstId;
    /**
     * Boxed, so null means unset; unboxing it into an int throws NullPointerException.
     */
    private Integer stkId;
    private String khNm;
    /**
     * The time and date fields here are plain strings with no parsing, so ordering or comparing
     * them depends entirely on the text format the source uses.
     */
    private String shTime;
    private String remarks;
    /**
     * discount, totalAmt and disAmt are stored as given. No setter recomputes one from another, so
     * a caller changing totalAmt must update disAmt itself if the two belong together.
     */
    private BigDecimal discount;
    private BigDecimal totalAmt;
    private BigDecimal disAmt;
    private String stkName;
    private String outDate;
    /**
     * status is an Integer, while billStatus and billState are separate strings; the class sets
     * none of them from the others.
     */
    private Integer status;
    /**
     * This boxed id may be null, unlike the primitive orderId further down, which reads 0 when
     * unset.
     */
    private Integer id;
    private String modifyTime;
    private String isCreate;
    /**
     * Held as text, so no numeric check applies; an empty string is stored as is.
     */
    private String looseQty;
    private String relateOutNo;
    private String sourceBillNo;
    private String outType;
    private String receiveType;
    private List<SaleWareBean> subDTOList;
    private String tel;
    private String pszd;
    private String epCustomerId;
    private String epCustomerName;
    private String billTime;
    private String billMark;
    private String staff;
    private String billStatus;
    private String billState;
    private String outTime;
    /**
     * checkWareRed and checkWare are Integers paired with the checkRedBy and checkBy id and name
     * strings; each of these six fields is set on its own.
     */
    private Integer checkWareRed;
    private String checkRedById;
    private String checkRedByName;
    private Integer checkWare;
    private String checkById;
    private String checkByName;
    private Integer deliveryId;
    private String orderNo;
    /**
     * Nullable Integer; comparing a null redMark with == against an int literal unboxes it and
     * throws NullPointerException.
     */
    private Integer redMark;
    /**
     * Text counterpart of the BigDecimal disAmt; the two are separate fields, and changing one
     * does not touch the other.
     */
    private String disAmt1;
    private String proType;
    /**
     * driverId and vehId are Integers beside their driverName and vehNo texts; nothing checks that
     * an id and its text describe the same record.
     */
    private Integer driverId;
    private String driverName;
    private Integer vehId;
    private String vehNo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * The is prefix on a boolean getter makes the JavaBeans property name check, not isCheck.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public List<SaleWareBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list are visible through
     * getList.
     */
    public void setList(List<SaleWareBean> list) {
        this.list = list;
    }


    public String getCstId() {
        return cstId;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }


    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }


    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }


    public String getShTime() {
        return shTime;
    }

    public void setShTime(String shTime) {
        this.shTime = shTime;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }


    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal; compare totals with
     * compareTo.
     */
    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }


    public BigDecimal getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(BigDecimal disAmt) {
        this.disAmt = disAmt;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    public String getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(String isCreate) {
        this.isCreate = isCreate;
    }


    public String getLooseQty() {
        return looseQty;
    }

    public void setLooseQty(String looseQty) {
        this.looseQty = looseQty;
    }


    public String getRelateOutNo() {
        return relateOutNo;
    }

    public void setRelateOutNo(String relateOutNo) {
        this.relateOutNo = relateOutNo;
    }


    public String getSourceBillNo() {
        return sourceBillNo;
    }

    public void setSourceBillNo(String sourceBillNo) {
        this.sourceBillNo = sourceBillNo;
    }


    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }


    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }


    public List<SaleWareBean> getSubDTOList() {
        return subDTOList;
    }

    /**
     * Same reference rule as setList: the list passed in is stored and returned unchanged.
     */
    public void setSubDTOList(List<SaleWareBean> subDTOList) {
        this.subDTOList = subDTOList;
    }


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }


    public String getEpCustomerId() {
        return epCustomerId;
    }

    public void setEpCustomerId(String epCustomerId) {
        this.epCustomerId = epCustomerId;
    }


    public String getEpCustomerName() {
        return epCustomerName;
    }

    public void setEpCustomerName(String epCustomerName) {
        this.epCustomerName = epCustomerName;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public String getBillMark() {
        return billMark;
    }

    public void setBillMark(String billMark) {
        this.billMark = billMark;
    }


    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }


    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }


    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }


    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }


    public Integer getCheckWareRed() {
        return checkWareRed;
    }

    public void setCheckWareRed(Integer checkWareRed) {
        this.checkWareRed = checkWareRed;
    }


    public String getCheckRedById() {
        return checkRedById;
    }

    public void setCheckRedById(String checkRedById) {
        this.checkRedById = checkRedById;
    }


    public String getCheckRedByName() {
        return checkRedByName;
    }

    public void setCheckRedByName(String checkRedByName) {
        this.checkRedByName = checkRedByName;
    }


    public Integer getCheckWare() {
        return checkWare;
    }

    public void setCheckWare(Integer checkWare) {
        this.checkWare = checkWare;
    }


    public String getCheckById() {
        return checkById;
    }

    public void setCheckById(String checkById) {
        this.checkById = checkById;
    }


    public String getCheckByName() {
        return checkByName;
    }

    public void setCheckByName(String checkByName) {
        this.checkByName = checkByName;
    }


    public Integer getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public Integer getRedMark() {
        return redMark;
    }

    public void setRedMark(Integer redMark) {
        this.redMark = redMark;
    }


    public String getDisAmt1() {
        return disAmt1;
    }

    public void setDisAmt1(String disAmt1) {
        this.disAmt1 = disAmt1;
    }


    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }


    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }


    public Integer getVehId() {
        return vehId;
    }

    public void setVehId(Integer vehId) {
        this.vehId = vehId;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }


    //订单id
    private int orderId;

    /**
     * Primitive int, so this returns 0 when never set; unlike the boxed id, a missing order id
     * cannot be told apart from an explicit 0.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
