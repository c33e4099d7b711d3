/*
 * Holds the attendance type chosen as a search filter; the Integer constructor maps a code through
 * AttendanceTypeEnum.getByType, and the no-arg constructor leaves the type null.
 */
package com.zenmelio.cashier.data.search;

import com.zenmelio.cashier.data.eunm.AttendanceTypeEnum;

public class SearchAttendanceBean {

  private AttendanceTypeEnum attendanceTypeEnum;

  public SearchAttendanceBean() {
  }

  public SearchAttendanceBean(Integer type) {
    attendanceTypeEnum = AttendanceTypeEnum.getByType(type);
  }

  public AttendanceTypeEnum getAttendanceTypeEnum() {
    return attendanceTypeEnum;
  }

  public void setAttendanceTypeEnum(AttendanceTypeEnum attendanceTypeEnum) {
    this.attendanceTypeEnum = attendanceTypeEnum;
  }
}
