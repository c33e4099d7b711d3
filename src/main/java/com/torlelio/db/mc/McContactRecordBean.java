/*
 * Holds a customer's contact records from a response built on BaseBean, nested two levels deep:
 * the outer data is a ContactRecordDate, whose own data is the list of McRecordBean entries next
 * to a total count. Callers reach a record through getData().getData(), so both levels must be
 * non-null first.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户的联系记录
 */
public class McContactRecordBean extends BaseBean {

    private ContactRecordDate data;

    public ContactRecordDate getData() {
        return data;
    }

    public void setData(ContactRecordDate data) {
        this.data = data;
    }

    /**
     * Page container for the record list and its total count, which reads 0 until set.
     */
    public static class ContactRecordDate {
        private ArrayList<McRecordBean> data;
        private int total;

        public ArrayList<McRecordBean> getData() {
            return data;
        }

        public void setData(ArrayList<McRecordBean> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Serializable so a single record can be passed as a serialized extra; every field is a
     * String, so begin time and duration keep the server's text form.
     */
    public static class McRecordBean implements Serializable {
        private String beginTime;
        private String contactDuration;
        private String note;
        private String reporterName;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getContactDuration() {
            return contactDuration;
        }

        public void setContactDuration(String contactDuration) {
            this.contactDuration = contactDuration;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getReporterName() {
            return reporterName;
        }

        public void setReporterName(String reporterName) {
            this.reporterName = reporterName;
        }
    }
}
