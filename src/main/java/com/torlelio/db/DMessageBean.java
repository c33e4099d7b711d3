/*
 * LitePal row for one polled or pushed message, scoped by companyId and userId. Most fields mirror
 * the message itself: bankuai, type, the source and sender ids and names, text, time and read
 * flag. The last three, count, title and imgResId, serve only the list display, per their
 * comments.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 消息：一条推送（轮询）的消息
 */
public class DMessageBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * Boxed Integer while type is a String, so the two codes are compared in different ways.
     */
    private Integer bankuai;//MessageModelEnum
    private String type;//MessageTypeEnum
    /**
     * mainId, msgId, memberId, belongId, receiveId, isact and isNeedClean are boxed Integers, so
     * each may be null, and unboxing a null one into an int throws NullPointerException.
     */
    private Integer mainId;//来源id
    private Integer msgId;
    private Integer memberId;//发布人
    private String memberName;
    private String memberHead;
    private Integer belongId;
    private String belongName;
    private String belongMsg;
    private String msgTp;
    private String msg;
    private String addTime;
    private String mark;
    private Integer receiveId;
    private Integer isact;
    private Integer isNeedClean;
    /**
     * Text, not a number, so checks must compare strings "0" and "1"; an unset field is null and
     * equals neither.
     */
    private String isRead;//0未读 1已读
    /**
     * Primitive int, so it starts at 0 on every new instance; a group with three unread messages
     * would be set to 3.
     */
    private int count;//（列表显示）未读数
    private String title;//（列表显示）标题
    /**
     * Defaults to 0, which is never a valid Android resource id, so it must be set before the icon
     * is shown.
     */
    private int imgResId;//（列表显示）图标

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

    public Integer getBankuai() {
        return bankuai;
    }

    public void setBankuai(Integer bankuai) {
        this.bankuai = bankuai;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getMainId() {
        return mainId;
    }

    public void setMainId(Integer mainId) {
        this.mainId = mainId;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public Integer getBelongId() {
        return belongId;
    }

    public void setBelongId(Integer belongId) {
        this.belongId = belongId;
    }

    public String getBelongName() {
        return belongName;
    }

    public void setBelongName(String belongName) {
        this.belongName = belongName;
    }

    public String getBelongMsg() {
        return belongMsg;
    }

    public void setBelongMsg(String belongMsg) {
        this.belongMsg = belongMsg;
    }

    public String getMsgTp() {
        return msgTp;
    }

    public void setMsgTp(String msgTp) {
        this.msgTp = msgTp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Integer getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(Integer receiveId) {
        this.receiveId = receiveId;
    }

    public Integer getIsact() {
        return isact;
    }

    public void setIsact(Integer isact) {
        this.isact = isact;
    }

    public Integer getIsNeedClean() {
        return isNeedClean;
    }

    public void setIsNeedClean(Integer isNeedClean) {
        this.isNeedClean = isNeedClean;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

}
