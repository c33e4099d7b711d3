/*
 * Serializable record of one approval step. It holds the approver's id, name and head image, the
 * waiting flag, the answer code, the answer time and dsc.
 */
package com.torlelio.view.audit.model;

import java.io.Serializable;

/**
 * One approver's step in an audit. isCheck "1" marks the step waiting now; checkTp is the answer
 * (1 agreed, 2 refused, 3 handed on, 4 returned).
 */
public class AuditCheckBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Boxed, so it stays null when the reply omits it.
     */
    private Integer memberId;
    private String memberNm;
    private String memberHead;
    /**
     * Text flag: test it with a string comparison against "1", not a numeric one.
     */
    private String isCheck;
    /**
     * Text code, so a switch or equals must use strings; for example, "2" marks a refusal.
     */
    private String checkTp;
    private String checkTime;
    private String dsc;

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

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getCheckTp() {
        return checkTp;
    }

    public void setCheckTp(String checkTp) {
        this.checkTp = checkTp;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

}
