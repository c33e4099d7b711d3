/*
 * Holds one comment on a post, with its author, text and the replies to it in rcList; PoastList
 * carries these in its commentList.
 */
package com.torlelio.view.chat.group.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论. position is the post's row, set on the device when the comment is drawn.
 */
public class CommentItemBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private int commentId;
    private int memberId;
    private String memberNm;
    private String content;
    private int position;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Starts as an empty list, so getRcList is not null unless setRcList(null) is called; a reply
     * without the key leaves it empty.
     */
    private List<RcBean> rcList = new ArrayList<>();

    public List<RcBean> getRcList() {
        return rcList;
    }

    public void setRcList(List<RcBean> rcList) {
        this.rcList = rcList;
    }
}
