/*
 * Response model that adds a single AttendanceTodayLastBean payload to BaseBean, filled through
 * setData when PAttendance parses it.
 */
package com.torlelio.view.attendance.model;

import com.torlelio.view.base.model.BaseBean;

public class AttendanceTodayLastResult extends BaseBean {

    private AttendanceTodayLastBean data;

    public AttendanceTodayLastBean getData() {
        return data;
    }

    public void setData(AttendanceTodayLastBean data) {
        this.data = data;
    }
}
