/*
 * Plain holder for one join request: the applying member's id, name and mobile, when the request
 * was made, and a status code. All of them are set and read through unchecked accessors.
 */
package com.torlelio.view.company.model;

/**
 * 入职申请
 */
public class JoinCompanyBean {
    /**
     * The id fields are boxed Integers, so they stay null when the JSON lacks them.
     */
    private Integer id;
    private Integer memberId;
    private String memberName;
    private String memberMobile;
    private String createTime;
    /**
     * Status is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
