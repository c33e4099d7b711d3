/*
 * One post in a group feed as the server sends it: author, time, type, body or link, nested lists
 * of pictures, likes and comments, and the group it belongs to. Its BaseBean comes from
 * view.base.model, not from view.chat.model like the reply beans beside it.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条帖子. tpType "2" is a shared link (topicTitle and url), any other a text with pictures.
 */
public class PoastList extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int topicId;
    private int memberId;
    private String memberNm;
    private String memberHead;
    private String topicTitle;
    private String topiContent;
    /**
     * Kept as sent; nothing here parses the time.
     */
    private String topicTime;
    /**
     * Compare as text: "2".equals(tpType) picks the link form, null or any other value the picture
     * form.
     */
    private String tpType;
    private String url;
    /**
     * Feeds PicsAdapter, which treats a null list as empty.
     */
    private List<PicList> picList;
    /**
     * May be null when the key is missing; each PraiseList holds a member id and name.
     */
    private List<PraiseList> praiseList;
    /**
     * Each CommentItemBean carries its own rcList of replies; its position is filled in locally,
     * not by the reply.
     */
    private List<CommentItemBean> commentList;
    /**
     * An int, while the PGroupInfor requests send groupId as a String.
     */
    private int groupId;
    private String groupNm;
    private String role;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopiContent() {
        return topiContent;
    }

    public void setTopiContent(String topiContent) {
        this.topiContent = topiContent;
    }

    public String getTopicTime() {
        return topicTime;
    }

    public void setTopicTime(String topicTime) {
        this.topicTime = topicTime;
    }

    public String getTpType() {
        return tpType;
    }

    public void setTpType(String tpType) {
        this.tpType = tpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }

    public List<PraiseList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseList> praiseList) {
        this.praiseList = praiseList;
    }

    public List<CommentItemBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentItemBean> commentList) {
        this.commentList = commentList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupNm() {
        return groupNm;
    }

    public void setGroupNm(String groupNm) {
        this.groupNm = groupNm;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
