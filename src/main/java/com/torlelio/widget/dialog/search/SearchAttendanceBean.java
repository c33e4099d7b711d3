/*
 * Holds the attendance type chosen for a search filter.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.AttendanceTypeEnum;

/**
 * 说明：搜索考勤类型
 */
public class SearchAttendanceBean {

    private AttendanceTypeEnum attendanceTypeEnum;

    public SearchAttendanceBean() {

    }

    /**
     * Maps a numeric code through AttendanceTypeEnum.getByType; the no-argument constructor leaves
     * the enum null.
     */
    public SearchAttendanceBean(Integer type) {
        this.attendanceTypeEnum = AttendanceTypeEnum.getByType(type);
    }

    public AttendanceTypeEnum getAttendanceTypeEnum() {
        return attendanceTypeEnum;
    }

    public void setAttendanceTypeEnum(AttendanceTypeEnum attendanceTypeEnum) {
        this.attendanceTypeEnum = attendanceTypeEnum;
    }
}
