/*
 * Holds one page of visit plans: PlanCall rows, a page count and two Integer counters, added to
 * BasePageBean's paging fields. The counters are stored values, not derived from rows, so they can
 * describe more entries than this page holds.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访计划的一页：coun1 已完成数，coun2 未完成数
 */
public class QueryPlanCallonBean extends BasePageBean implements Serializable {
	private List<PlanCall> rows;
	/**
	 * int, so 0 when unset; coun1 and coun2 below are Integer and stay null instead.
	 */
	private int totalPage;
	/**
	 * Nothing here keeps coun1 plus coun2 equal to the number of rows; both are stored exactly as
	 * given.
	 */
	private Integer coun1;
	private Integer coun2;

	public List<PlanCall> getRows() {
		return rows;
	}

	public void setRows(List<PlanCall> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public Integer getCoun1() {
		return coun1;
	}

	public void setCoun1(Integer coun1) {
		this.coun1 = coun1;
	}

	public Integer getCoun2() {
		return coun2;
	}

	public void setCoun2(Integer coun2) {
		this.coun2 = coun2;
	}

	/**
	 * 一条拜访计划：isWc 1 为已完成
	 */
	public static class PlanCall implements Serializable {
		/**
		 * The Integer fields may be null; test them before unboxing, since unboxing a null Integer
		 * throws NullPointerException.
		 */
		private Integer id;
		private Integer cid;
		private String khNm;
		private String linkman;
		private String tel;
		private String address;
		private String memberNm;
		private String branchName;
		private String scbfDate;
		/**
		 * Integer, not int: an unset value is null, so compare with equals or check for null
		 * before unboxing into an int.
		 */
		private Integer isWc;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getCid() {
			return cid;
		}

		public void setCid(Integer cid) {
			this.cid = cid;
		}

		public String getKhNm() {
			return khNm;
		}

		public void setKhNm(String khNm) {
			this.khNm = khNm;
		}

		public String getLinkman() {
			return linkman;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public String getBranchName() {
			return branchName;
		}

		public void setBranchName(String branchName) {
			this.branchName = branchName;
		}

		public String getScbfDate() {
			return scbfDate;
		}

		public void setScbfDate(String scbfDate) {
			this.scbfDate = scbfDate;
		}

		public Integer getIsWc() {
			return isWc;
		}

		public void setIsWc(Integer isWc) {
			this.isWc = isWc;
		}
	}
}
