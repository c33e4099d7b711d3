/*
 * Serializable member record with an id, a name and a head image value, each with a getter and a
 * setter; the boxed id stays null when unset.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/** 成员 */
public class MemberBean implements Serializable {

	/** 成员id */
	private Integer memberId;
	/** 姓名 */
	private String memberNm;
	/** 头像 */
	private String memberHead;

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

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}
}
