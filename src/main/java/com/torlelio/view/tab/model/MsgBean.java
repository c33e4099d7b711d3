/*
 * Response model for the message list. MsgBean carries the common BaseBean response fields plus
 * msgList, and PXMessage fills it with fastjson from the queryMsgList reply. MsgItemBean is one
 * message: XMessageAdapter shows its sender, text and time, and XMessageFragment reads tp to
 * decide what a tap opens and searches its sender name and text.
 */
package com.torlelio.view.tab.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MsgBean extends BaseBean {
    /**
     * Can be null when the reply has no msgList; XMessageFragment.doMsgList treats null as an
     * empty list.
     */
    private List<MsgItemBean> msgList;

    public List<MsgItemBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgItemBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * 一条消息
     */
    public static class MsgItemBean implements Serializable {
        /**
         * Boxed Integer fields such as id stay null when the JSON lacks them. Primitive fields
         * such as msgId and isact default to 0, and the boolean flags default to false, so a
         * missing value cannot be told apart from zero or false.
         */
        private Integer id;
        private int msgId;
        /**
         * XMessageFragment matches tp with MessageTypeEnum.getByType. Person chats open with
         * memberId and memberNm, group and branch chats open with belongId and belongNm, and
         * company notices use belongId.
         */
        private String tp;
        private String msg;
        private String msgTp;
        /**
         * memberId, memberNm and memberHead describe the sender; memberHead is passed to the chat
         * screen as headurl for every chat type.
         */
        private Integer memberId;
        private String memberNm;
        private String memberHead;
        /**
         * In group and branch chats, belongId and belongNm identify the group the message belongs
         * to; belongMsg is the value the audit detail screen is opened with for audit messages.
         */
        private Integer belongId;
        private String belongNm;
        private String belongMsg;
        /**
         * addtime is kept as a string and shown as received, without parsing.
         */
        private String addtime;
        private String voiceTime;
        private String picUrl;
        private String longitude;
        private String latitude;
        private boolean needSend;
        private boolean sendIng;
        private boolean sendFail;
        private int isact;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsgTp() {
            return msgTp;
        }

        public void setMsgTp(String msgTp) {
            this.msgTp = msgTp;
        }

        public Integer getMemberId() {
            return memberId;
        }

        public void setMemberId(Integer memberId) {
            this.memberId = memberId;
        }

        public String getMemberNm() {
            return memberNm;
        }

        public void setMemberNm(String memberNm) {
            this.memberNm = memberNm;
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

        public String getBelongNm() {
            return belongNm;
        }

        public void setBelongNm(String belongNm) {
            this.belongNm = belongNm;
        }

        public String getBelongMsg() {
            return belongMsg;
        }

        public void setBelongMsg(String belongMsg) {
            this.belongMsg = belongMsg;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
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

        public boolean isNeedSend() {
            return needSend;
        }

        public void setNeedSend(boolean needSend) {
            this.needSend = needSend;
        }

        public boolean isSendIng() {
            return sendIng;
        }

        public void setSendIng(boolean sendIng) {
            this.sendIng = sendIng;
        }

        public boolean isSendFail() {
            return sendFail;
        }

        public void setSendFail(boolean sendFail) {
            this.sendFail = sendFail;
        }

        public int getIsact() {
            return isact;
        }

        public void setIsact(int isact) {
            this.isact = isact;
        }
    }
}
