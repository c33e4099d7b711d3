/*
 * Reply of the group-detail request, which PGroupInfor.getGroupInfor parses with fastjson and
 * hands to the screen only when state is true. Beside the group's own fields it carries pin,
 * reminder and shield settings as string codes and two member lists, admins and everyone, each as
 * its own nested type. Keys missing from the reply leave their field null or 0.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 群详情: the group fields sit at the top of the reply, next to state and msg. role is empty when
 * the user is not a member ("1" creator, "2" admin, "3" member).
 */
public class GroupInforBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * An int here, while the PGroupInfor requests take groupId as a String.
     */
    private int groupId;
    private String groupNm;
    private String groupDesc;
    private String groupHead;
    private String creatime;
    private int memberId;
    private String memberNm;
    private String memberHead;
    /**
     * Compared as text: "1".equals(role) for the creator, and an empty role matches none of the
     * codes.
     */
    private String role;
    /**
     * Same codes as PGroupInfor.setZhiDing sends: "1" not pinned, "2" pinned.
     */
    private String topFlag;
    /**
     * Same codes as PGroupInfor.setNoNotify sends: "1" no disturbance, "2" remind.
     */
    private String remindFlag;
    /**
     * Same codes as PGroupInfor.setPBGuangli sends: "1" shield, "2" no shield.
     */
    private String leadShield;
    private String isOpen;
    /**
     * Null when the reply has no admin list; check before iterating.
     */
    private List<AdminList> adminList;
    /**
     * Null when absent, like adminList.
     */
    private List<MemberList> memList;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupNm() {
        return groupNm;
    }

    public void setGroupNm(String groupNm) {
        this.groupNm = groupNm;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupHead() {
        return groupHead;
    }

    public void setGroupHead(String groupHead) {
        this.groupHead = groupHead;
    }

    /**
     * Kept as the text sent; nothing here parses it.
     */
    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(String remindFlag) {
        this.remindFlag = remindFlag;
    }

    public String getLeadShield() {
        return leadShield;
    }

    public void setLeadShield(String leadShield) {
        this.leadShield = leadShield;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public List<AdminList> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<AdminList> adminList) {
        this.adminList = adminList;
    }

    public List<MemberList> getMemList() {
        return memList;
    }

    public void setMemList(List<MemberList> memList) {
        this.memList = memList;
    }


    /**
     * 管理员
     */
    public static class AdminList implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Same three fields as MemberList, yet a separate type, so a list of one cannot be
         * assigned to the other.
         */
        private int memberId;
        private String memberNm;
        private String memberHead;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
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

    }

    /**
     * 成员
     */
    public static class MemberList implements Serializable {
        private static final long serialVersionUID = 1L;

        private int memberId;
        private String memberNm;
        private String memberHead;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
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

    }
}
