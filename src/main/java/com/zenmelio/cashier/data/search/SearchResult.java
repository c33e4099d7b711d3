/*
 * Carries the filter choices of a search as one event object. Each field holds one optional
 * criterion, either a search bean or, for tab and psState, a plain string. Fields start null and
 * only setters fill them, so a reader must treat any of them as possibly absent. The class
 * implements IBus.IEvent, and getTag reports the same constant for every instance.
 */
package com.zenmelio.cashier.data.search;

import com.torlelio.widget.dialog.search.SearchCreateNameBean;
import com.torlelio.widget.dialog.search.SearchCustomerLevelBean;
import com.torlelio.widget.dialog.search.SearchCustomerSourceBean;
import com.torlelio.widget.dialog.search.SearchCustomerTypeBean;
import com.torlelio.widget.dialog.search.SearchDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.torlelio.widget.dialog.search.SearchMemberBean;
import com.torlelio.widget.dialog.search.SearchMobileBean;
import com.torlelio.widget.dialog.search.SearchPickBean;
import com.torlelio.widget.dialog.search.SearchRegionBean;
import com.torlelio.widget.dialog.search.SearchStatusBean;
import com.torlelio.widget.dialog.search.SearchStorageBean;
import com.torlelio.widget.dialog.search.SearchWareTypeBean;

import com.torlelio.widget.dialog.search.SearchSortBean;

import cn.droidlover.xdroidmvp.event.IBus;

import com.zenmelio.cashier.data.eunm.SearchResultEnum;

/**
 * No method here validates, combines or clears the filters; a result holds exactly what its
 * setters were given.
 */
public class SearchResult implements IBus.IEvent {

  private SearchSortBean sort; // 排序
  private SearchRegionBean region; // 地区
  private SearchCustomerLevelBean customerLevel;
  private SearchCustomerTypeBean customerType;

  private SearchCustomerSourceBean customerSource; // 客户来源

  private SearchStatusBean status;
  private SearchDateBean date;

  /**
   * SearchDoubleDateBean, SearchWareIsTypeBean and SearchWareTypeBean carry no import, so they
   * resolve to this package; the other bean types come from the widget dialog search package.
   */
  private SearchDoubleDateBean doubleDate;
  private SearchWareIsTypeBean wareIsType;
  private SearchMemberBean member; // 成员
  private SearchBean search;
  /**
   * tab and psState are plain strings rather than beans, so no type limits the values they may
   * carry.
   */
  private String tab;
  private String psState;
  private SearchPickBean pick;
  private SearchDriverBean driver;
  private SearchOrderTimeTypeBean orderTimeTypeBean;
  /**
   * An optional field like the rest; nothing in this class ties it to which filters are set.
   */
  private SearchResultEnum searchResultEnum;
  private SearchStorageBean storage;
  private SearchRequestTypeBean requestType;
  private SearchOrderNoBean orderNoBean;
  private SearchBillNoBean billNoBean;
  private SearchRelateOutNoBean relateOutNoBean;
  private SearchAttendanceBean attendanceBean;
  private SearchCreateNameBean createName; // 成员
  private SearchMobileBean mobileBean; // 手机号码
  private SearchWareTypeBean wareTypeBean;

  /**
   * Like every getter here, returns the stored reference as is, or null if the matching setter was
   * never called.
   */
  public SearchMobileBean getMobileBean() {
    return mobileBean;
  }

  /**
   * Setters store the given reference without copying, so later changes to that bean are seen by
   * anyone holding this result.
   */
  public void setMobileBean(SearchMobileBean mobileBean) {
    this.mobileBean = mobileBean;
  }

  public SearchCustomerSourceBean getCustomerSource() {
    return customerSource;
  }

  public void setCustomerSource(SearchCustomerSourceBean customerSource) {
    this.customerSource = customerSource;
  }

  public SearchCreateNameBean getCreateName() {
    return createName;
  }

  public void setCreateName(SearchCreateNameBean createName) {
    this.createName = createName;
  }

  /**
   * The attendance bean may itself hold a null type when it was built with its no-arg constructor.
   */
  public SearchAttendanceBean getAttendanceBean() {
    return attendanceBean;
  }

  public void setAttendanceBean(SearchAttendanceBean attendanceBean) {
    this.attendanceBean = attendanceBean;
  }

