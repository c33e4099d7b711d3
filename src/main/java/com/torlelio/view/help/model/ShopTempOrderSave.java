/*
 * Plain holder for one order: header fields plus a list of ShopTempOrderDetailSave lines. It has
 * no logic, so every value, including ids and freight, is a String that is set and read as is.
 */
package com.torlelio.view.help.model;

import java.util.List;

public class ShopTempOrderSave {

    /**
     * Status is free text; nothing here limits it to fixed values.
     */
    private String status;
    /**
     * orderId and the other ids are independent Strings; nothing ties them together or checks that
     * they exist.
     */
    private String orderId;
    private String title;
    private String shopMemberId;
    private String cid;
    private String customerName;
    private String addressId;
    private String stkId;
    private String remo;
    private String proType;
    private String mid;
    private String starId;
    private String salesmanName;
    /**
     * Freight is text like the line prices in ShopTempOrderDetailSave, so any total must be
     * computed outside this class.
     */
    private String freight;
    /**
     * epCustomerId and epCustomerName form a separate pair from cid and customerName; both pairs
     * can be set at once.
     */
    private String epCustomerId;
    private String epCustomerName;
    private String pszd;
    /**
     * The line items; null until set.
     */
    private List<ShopTempOrderDetailSave> detailList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getShopMemberId() {
        return shopMemberId;
    }

    public void setShopMemberId(String shopMemberId) {
        this.shopMemberId = shopMemberId;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }


    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }


    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }


    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }


    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }


    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }


    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }


    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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


    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }


    public List<ShopTempOrderDetailSave> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list without a copy, so both sides share it; a null leaves the order
     * with no line list rather than an empty one.
     */
    public void setDetailList(List<ShopTempOrderDetailSave> detailList) {
        this.detailList = detailList;
    }

}
