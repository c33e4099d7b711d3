/*
 * One reply under a comment, held in CommentItemBean.rcList: who wrote it, whom it answers, its
 * text and the row it is drawn in, all as plain serializable fields.
 */
package com.torlelio.view.chat.group.model;

import java.io.Serializable;

/**
 * 评论的回复: rcNm is the name of the member answered. rcPosition is the reply's row.
 */
public class RcBean implements Serializable {
    /**
     * Fixed so serialized copies stay readable after new fields are added.
     */
    private static final long serialVersionUID = 1L;

    private int commentId;
    private int memberId;
    private String memberNm;
    private String rcNm;
    private String content;
    private int rcPosition;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getRcNm() {
        return rcNm;
    }

    public void setRcNm(String rcNm) {
        this.rcNm = rcNm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRcPosition() {
        return rcPosition;
    }

    public void setRcPosition(int rcPosition) {
        this.rcPosition = rcPosition;
    }

}
