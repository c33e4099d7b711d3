/*
 * Carries a collection of search filter selections as one event object, since the class implements
 * IBus.IEvent from xdroidmvp. Each filter sits in its own private field with a plain getter and
 * setter, and there is no constructor logic, validation or method that combines fields. Any field
 * that is never set stays null, so whoever reads an instance gets back exactly the references that
 * were stored. Setters assign the argument directly, so the stored object is the caller's own
 * instance rather than a copy. The tag reported to the event interface is the same constant for
 * every instance.
 */
package com.torlelio.widget.dialog.search;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.SearchResultEnum;
import com.torlelio.db.mc.McCustomerCityAreaBean;
import com.torlelio.db.mc.McCustomerLabelBean;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.db.mc.McDirectoryBean;

/**
 * A mutable bag of optional filter slots with no invariants between them: any number of slots may
 * be set at once, and none is required.
 */
public class SearchResult implements IBus.IEvent {
    /**
     * Every field starts as null and changes only through its setter, so code reading any getter
     * must be ready for null.
     */
    private SearchSortOutBean searchSortOutBean;
    private SearchOrderSaleOrderTypeBean orderSaleOrderTypeBean;
    private SearchMcTagAllBean mcTagAllBean;
    /**
     * Unlike most slots, this one and the three customer bean fields below use types from the
     * db.mc package rather than Search-prefixed beans.
     */
    private McDirectoryBean mcDirectoryBean;
    private SearchMcShowTypeBean mcShowTypeBean;
    private SearchMcShowFolderBean searchMcShowFolderBean;
    private SearchMcTimeTypeBean mcTimeTypeBean;
    /**
     * Both this field and crmTagBean hold db.mc types directly, so a change to those database
     * beans changes what this event carries.
     */
    private McCustomerCityAreaBean cityAreaBean;
    private McCustomerTagBean crmTagBean;
    /**
     * The next three fields share the type McCustomerLabelBean but are kept separate, so setting
     * one label category never overwrites another.
     */
    private McCustomerLabelBean labelBeanType;//客户分类
    private McCustomerLabelBean labelBeanSaleType;//销售方式
    private McCustomerLabelBean labelBeanPartnerType;//往来关系
    private SearchWareNmBean wareNmBean;
    private SearchWareBrandBean wareBrandBean;
    private SearchPszdBean pszdBean;
    private SearchOrderSaleTypeBean orderSaleTypeBean;
    private SearchHzfsBean hzfsBean;
    private SearchLinkmanBean linkmanBean;
    private SearchAddressBean addressBean;
    private SearchMobileBean mobileBean;
    private SearchCustomerSourceBean customerSource;
    private SearchCreateNameBean createName;
    private SearchAttendanceBean attendanceBean;
    private SearchRelateOutNoBean relateOutNoBean;
    private SearchBillNoBean billNoBean;
    private SearchOrderNoBean orderNoBean;
    private SearchRequestTypeBean requestType;
    private SearchStorageBean storage;
    /**
     * This is the only enum-typed slot. Nothing in this class links its value to which other slots
     * are filled, so that pairing is left to the code that builds and reads the event.
     */
    private SearchResultEnum searchResultEnum;
    private SearchOrderTimeTypeBean orderTimeTypeBean;
    private SearchDriverBean driver;
    private SearchPickBean pick;
    /**
     * Stored as a bare String rather than a bean, so any value, including null or an empty string,
     * is kept exactly as passed.
     */
    private String psState;
    /**
     * Holds the general SearchBean alongside the many specific beans; all of them are independent,
     * and nothing here prefers one over another.
     */
    private SearchBean search;
    private SearchWareIsTypeBean wareIsType;
    /**
     * Two separate date slots exist: this one uses SearchDoubleDateBean and the next uses
     * SearchDateBean. Both can be set together, and neither affects the other.
     */
    private SearchDoubleDateBean doubleDate;
    private SearchDateBean date;
    private SearchStatusBean status;
    private SearchMemberBean member;
    private SearchSortBean sort;
    private SearchRegionBean region;//地区
    private SearchCustomerLevelBean customerLevel;//客户等级
    private SearchCustomerTypeBean customerType;//客户类型
    /**
     * Another plain String slot, stored without checks, like psState.
     */
    private String tab;//标签
    private SearchWareTypeBean wareTypeBean;//物料分类


