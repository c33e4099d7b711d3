/*
 * Holds one copied audit for a list: its number, type, title, read flag and time, all as Strings
 * with bare getters and setters. A read flag of "1" is also what PAuditDetail.updateRead treats as
 * already read.
 */
package com.torlelio.view.audit.model;

import java.io.Serializable;

/**
 * An audit copied to the user; isRead "1" once it has been read.
 */
public class AuditReceiverBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String auditNo;
    private String auditTp;
    private String title;
    /**
     * Under that rule, any value other than "1" means unread.
     */
    private String isRead;
    private String addTime;

    public String getAuditNo() {
        return auditNo;
    }

    public void setAuditNo(String auditNo) {
        this.auditNo = auditNo;
    }

    public String getAuditTp() {
        return auditTp;
    }

    public void setAuditTp(String auditTp) {
        this.auditTp = auditTp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

}
