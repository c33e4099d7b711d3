/*
 * Holds nothing of its own. The nested MemberBean carries one department member's id, name and
 * head value through plain getters and setters. The id is a boxed Integer, so it can be null and
 * needs a check before unboxing.
 */
package com.torlelio.view.member.model;

/**
 * 部门成员: a member picked as an approver, executor or copy of an audit.
 */
public class BuMenListBean {

    public static class MemberBean {
        private Integer memberId;
        private String memberNm;
        private String memberHead;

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
    }
}