    /**
     * Each getter returns the stored reference itself, so changes made through the returned bean
     * are visible to everyone holding this event.
     */
    public SearchSortOutBean getSearchSortOutBean() {
        return searchSortOutBean;
    }

    /**
     * Each setter replaces the previous value outright; passing null clears the slot.
     */
    public void setSearchSortOutBean(SearchSortOutBean searchSortOutBean) {
        this.searchSortOutBean = searchSortOutBean;
    }

    public SearchOrderSaleOrderTypeBean getOrderSaleOrderTypeBean() {
        return orderSaleOrderTypeBean;
    }

    public void setOrderSaleOrderTypeBean(SearchOrderSaleOrderTypeBean orderSaleOrderTypeBean) {
        this.orderSaleOrderTypeBean = orderSaleOrderTypeBean;
    }

    public SearchMcTagAllBean getMcTagAllBean() {
        return mcTagAllBean;
    }

    public void setMcTagAllBean(SearchMcTagAllBean mcTagAllBean) {
        this.mcTagAllBean = mcTagAllBean;
    }

    public McDirectoryBean getMcDirectoryBean() {
        return mcDirectoryBean;
    }

    public void setMcDirectoryBean(McDirectoryBean mcDirectoryBean) {
        this.mcDirectoryBean = mcDirectoryBean;
    }

    public SearchMcShowTypeBean getMcShowTypeBean() {
        return mcShowTypeBean;
    }

    public void setMcShowTypeBean(SearchMcShowTypeBean mcShowTypeBean) {
        this.mcShowTypeBean = mcShowTypeBean;
    }

    public SearchMcShowFolderBean getSearchMcShowFolderBean() {
        return searchMcShowFolderBean;
    }

    public void setSearchMcShowFolderBean(SearchMcShowFolderBean searchMcShowFolderBean) {
        this.searchMcShowFolderBean = searchMcShowFolderBean;
    }

    public SearchMcTimeTypeBean getMcTimeTypeBean() {
        return mcTimeTypeBean;
    }

    public void setMcTimeTypeBean(SearchMcTimeTypeBean mcTimeTypeBean) {
        this.mcTimeTypeBean = mcTimeTypeBean;
    }

    public McCustomerCityAreaBean getCityAreaBean() {
        return cityAreaBean;
    }

    public void setCityAreaBean(McCustomerCityAreaBean cityAreaBean) {
        this.cityAreaBean = cityAreaBean;
    }

    public McCustomerTagBean getCrmTagBean() {
        return crmTagBean;
    }

    public void setCrmTagBean(McCustomerTagBean crmTagBean) {
        this.crmTagBean = crmTagBean;
    }

    /**
     * Returns the McCustomerLabelBean stored for this category only. The other two label getters
     * read their own fields, even though all three share one type.
     */
    public McCustomerLabelBean getLabelBeanType() {
        return labelBeanType;
    }

    public void setLabelBeanType(McCustomerLabelBean labelBeanType) {
        this.labelBeanType = labelBeanType;
    }

    public McCustomerLabelBean getLabelBeanSaleType() {
        return labelBeanSaleType;
    }

    /**
     * Writes only labelBeanSaleType, so callers must use the matching setter for each of the three
     * label categories.
     */
    public void setLabelBeanSaleType(McCustomerLabelBean labelBeanSaleType) {
        this.labelBeanSaleType = labelBeanSaleType;
    }

    public McCustomerLabelBean getLabelBeanPartnerType() {
        return labelBeanPartnerType;
    }

    public void setLabelBeanPartnerType(McCustomerLabelBean labelBeanPartnerType) {
        this.labelBeanPartnerType = labelBeanPartnerType;
    }

