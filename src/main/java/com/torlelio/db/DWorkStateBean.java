/*
 * Holds one clock-in or clock-out record as a LitePal entity: company, user, a state code, a
 * timestamp string and whether the record was automatic. Extending LitePalSupport lets callers
 * save and query these rows directly.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 上下班的状态（考勤）：自动的或手动的
 */
public class DWorkStateBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    private String state;//1上班 2下班
    private String time;//yyyy-MM-dd HH:mm:ss
    /**
     * Marks automatic records as opposed to manual ones; it reads false until set.
     */
    private boolean auto;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

}
