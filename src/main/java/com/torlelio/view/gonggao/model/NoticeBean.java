/*
 * Plain holder for one notice with no logic; every field is a boxed Integer or a String, so any of
 * them may be null when missing from the source.
 */
package com.torlelio.view.gonggao.model;

/**
 * A notice: the platform's carry noticeId and noticeTitle, the company's id and title.
 */
public class NoticeBean {

    private Integer id;
    private Integer noticeId;
    private String noticeTitle;
    private String title;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
