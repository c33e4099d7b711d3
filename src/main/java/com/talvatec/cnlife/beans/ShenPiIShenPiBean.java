/*
 * One page of approvals on BasePageBean, plus totalPage and checkAuditList. Each item has an audit
 * number, title, head image, current approver, isOver state and check time.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我审批的一页
 */
public class ShenPiIShenPiBean extends BasePageBean implements Serializable {
	/**
	 * A primitive int, so a reply without it reads as 0 pages.
	 */
	private int totalPage;
	/**
	 * Named checkAuditList here but auditList in ShenPiIsendBean, so the two pages are read
	 * through different getters.
	 */
	private List<ShenPiIShenPiItemBean> checkAuditList;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<ShenPiIShenPiItemBean> getCheckAuditList() {
		return checkAuditList;
	}

	public void setCheckAuditList(List<ShenPiIShenPiItemBean> checkAuditList) {
		this.checkAuditList = checkAuditList;
	}

	/**
	 * 一条审批：isOver 2 为已结束，checkNm 当前审批人
	 */
	public static class ShenPiIShenPiItemBean implements Serializable {
		private String auditNo;
		private String title;
		private String memberHead;
		private String checkNm;
		/**
		 * Stored as text, so test it with "2".equals(isOver), which also handles null.
		 */
		private String isOver;
		private String checkTime;

		public String getAuditNo() {
			return auditNo;
		}

		public void setAuditNo(String auditNo) {
			this.auditNo = auditNo;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMemberHead() {
			return memberHead;
		}

		public void setMemberHead(String memberHead) {
			this.memberHead = memberHead;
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

		public String getCheckTime() {
			return checkTime;
		}

		public void setCheckTime(String checkTime) {
			this.checkTime = checkTime;
		}
	}
}
