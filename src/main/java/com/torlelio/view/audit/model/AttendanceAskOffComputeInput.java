package com.torlelio.view.audit.model;

/**
 * Posted as JSON to compute the hours of a leave between two times for one member.
 */
public class AttendanceAskOffComputeInput {

    private String memberId;
    private String beginTime;
    private String endTime;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
