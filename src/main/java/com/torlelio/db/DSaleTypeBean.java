/*
 * Stores one sales type for a given company and user as a LitePal model, so instances gain
 * LitePal's save and delete calls and each private field maps to a column.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 销售类型的离线缓存
 */
public class DSaleTypeBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * typeId is kept as a String, unlike the Integer ids in the warehouse and product caches.
     */
    private String typeId;
    private String xstpNm;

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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getXstpNm() {
        return xstpNm;
    }

    public void setXstpNm(String xstpNm) {
        this.xstpNm = xstpNm;
    }

}