    public SearchWareNmBean getWareNmBean() {
        return wareNmBean;
    }

    public void setWareNmBean(SearchWareNmBean wareNmBean) {
        this.wareNmBean = wareNmBean;
    }

    public SearchWareBrandBean getWareBrandBean() {
        return wareBrandBean;
    }

    public void setWareBrandBean(SearchWareBrandBean wareBrandBean) {
        this.wareBrandBean = wareBrandBean;
    }

    public SearchPszdBean getPszdBean() {
        return pszdBean;
    }

    public void setPszdBean(SearchPszdBean pszdBean) {
        this.pszdBean = pszdBean;
    }

    public SearchOrderSaleTypeBean getOrderSaleTypeBean() {
        return orderSaleTypeBean;
    }

    public void setOrderSaleTypeBean(SearchOrderSaleTypeBean orderSaleTypeBean) {
        this.orderSaleTypeBean = orderSaleTypeBean;
    }

    public SearchHzfsBean getHzfsBean() {
        return hzfsBean;
    }

    public void setHzfsBean(SearchHzfsBean hzfsBean) {
        this.hzfsBean = hzfsBean;
    }

    public SearchLinkmanBean getLinkmanBean() {
        return linkmanBean;
    }

    public void setLinkmanBean(SearchLinkmanBean linkmanBean) {
        this.linkmanBean = linkmanBean;
    }

    public SearchAddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(SearchAddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public SearchMobileBean getMobileBean() {
        return mobileBean;
    }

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

    public SearchAttendanceBean getAttendanceBean() {
        return attendanceBean;
    }

    public void setAttendanceBean(SearchAttendanceBean attendanceBean) {
        this.attendanceBean = attendanceBean;
    }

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

    /**
     * Stores the request type reference without copying; later changes to the bean by the caller
     * show through this event.
     */
    public void setRequestType(SearchRequestTypeBean requestType) {
        this.requestType = requestType;
    }

    /**
     * 仓库
     */
    public SearchStorageBean getStorage() {
        return storage;
    }


    /**
     * Assigns the storage slot directly; no defaulting or null check is done here.
     */
    public void setStorage(SearchStorageBean storage) {
        this.storage = storage;
    }

    public SearchResultEnum getSearchResultEnum() {
        return searchResultEnum;
    }

    /**
     * Setting the enum does not clear or change any other slot, so a reused instance can carry
     * filters left over from an earlier fill.
     */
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

    /**
     * Accepts any String, so callers that compare psState later must handle null and empty values
     * themselves.
     */
    public void setPsState(String psState) {
        this.psState = psState;
    }

    public SearchBean getSearch() {
        return search;
    }

    /**
     * Overwrites the general search bean, leaving every specific filter slot as it was.
     */
    public void setSearch(SearchBean search) {
        this.search = search;
    }

    public SearchWareIsTypeBean getWareIsType() {
        return wareIsType;
    }

    public void setWareIsType(SearchWareIsTypeBean wareIsType) {
        this.wareIsType = wareIsType;
    }

    public SearchDoubleDateBean getDoubleDate() {
        return doubleDate;
    }

    /**
     * Independent of setDate, so both date forms can be populated on the same instance.
     */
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

    /**
     * Stores the tab String as given, with no trimming or check.
     */
    public void setTab(String tab) {
        this.tab = tab;
    }

    public SearchWareTypeBean getWareTypeBean() {
        return wareTypeBean;
    }

    /**
     * This is the last filter setter; like every other one it does a single field assignment.
     */
    public void setWareTypeBean(SearchWareTypeBean wareTypeBean) {
        this.wareTypeBean = wareTypeBean;
    }

    /**
     * Required by IBus.IEvent. Because it returns a constant, the tag cannot tell one SearchResult
     * apart from another, and a receiver has to look at the fields to learn what was selected.
     */
    @Override
    public int getTag() {
        // The same value is returned for every instance whatever the field contents, so changing
        // it would change the tag for every sender at once.
        return 0;
    }
}
