/*
 * One like on a post, the liking member's id and name, listed in PoastList.praiseList.
 */
package com.torlelio.view.chat.group.model;

import java.io.Serializable;

/**
 * 点赞
 */
public class PraiseList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int memberId;
    private String memberNm;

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

}
