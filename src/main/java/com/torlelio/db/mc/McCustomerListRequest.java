/*
 * Mutable set of filter, paging and sorting parameters for listing customers, each with a plain
 * getter and setter. Multi-value filters such as the relation, type, industry and tag ids are
 * single strings, while source and delFlag are boxed so that leaving them unset (null) can be told
 * apart from any code. No field is validated or cross-checked here.
 */
package com.torlelio.db.mc;

import java.util.ArrayList;

public class McCustomerListRequest {

    /**
     * Primitive, so it reads 0 until set; nothing here decides whether paging starts at 0 or 1.
     */
    private int page;
    private String customerRelationIds;//reponseDTO
    private String customerTypeIds;//reponseDTO 类型
    private String customerIndustryIds;//reponseDTO 行业
    /**
     * Tag ids travel as one string, e.g. tags 3, 7 and 12 as "3,7,12"; no splitting or format
     * check happens here.
     */
    private String tagIds;  //客户标签(customerTag)，多个用逗号分割
    private String syncCloudStatus;//reponseDTO
    private String keyword;
    private String areaKeyword;
    private String addressKeyword;
    private String customerName;
    /**
     * Boxed, so an unset source stays null instead of reading as 0.
     */
    private Integer customerSource;
    private String initSalesmanId;
    private String salesmanId;
    /**
     * Null when never set, which is distinct from the 0 code; the listed codes span -3 to 4 and
     * include negatives, so code must not treat a negative value as unset.
     */
    private Integer delFlag;    ////0正常 公海  1：我的客户 2：下属客户 -1:本地客户  -2备份客户 -3:重复公海 4:不活跃：

    private String specialFilterId;//reponseDTO

    /**
     * The sort choice is kept as a string such as "1" or "2" rather than an int, so comparisons
     * must be made against strings.
     */
    private String orderCondition;//reponseDTO  1:更新时间 2:创建时间,
    /**
     * The setter keeps the given list and the getter returns that same object, so adding ids
     * through either reference changes this request; null until set.
     */
    private ArrayList<Integer> excludeCustomerIds;


    public String getAreaKeyword() {
        return areaKeyword;
    }

    public void setAreaKeyword(String areaKeyword) {
        this.areaKeyword = areaKeyword;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(Integer customerSource) {
        this.customerSource = customerSource;
    }

    public String getInitSalesmanId() {
        return initSalesmanId;
    }

    public void setInitSalesmanId(String initSalesmanId) {
        this.initSalesmanId = initSalesmanId;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public String getCustomerRelationIds() {
        return customerRelationIds;
    }

    public void setCustomerRelationIds(String customerRelationIds) {
        this.customerRelationIds = customerRelationIds;
    }

    public String getCustomerTypeIds() {
        return customerTypeIds;
    }

    public void setCustomerTypeIds(String customerTypeIds) {
        this.customerTypeIds = customerTypeIds;
    }

    public String getCustomerIndustryIds() {
        return customerIndustryIds;
    }

    public void setCustomerIndustryIds(String customerIndustryIds) {
        this.customerIndustryIds = customerIndustryIds;
    }

    public String getSyncCloudStatus() {
        return syncCloudStatus;
    }

    public void setSyncCloudStatus(String syncCloudStatus) {
        this.syncCloudStatus = syncCloudStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAddressKeyword() {
        return addressKeyword;
    }

    public void setAddressKeyword(String addressKeyword) {
        this.addressKeyword = addressKeyword;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getSpecialFilterId() {
        return specialFilterId;
    }

    public void setSpecialFilterId(String specialFilterId) {
        this.specialFilterId = specialFilterId;
    }

    public String getOrderCondition() {
        return orderCondition;
    }

    public void setOrderCondition(String orderCondition) {
        this.orderCondition = orderCondition;
    }

    public ArrayList<Integer> getExcludeCustomerIds() {
        return excludeCustomerIds;
    }

    public void setExcludeCustomerIds(ArrayList<Integer> excludeCustomerIds) {
        this.excludeCustomerIds = excludeCustomerIds;
    }
}
