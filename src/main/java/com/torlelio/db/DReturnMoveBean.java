/*
 * Edit draft for moving returned goods back into storage, extending DBaseBean. It holds two
 * storage pairs, stkId/stkName and stkInId/stkInName, plus type, time, remark, wareId and the
 * goods serialized into wareJson.
 */
package com.torlelio.db;

/**
 * 退货回库的编辑缓存
 */
public class DReturnMoveBean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String type;
    /**
     * Each storage pair keeps its id and name in separate fields, so changing a storage means
     * setting both, or the draft holds a name that no longer matches its id.
     */
    private Integer stkId;
    private String stkName;
    private Integer stkInId;
    private String stkInName;
    private String time;
    private String remark;
    /**
     * A String stored next to wareJson; nothing here keeps it in step with the items inside that
     * JSON.
     */
    private String wareId;
    private String wareJson;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public Integer getStkInId() {
        return stkInId;
    }

    public void setStkInId(Integer stkInId) {
        this.stkInId = stkInId;
    }

    public String getStkInName() {
        return stkInName;
    }

    public void setStkInName(String stkInName) {
        this.stkInName = stkInName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getWareJson() {
        return wareJson;
    }

    public void setWareJson(String wareJson) {
        this.wareJson = wareJson;
    }

}
