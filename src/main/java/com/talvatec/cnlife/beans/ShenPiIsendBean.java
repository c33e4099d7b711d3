/*
 * One page of approvals the user started: BasePageBean plus totalPage and auditList. Each item has
 * an audit number, auditTp, title, current approver, isOver state and stime.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我发起的审批的一页
 */
public class ShenPiIsendBean extends BasePageBean implements Serializable {
	/**
	 * An int, so a reply without it gives 0.
	 */
	private int totalPage;
	private List<ShenPiIsendItemBean> auditList;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<ShenPiIsendItemBean> getAuditList() {
		return auditList;
	}

	public void setAuditList(List<ShenPiIsendItemBean> auditList) {
		this.auditList = auditList;
	}

	/**
	 * 一条审批：auditTp 类型，isOver 2 为已结束，checkNm 当前审批人
	 */
	public static class ShenPiIsendItemBean implements Serializable {
		private String auditNo;
		/**
		 * auditTp is kept as a string, like isOver, so compare it with equals.
		 */
		private String auditTp;
		private String title;
		private String checkNm;
		/**
		 * Compared against the string "2", not a number; a null value simply does not match.
		 */
		private String isOver;
		private String stime;

		public String getAuditNo() {
			return auditNo;
		}

		public void setAuditNo(String auditNo) {
			this.auditNo = auditNo;
		}

		public String getAuditTp() {
			return auditTp;
		}

		public void setAuditTp(String auditTp) {
			this.auditTp = auditTp;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCheckNm() {
			return checkNm;
		}

		public void setCheckNm(String checkNm) {
			this.checkNm = checkNm;
		}

		public String getIsOver() {
			return isOver;
		}

		public void setIsOver(String isOver) {
			this.isOver = isOver;
		}

		public String getStime() {
			return stime;
		}

		public void setStime(String stime) {
			this.stime = stime;
		}
	}
}
