/*
 * Profile data for one member's home page, on top of BaseBean. It holds a friend flag, a numeric
 * member id, the name, head image, mobile, and memberGraduated.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;

/**
 * 成员主页的资料：isfriend 为已是好友
 */
public class HPinforBean extends BaseBean implements Serializable {
	/**
	 * The getter is isIsfriend because the field is named isfriend; keep the two in step when
	 * renaming.
	 */
	private boolean isfriend;
	/**
	 * An int rather than an Integer, so a missing id reads as 0.
	 */
	private int memberId;
	private String memberNm;
	private String memberHead;
	private String memberMobile;
	private String memberGraduated;

	public boolean isIsfriend() {
		return isfriend;
	}

	public void setIsfriend(boolean isfriend) {
		this.isfriend = isfriend;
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

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getMemberGraduated() {
		return memberGraduated;
	}

	public void setMemberGraduated(String memberGraduated) {
		this.memberGraduated = memberGraduated;
	}
}
