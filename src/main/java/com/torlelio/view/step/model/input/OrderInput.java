/*
 * Mutable order payload that is filled through setters. It holds header fields, most of them
 * strings, plus lists of detail lines and fee lines, a prepaid goods reference and a
 * save-and-audit flag. Each getter returns the stored field itself and each setter stores the
 * given reference, so any list passed in stays shared with the caller. No value is checked, and
 * object fields stay null until set, except createPlatform.
 */
package com.torlelio.view.step.model.input;

import java.util.List;

public class OrderInput {
  /**
   * This is boxed, so it is null until set, and callers must null-check it before unboxing.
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
  private String redMark;
  private String settleType;
  private String orderLb;
  private String stkId;
  private String zdzk;
  private String epCustomerId;
  private String epCustomerName;

  /**
   * Freight, vehicle and driver ids are kept as strings, so any numeric form or validation is left
   * to whoever fills or reads them.
   */
  private String freight;
  private String vehId;
  private String driverId;

  /**
   * Every new instance defaults to "android". Setting null removes that default rather than
   * restoring it.
   */
  private String createPlatform = "android";

  public String getCreatePlatform() {
    return createPlatform;
  }

  public void setCreatePlatform(String createPlatform) {
    this.createPlatform = createPlatform;
  }

  /**
   * Order detail lines stay null until setDetails is called, so readers must handle a null list as
   * well as an empty one.
   */
  private List<OrderSubInput> details;

  private List<OrderSubFeeInput> feeDetails;      // 费用设置数据集合

  private Integer preProId;     //预收商品Id
  private Integer preProType;   //预收商品状态
  private String preProName;   //预收商品名称

  /**
   * As a primitive boolean this defaults to false and cannot be unset, so only
   * setSaveAndAudit(true) turns it on.
   */
  private boolean saveAndAudit;

  public List<OrderSubFeeInput> getFeeDetails() {
    return feeDetails;
  }

  /**
   * Stores the caller's list without copying it, so later edits to that list show up through
   * getFeeDetails.
   */
  public void setFeeDetails(List<OrderSubFeeInput> feeDetails) {
    this.feeDetails = feeDetails;
  }

  /**
   * Returns null when no prepaid item has been set, so unboxing the result needs a check.
   */
  public Integer getPreProId() {
    return preProId;
  }

  public void setPreProId(Integer preProId) {
    this.preProId = preProId;
  }

  public Integer getPreProType() {
    return preProType;
  }

  public void setPreProType(Integer preProType) {
    this.preProType = preProType;
  }

  public String getPreProName() {
    return preProName;
  }

  public void setPreProName(String preProName) {
    this.preProName = preProName;
  }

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

  public List<OrderSubInput> getDetails() {
    return details;
  }

  /**
   * Keeps the given list reference, in the same way as the fee lines.
   */
  public void setDetails(List<OrderSubInput> details) {
    this.details = details;
  }
}
