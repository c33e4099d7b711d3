/*
 * A response bean that adds a member list to the fields it inherits from BaseBean. Each nested
 * MemberBean carries a member's id, name and head value through plain getters and setters.
 */
package com.torlelio.view.member.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class MemberListBean extends BaseBean {

    /**
     * Stays null until setList is called.
     */
    private List<MemberBean> list;

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }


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
