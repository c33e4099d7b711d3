/*
 * Department list taken from a reply: a state flag plus deptList. Each item carries a branch id, a
 * name and the ischild marker. Being Serializable, instances can be put into an Intent or Bundle.
 */
package com.talvatec.cnlife.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 部门列表：ischild 1 为有下级部门
 */
public class BuMengListBean implements Serializable {
	private boolean state;
	private List<BuMengItemBean> deptList;

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public List<BuMengItemBean> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<BuMengItemBean> deptList) {
		this.deptList = deptList;
	}

	/**
	 * 一个部门
	 */
	public static class BuMengItemBean implements Serializable {
		private Integer branchId;
		private String branchName;
		/**
		 * Held as text, so "1".equals(getIschild()) tests it and also copes with null.
		 */
		private String ischild;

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

		public String getIschild() {
			return ischild;
		}

		public void setIschild(String ischild) {
			this.ischild = ischild;
		}
	}
}
