package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 销售类型的离线缓存
 */
public class DSaleTypeBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    private Integer typeId;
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

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getXstpNm() {
        return xstpNm;
    }

    public void setXstpNm(String xstpNm) {
        this.xstpNm = xstpNm;
    }

}
