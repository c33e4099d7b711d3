/*
 * A mutable holder for one order's header values and its list of OrderSubInput line items. Callers
 * fill it through the setters and read it back through the getters. It has no logic of its own:
 * nothing is parsed, checked or defaulted, so every field keeps exactly what was last set.
 */
package com.zenmelio.cashier.order.model.input;

import com.torlelio.view.step.model.input.OrderSubInput;

import java.util.List;

public class OrderInput {
    private String driverId;
    /**
     * Like the other String fields, freight accepts any text, including null or empty, and is
     * never converted or validated here.
     */
    private String freight;
    /**
     * Boxed Integer, so getId returns null until setId is called, unlike the primitive
     * saveAndAudit.
     */
    private Integer id;
    private String orderUuid;
    private String remo;
    private String shr;
    private String tel;
    private String address;
    private String pszd;
    private String cid;
    private String shTime;
    private String mid;
    private String stkId;
    private String zdzk;
    private String epCustomerId;
    private String epCustomerName;
    private String redMark;
    private String settleType;
    private String orderLb;
    private String vehId;
    /**
     * A primitive boolean, so it reads false until set, and it can never be null.
     */
    private boolean saveAndAudit;
    /**
     * Null until setDetails is called.
     */
    private List<OrderSubInput> details;

    /**
     * Uses the JavaBean "is" prefix for a primitive boolean, so bean-style tools see the property
     * as saveAndAudit.
     */
    public boolean isSaveAndAudit() {
        return saveAndAudit;
    }

    public void setSaveAndAudit(boolean saveAndAudit) {
        this.saveAndAudit = saveAndAudit;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getShTime() {
        return shTime;
    }

    public void setShTime(String shTime) {
        this.shTime = shTime;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getZdzk() {
        return zdzk;
    }

    public void setZdzk(String zdzk) {
        this.zdzk = zdzk;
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

    public String getRedMark() {
        return redMark;
    }

    public void setRedMark(String redMark) {
        this.redMark = redMark;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getOrderLb() {
        return orderLb;
    }

    public void setOrderLb(String orderLb) {
        this.orderLb = orderLb;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object's
     * details.
     */
    public List<OrderSubInput> getDetails() {
        return details;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to the caller's list show up
     * here; passing null clears the line items.
     */
    public void setDetails(List<OrderSubInput> details) {
        this.details = details;
    }
}
