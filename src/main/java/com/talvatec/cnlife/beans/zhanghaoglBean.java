/*
 * Serializable record of one stored account: five String fields with plain accessors and no
 * validation. Any of the fields may be null.
 */
package com.talvatec.cnlife.beans;

import java.io.Serializable;

/**
 * 登录过的账号：切换账号时用
 */
public class zhanghaoglBean implements Serializable {
	/**
	 * Kept as a String, unlike the Integer ids in the other beans, so compare it with equals.
	 */
	private String mid;
	private String name;
	private String phone;
	private String pwd;
	private String memberHead;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}
}
