/*
 * Holds one shift: its id, name, and start and end clock times. The times are stored as plain
 * strings with no checks.
 */
package com.torlelio.view.attendance.model;

/**
 * 班次: its name and the times to clock in (sbTime) and out (xbTime), HH:mm.
 */
public class WorkClassBean {

    private Integer id;
    private String bcName;
    /**
     * Stored as text; nothing here enforces the HH:mm form.
     */
    private String sbTime;
    /**
     * Nothing here requires it to be later than sbTime.
     */
    private String xbTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getSbTime() {
        return sbTime;
    }

    public void setSbTime(String sbTime) {
        this.sbTime = sbTime;
    }

    public String getXbTime() {
        return xbTime;
    }

    public void setXbTime(String xbTime) {
        this.xbTime = xbTime;
    }

}
