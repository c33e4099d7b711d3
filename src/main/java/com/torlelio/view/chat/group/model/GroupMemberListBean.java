/*
 * Reply holding a group's members: BaseBean supplies state and msg, and members gives one
 * GroupMemberItem each with id, name, head, role and firstChar.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply has no members key.
     */
    private List<GroupMemberItem> members;

    public List<GroupMemberItem> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMemberItem> members) {
        this.members = members;
    }


    /**
     * role: "1" creator, "2" admin, "3" member. firstChar groups the names by their first letter.
     */
    public static class GroupMemberItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private int memberId;
        private String memberNm;
        private String memberHead;
        /**
         * A string code, so compare with "2".equals(role) rather than as a number.
         */
        private String role;
        /**
         * Not derived here from memberNm; it is whatever the reply sends.
         */
        private String firstChar;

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

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
        }

    }
}
