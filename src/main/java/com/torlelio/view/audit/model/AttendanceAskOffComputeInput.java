package com.torlelio.view.audit.model;

import java.util.Date;

/**
 * Posted as JSON to compute the hours of a leave between two times for one member.
 */
public class AttendanceAskOffComputeInput {

    private String memberId;
    private Date beginTime;
    private Date endTime;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

}
