/*
 * Offline cache row for one visit-flow record, such as a watermarked photo or a footprint entry,
 * extending DBaseBean. It holds location, remark, pictures as a JSON string, an optional voice
 * clip with its length, and the poster's name and head image. companyId and userId scope each
 * record to one account.
 */
package com.torlelio.db;

/**
 * 拜访流程（拍照水印，我的足迹）的离线缓存
 */
public class DFlowBean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    /**
     * Primitive int, so an unset type reads as 0 rather than null.
     */
    private int type;//WaterMaskEnum
    private String customerName;
    private String address;
    private String longitude;
    private String latitude;
    private String remark;
    private String picJson;//图片（json）
    private String voiceFileUrl;
    /**
     * Primitive long counted in seconds, 0 when no clip is set; a 90-second clip stores 90.
     */
    private long voiceFileTime;//秒
    private String userName;
    private String memberHead;
    private String createTime;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * String overload of setType: "3" stores 3, while null, empty or non-numeric text such as
     * "abc" makes Integer.parseInt throw NumberFormatException and leaves the old type unchanged.
     */
    public void setType(String type) {
        this.type = Integer.parseInt(type);
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }

    public String getVoiceFileUrl() {
        return voiceFileUrl;
    }

    public void setVoiceFileUrl(String voiceFileUrl) {
        this.voiceFileUrl = voiceFileUrl;
    }

    public long getVoiceFileTime() {
        return voiceFileTime;
    }

    public void setVoiceFileTime(long voiceFileTime) {
        this.voiceFileTime = voiceFileTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
