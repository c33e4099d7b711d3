/*
 * Serializable department record that holds an id, a name and its member list, with a getter and a
 * setter for each field.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;
import java.util.List;

/** 部门及其成员 */
public class BranchBean implements Serializable {

	/** 部门id */
	private Integer branchId;
	/** 部门名称 */
	private String branchName;
	/** 部门成员 */
	private List<MemberBean> memls2;

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * Returns the stored list itself, or null if none was set; changes made through it change this
	 * bean.
	 */
	public List<MemberBean> getMemls2() {
		return memls2;
	}

	public void setMemls2(List<MemberBean> memls2) {
		this.memls2 = memls2;
	}
}
