/*
 * Data holder for one delivery bill, extending BaseIdBean, with header fields for customer,
 * warehouse, driver, vehicle, picker and checker, quantities and amounts, several status codes,
 * and the line items in subList. Most numeric-looking values such as psQty, outQty and outAmt are
 * strings, while outId, redMark, receiveType, checkWare, psState and status are boxed Integers and
 * disAmt is a BigDecimal, so callers convert and null-check each one themselves.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseIdBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every field starts null and changes only through its setter; nothing here validates, converts or
 * defaults a value.
 */
public class DeliveryBean extends BaseIdBean {

    /**
     * The person and warehouse ids below (checkById, driverId, pickId, stkId, vehId, cstId) are
     * strings, while outId is an Integer, so comparing them needs care: Integer 5 never equals the
     * String "5".
     */
    private String checkById;
    private String driverId;
    private String pickId;
    /**
     * Coordinates are stored as strings and must be parsed before use on a map; either may be
     * null.
     */
    private String addressLatitude;
    private String addressLongitude;
    private String address;
    private String checkBack;
    /**
     * Quantities and outAmt are strings, so arithmetic needs parsing first: new BigDecimal(psQty)
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String psQty;
    private String outQty;
    private Integer outId;
    private String proName;
    private String outNo;
    private String billTime;
    /**
     * redMark, receiveType and the other Integer codes are boxed, so unboxing a missing value into
     * an int throws NullPointerException.
     */
    private Integer redMark;
    private Integer receiveType;
    private String billNo;
    private String khNm;
    private String outDate;
    private String tel;
    private String driverName;
    private String vehNo;
    private String pickName;
    private String numbersNo;
    private String outAmt;
    private Integer checkWare;
    private String stkName;
    private String remarks;
    /**
     * Line items of the bill; null until setSubList is called, so check it before iterating.
     */
    private List<DeliverySubBean> subList;
    /**
     * Three status-like fields coexist: psState and status are Integers while billState is a
     * String, so each needs its own comparison, such as equals on the boxed values rather than ==.
     */
    private Integer psState;
    private Integer status;
    private String cstId;
    private String proType;
    private String stkId;
    private String checkByName;
    private String vehId;
    private String staff;
    private String billState;
    /**
     * The only BigDecimal field; compare it with compareTo, since equals also checks scale and
     * treats 1.0 and 1.00 as different.
     */
    private BigDecimal disAmt;
    private String billMark;
    private String outType;

    public String getCheckById() {
        return checkById;
    }

    public void setCheckById(String checkById) {
        this.checkById = checkById;
    }


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }


    public String getPickId() {
        return pickId;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }


    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }


    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getCheckBack() {
        return checkBack;
    }

    public void setCheckBack(String checkBack) {
        this.checkBack = checkBack;
    }


    public String getPsQty() {
        return psQty;
    }

    public void setPsQty(String psQty) {
        this.psQty = psQty;
    }


    public String getOutQty() {
        return outQty;
    }

    public void setOutQty(String outQty) {
        this.outQty = outQty;
    }


    public Integer getOutId() {
        return outId;
    }

    public void setOutId(Integer outId) {
        this.outId = outId;
    }


    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }


    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public Integer getRedMark() {
        return redMark;
    }

    public void setRedMark(Integer redMark) {
        this.redMark = redMark;
    }


    public Integer getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(Integer receiveType) {
        this.receiveType = receiveType;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }


    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }


    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }


    public String getNumbersNo() {
        return numbersNo;
    }

    public void setNumbersNo(String numbersNo) {
        this.numbersNo = numbersNo;
    }


    public String getOutAmt() {
        return outAmt;
    }

    public void setOutAmt(String outAmt) {
        this.outAmt = outAmt;
    }


    public Integer getCheckWare() {
        return checkWare;
    }

    public void setCheckWare(Integer checkWare) {
        this.checkWare = checkWare;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean's line
     * items.
     */
    public List<DeliverySubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<DeliverySubBean> subList) {
        this.subList = subList;
    }


    public Integer getPsState() {
        return psState;
    }

    public void setPsState(Integer psState) {
        this.psState = psState;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getCstId() {
        return cstId;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }


    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }


    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getCheckByName() {
        return checkByName;
    }

    public void setCheckByName(String checkByName) {
        this.checkByName = checkByName;
    }


    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }


    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }


    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }


    /**
     * May return null when no discount was set; callers adding it to other amounts must handle
     * that case.
     */
    public BigDecimal getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(BigDecimal disAmt) {
        this.disAmt = disAmt;
    }


    public String getBillMark() {
        return billMark;
    }

    public void setBillMark(String billMark) {
        this.billMark = billMark;
    }


    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

}
