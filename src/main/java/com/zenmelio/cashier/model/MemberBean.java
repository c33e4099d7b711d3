/*
 * One member under a department, identified by a boxed Integer id and a name; Constans.memberMap
 * holds objects of this type under Integer keys.
 */
package com.zenmelio.cashier.model;

/**
 * 部门下的成员：id 和名称
 */
public class MemberBean {
    private Integer memberId;
    private String memberNm;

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
}
