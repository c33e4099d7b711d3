/*
 * A Serializable record of five String fields with getters and setters only.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 一次签到：tp 1-1 上班，1-2 下班
 */
public class kaoqianItemBean implements Serializable {
	/**
	 * upid is text, not a number, so compare it with equals rather than ==.
	 */
	private String upid;
	private String memberName;
	private String checkTime;
	private String locationup;
	/**
	 * tp is a String, so compare the whole text with equals; testing string identity with == is
	 * unreliable.
	 */
	private String tp;

	public String getUpid() {
		return upid;
	}

	public void setUpid(String upid) {
		this.upid = upid;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getLocationup() {
		return locationup;
	}

	public void setLocationup(String locationup) {
		this.locationup = locationup;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}
}
