/*
 * Holds the day's latest clocking as id, tp, checkTime and location. The getters and setters do no
 * checking or conversion.
 */
package com.torlelio.view.attendance.model;

/**
 * Today's last clocking: tp "1-1" in, "1-2" out.
 */
public class AttendanceTodayLastBean {

    private Integer id;
    private String tp;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String checkTime;
    private String location;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
