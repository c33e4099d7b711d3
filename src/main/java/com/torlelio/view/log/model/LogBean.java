/*
 * Serializable so a log can travel as an intent extra, as LookLogFragment does when it opens
 * LogDetailActivity with the "log" key. Besides the fields, getLabels and getTpName map the type
 * number to the texts used by the list rows, the detail screen and the write form. Any type other
 * than 2 or 3 falls into the default branch of both and is handled as a 日报.
 */
package com.torlelio.view.log.model;

import java.io.Serializable;

/**
 * 工作日志. tp 1 日报, 2 周报, 3 月报; gzNr, gzZj, gzJh and gzBz are the report's four parts (their
 * labels depend on tp), remo its remarks, fbTime when it was sent.
 */
public class LogBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form readable when the class is changed.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer memberId;
    private String memberNm;
    /**
     * A primitive int, so an unset type is 0, which getLabels and getTpName both treat as 日报.
     */
    private int tp;
    private String fbTime;
    private String gzNr;
    private String gzZj;
    private String gzJh;
    private String gzBz;
    private String remo;
    /**
     * Sent by PLogWrite only when non-empty; the write form never sets it.
     */
    private String receiverIds;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public String getFbTime() {
        return fbTime;
    }

    public void setFbTime(String fbTime) {
        this.fbTime = fbTime;
    }

    public String getGzNr() {
        return gzNr;
    }

    public void setGzNr(String gzNr) {
        this.gzNr = gzNr;
    }

    public String getGzZj() {
        return gzZj;
    }

    public void setGzZj(String gzZj) {
        this.gzZj = gzZj;
    }

    public String getGzJh() {
        return gzJh;
    }

    public void setGzJh(String gzJh) {
        this.gzJh = gzJh;
    }

    public String getGzBz() {
        return gzBz;
    }

    public void setGzBz(String gzBz) {
        this.gzBz = gzBz;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    /**
     * The labels of the four parts for a type; a 日报 has no fourth part (null).
     */
    public static String[] getLabels(int tp) {
        // A new array on every call, so a caller can change it without affecting others. Element 3
        // is null in the default branch, and callers test it to hide the fourth part.
        switch (tp) {
            case 2:
                return new String[]{"本周完成工作：", "本周工作总结：", "下周工作计划：", "需调协与帮助："};
            case 3:
                return new String[]{"本月工作内容：", "本月工作总结：", "下月工作计划：", "需调协与支持："};
            default:
                return new String[]{"今日完成工作：", "未完成工作：", "需调协工作：", null};
        }
    }

    /**
     * 日报, 周报 or 月报
     */
    public static String getTpName(int tp) {
        // E.g. tp 2 gives 周报, 3 gives 月报, and 0, 1 or any other value gives 日报.
        return tp == 2 ? "周报" : (tp == 3 ? "月报" : "日报");
    }
}
