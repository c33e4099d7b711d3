/*
 * Holds one ware type's fields, all boxed Integer or String, plus two lists of the same type, so
 * one object can carry further WareTypeBean objects nested to any depth. Every field starts null,
 * and the getters and setters pass values through unchanged with no checks.
 */
package com.zenmelio.cashier.data;

import java.util.List;

public class WareTypeBean {
    /**
     * Boxed Integer: unboxing a null into int throws NullPointerException, and == compares
     * references, so two Integer values of 1000 may differ under == while equal under equals.
     */
    private Integer waretypeId;

    private String waretypeNm;

    private Integer waretypePid;

    private String waretypePath;

    /**
     * Text, not a boolean, so callers must compare its contents; both null and empty are possible.
     */
    private String waretypeLeaf;

    private Integer noCompany;

    private Integer serviceWare;

    private Integer shopQy;

    private Integer isType;

    private Integer sort;

    private String parentSelfSort;

    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    private String updateTime;

    private Integer sourceWaretypeId;

    public Integer getWaretypeId() {
        return waretypeId;
    }

    public void setWaretypeId(Integer waretypeId) {
        this.waretypeId = waretypeId;
    }

    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }

    public Integer getWaretypePid() {
        return waretypePid;
    }

    public void setWaretypePid(Integer waretypePid) {
        this.waretypePid = waretypePid;
    }

    public String getWaretypePath() {
        return waretypePath;
    }

    public void setWaretypePath(String waretypePath) {
        this.waretypePath = waretypePath;
    }

    public String getWaretypeLeaf() {
        return waretypeLeaf;
    }

    public void setWaretypeLeaf(String waretypeLeaf) {
        this.waretypeLeaf = waretypeLeaf;
    }

    public Integer getNoCompany() {
        return noCompany;
    }

    public void setNoCompany(Integer noCompany) {
        this.noCompany = noCompany;
    }

    public Integer getServiceWare() {
        return serviceWare;
    }

    public void setServiceWare(Integer serviceWare) {
        this.serviceWare = serviceWare;
    }

    public Integer getShopQy() {
        return shopQy;
    }

    public void setShopQy(Integer shopQy) {
        this.shopQy = shopQy;
    }

    public Integer getIsType() {
        return isType;
    }

    public void setIsType(Integer isType) {
        this.isType = isType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getParentSelfSort() {
        return parentSelfSort;
    }

    public void setParentSelfSort(String parentSelfSort) {
        this.parentSelfSort = parentSelfSort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getSourceWaretypeId() {
        return sourceWaretypeId;
    }

    public void setSourceWaretypeId(Integer sourceWaretypeId) {
        this.sourceWaretypeId = sourceWaretypeId;
    }

    /**
     * Both lists hold WareTypeBean itself, so a recursive walk must treat a null list as the end
     * of that branch at each level.
     */
    private List<WareTypeBean> typeList;
    private List<WareTypeBean> list;

    public List<WareTypeBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<WareTypeBean> typeList) {
        this.typeList = typeList;
    }

    public List<WareTypeBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getList.
     */
    public void setList(List<WareTypeBean> list) {
        this.list = list;
    }
}
