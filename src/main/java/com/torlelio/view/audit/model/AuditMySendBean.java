/*
 * Maps one page of a list tab's audits. The inherited BaseBean part carries the reply's status and
 * message, total counts every row of the tab, and auditList holds only the rows of this page. Each
 * row is a ShenPiIsendItemBean, and every row value is kept as a String exactly as sent, the time
 * and the isOver flag included. All members are bare getters and setters with no checks.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the audits of a list tab; total counts all rows of the tab.
 */
public class AuditMySendBean extends BaseBean {

    /**
     * A primitive int, so a total that is never set reads as 0, not null.
     */
    private int total;
    /**
     * Stays null until it is set; nothing here puts an empty list in its place.
     */
    private List<ShenPiIsendItemBean> auditList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ShenPiIsendItemBean> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<ShenPiIsendItemBean> auditList) {
        this.auditList = auditList;
    }


    /**
     * Static and Serializable on its own, so a row can exist and be serialized apart from any page
     * object.
     */
    public static class ShenPiIsendItemBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String auditNo;
        private String auditTp;
        private String title;
        private String memberNm;
        private String memberHead;
        private String checkNm;
        /**
         * Kept as text; nothing here turns it into a boolean.
         */
        private String isOver;
        /**
         * Also a plain String, so any parsing or formatting of the time is left to whoever reads
         * it.
         */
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

        public String getCheckNm() {
            return checkNm;
        }

        public void setCheckNm(String checkNm) {
            this.checkNm = checkNm;
        }

        public String getIsOver() {
            return isOver;
        }

        public void setIsOver(String isOver) {
            this.isOver = isOver;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

    }
}
