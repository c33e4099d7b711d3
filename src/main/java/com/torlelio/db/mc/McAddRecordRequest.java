/*
 * Mutable holder for one contact record: each private field has a plain getter and setter, with no
 * validation or conversion, so whatever the caller sets is returned as given, including null
 * strings and codes outside the listed ranges.
 */
package com.torlelio.db.mc;

public class McAddRecordRequest {


    /**
     * Primitive int, so an unset customer id reads as 0 rather than null.
     */
    private int customerId;     //客户id
    private int method;         //0:跟进   1:通话
    /**
     * Defaults to 0 when never set, which is not among the listed tool codes 1 to 7.
     */
    private int tool;           //跟进工具；1:电话;2:面谈;3:微信;4:QQ;5:邮件;6:短信;7:其他
    private String representative;
    private String note;
    /**
     * Begin time, end time and duration are kept as separate strings; nothing here parses them or
     * checks that they agree with each other.
     */
    private String beginTime;
    private String endTime;
    private String contactDuration;
    private String voiceFilePath;   //录音文件路径
    private String voiceTime;   //录音时长


    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getTool() {
        return tool;
    }

    public void setTool(int tool) {
        this.tool = tool;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getContactDuration() {
        return contactDuration;
    }

    public void setContactDuration(String contactDuration) {
        this.contactDuration = contactDuration;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }
}
