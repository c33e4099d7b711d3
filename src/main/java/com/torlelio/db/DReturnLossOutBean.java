/*
 * Edit draft for a return loss-out document, extending DBaseBean and adding no logic. It holds
 * header values for pro, storage, member, tel, time and remark, the amounts zje, zdzk and cjje,
 * and the goods list serialized into wareJson. companyId and userId scope each draft to one
 * account.
 */
package com.torlelio.db;

/**
 * 退货报损的编辑缓存
 */
public class DReturnLossOutBean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String type;
    /**
     * proType, proId and stkId are boxed Integers, so a draft saved before they are chosen keeps
     * null, and unboxing one into an int would throw NullPointerException.
     */
    private Integer proType;
    private Integer proId;
    private String proName;
    private Integer stkId;
    private String stkName;
    /**
     * memberId is a String while stkId is an Integer, so the ids in this draft do not share one
     * type.
     */
    private String memberId;
    private String memberName;
    private String tel;
    private String time;
    private String remark;
    /**
     * The amounts are Strings, so nothing here rounds or adds them; "12.50" stays exactly as
     * stored and must be parsed before any arithmetic.
     */
    private String zje;
    private String zdzk;
    private String cjje;
    /**
     * Goods stay one JSON string, so the item list exists only after parsing it back.
     */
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

    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getZdzk() {
        return zdzk;
    }

    public void setZdzk(String zdzk) {
        this.zdzk = zdzk;
    }

    public String getCjje() {
        return cjje;
    }

    public void setCjje(String cjje) {
        this.cjje = cjje;
    }

    public String getWareJson() {
        return wareJson;
    }

    public void setWareJson(String wareJson) {
        this.wareJson = wareJson;
    }

}
