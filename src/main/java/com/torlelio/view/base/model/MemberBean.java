/*
 * Describes one member with a row id, a name, a memberId, a memberNm and a head image. BranchBean
 * groups these per department, and MemberListResult returns them from a mobile lookup.
 */
package com.torlelio.view.base.model;

/**
 * 部门成员
 */
public class MemberBean {
    /**
     * PXForgetPwd passes this id, not memberId, of the first match on to its activity.
     */
    private Integer id;
    private String name;
    private Integer memberId;
    private String memberNm;
    private String memberHead;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