  /**
   * A relate-out bean built with one argument has a null label but a set relateOutNo.
   */
  public SearchRelateOutNoBean getRelateOutNoBean() {
    return relateOutNoBean;
  }

  public void setRelateOutNoBean(SearchRelateOutNoBean relateOutNoBean) {
    this.relateOutNoBean = relateOutNoBean;
  }

  public SearchBillNoBean getBillNoBean() {
    return billNoBean;
  }

  public void setBillNoBean(SearchBillNoBean billNoBean) {
    this.billNoBean = billNoBean;
  }

  public SearchOrderNoBean getOrderNoBean() {
    return orderNoBean;
  }

  public void setOrderNoBean(SearchOrderNoBean orderNoBean) {
    this.orderNoBean = orderNoBean;
  }

  public SearchRequestTypeBean getRequestType() {
    return requestType;
  }

  public void setRequestType(SearchRequestTypeBean requestType) {
    this.requestType = requestType;
  }

  public SearchStorageBean getStorage() {
    return storage;
  }

  public void setStorage(SearchStorageBean storage) {
    this.storage = storage;
  }

  public SearchResultEnum getSearchResultEnum() {
    return searchResultEnum;
  }

  public void setSearchResultEnum(SearchResultEnum searchResultEnum) {
    this.searchResultEnum = searchResultEnum;
  }

  public SearchOrderTimeTypeBean getOrderTimeTypeBean() {
    return orderTimeTypeBean;
  }

  public void setOrderTimeTypeBean(SearchOrderTimeTypeBean orderTimeTypeBean) {
    this.orderTimeTypeBean = orderTimeTypeBean;
  }

  public SearchDriverBean getDriver() {
    return driver;
  }

  public void setDriver(SearchDriverBean driver) {
    this.driver = driver;
  }

  public SearchPickBean getPick() {
    return pick;
  }

  public void setPick(SearchPickBean pick) {
    this.pick = pick;
  }

  public String getPsState() {
    return psState;
  }

  public void setPsState(String psState) {
    this.psState = psState;
  }

  /**
   * The returned SearchBean has a null text when built with its no-arg constructor and a null hint
   * unless given one.
   */
  public SearchBean getSearch() {
    return search;
  }

  public void setSearch(SearchBean search) {
    this.search = search;
  }

  public SearchWareIsTypeBean getWareIsType() {
    return wareIsType;
  }

  public void setWareIsType(SearchWareIsTypeBean wareIsType) {
    this.wareIsType = wareIsType;
  }

  /**
   * Returns the range bean with start, end, display text and time type, each of which may itself
   * be null.
   */
  public SearchDoubleDateBean getDoubleDate() {
    return doubleDate;
  }

  public void setDoubleDate(SearchDoubleDateBean doubleDate) {
    this.doubleDate = doubleDate;
  }

  public SearchDateBean getDate() {
    return date;
  }

  public void setDate(SearchDateBean date) {
    this.date = date;
  }

  public SearchStatusBean getStatus() {
    return status;
  }

  public void setStatus(SearchStatusBean status) {
    this.status = status;
  }

  public SearchMemberBean getMember() {
    return member;
  }

  public void setMember(SearchMemberBean member) {
    this.member = member;
  }

  public SearchSortBean getSort() {
    return sort;
  }

  public void setSort(SearchSortBean sort) {
    this.sort = sort;
  }

  public SearchRegionBean getRegion() {
    return region;
  }

  public void setRegion(SearchRegionBean region) {
    this.region = region;
  }

  public SearchCustomerLevelBean getCustomerLevel() {
    return customerLevel;
  }

  public void setCustomerLevel(SearchCustomerLevelBean customerLevel) {
    this.customerLevel = customerLevel;
  }

  public SearchCustomerTypeBean getCustomerType() {
    return customerType;
  }

  public void setCustomerType(SearchCustomerTypeBean customerType) {
    this.customerType = customerType;
  }

  public String getTab() {
    return tab;
  }

  public void setTab(String tab) {
    this.tab = tab;
  }

  public SearchWareTypeBean getWareTypeBean() {
    return wareTypeBean;
  }

  public void setWareTypeBean(SearchWareTypeBean wareTypeBean) {
    this.wareTypeBean = wareTypeBean;
  }

  /**
   * Returns 0 for every instance, so the tag cannot tell one SearchResult from another, or from
   * any other event that also reports 0.
   */
  @Override
  public int getTag() {
    return 0;
  }
}
