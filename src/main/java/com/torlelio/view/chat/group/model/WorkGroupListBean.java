/*
 * One page of groups as the reply sends it: total is a count kept apart from groupList, which
 * holds only this page's rows, each a GroupItem with the group's fields and its flags as string
 * codes.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 工作群列表, one page of the groups the user belongs to.
 */
public class WorkGroupListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * A count separate from groupList, 0 if the reply lacks it.
     */
    private int total;
    /**
     * Null when the key is missing.
     */
    private List<GroupItem> groupList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupItem> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupItem> groupList) {
        this.groupList = groupList;
    }


    /**
     * isOpen: 1 public, 2 private; topFlag: 1 not pinned, 2 pinned; remindFlag: 1 quiet, 2 remind.
     */
    public static class GroupItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private int groupId;
        private String groupNm;
        private String groupDesc;
        private String groupHead;
        /**
         * Kept as an int, unlike the flag fields, which are strings.
         */
        private int groupNum;
        /**
         * Kept as text; nothing here parses it.
         */
        private String creatime;
        private String isOpen;
        /**
         * Flags are strings: test "2".equals(topFlag) for pinned, not a number comparison.
         */
        private String topFlag;
        private String remindFlag;
        private String role;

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

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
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

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

    }
}
