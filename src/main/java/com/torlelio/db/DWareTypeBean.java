/*
 * Stores one product category for a given company and user as a LitePal model. It holds an Integer
 * id, an Integer pid, a name and an Integer leaf value, each behind a plain getter and setter.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 商品分类的离线缓存
 */
public class DWareTypeBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * The three Integer fields can be null until set, so code that unboxes them to int must check
     * first.
     */
    private Integer wareTypeId;
    private Integer pid;
    private String wareTypeNm;
    private Integer wareTypeLeaf;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getWareTypeId() {
        return wareTypeId;
    }

    public void setWareTypeId(Integer wareTypeId) {
        this.wareTypeId = wareTypeId;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getWareTypeNm() {
        return wareTypeNm;
    }

    public void setWareTypeNm(String wareTypeNm) {
        this.wareTypeNm = wareTypeNm;
    }

    public Integer getWareTypeLeaf() {
        return wareTypeLeaf;
    }

    public void setWareTypeLeaf(Integer wareTypeLeaf) {
        this.wareTypeLeaf = wareTypeLeaf;
    }

}
