/*
 * One reply to a log, one element of the rows parsed from the reply list; LogDetailActivity's
 * CommentAdapter shows its member name, time and content.
 */
package com.torlelio.view.log.model;

/**
 * 日志回复
 */
public class LogCommentBean {

    private Integer id;
    /**
     * The log replied to.
     */
    private Integer logId;
    private String memberNm;
    private String content;
    private String addTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLogId() {
        return logId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

}
