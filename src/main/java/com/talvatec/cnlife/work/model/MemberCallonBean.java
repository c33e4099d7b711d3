/*
 * One page of visit rows on top of BasePageBean, with totalPage as a primitive int that defaults
 * to 0. Each row is a YwCanllon, which CallOnRecordActivity receives through getSerializableExtra,
 * so the nested class must stay Serializable.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 业务员拜访的一页
 */
public class MemberCallonBean extends BasePageBean implements Serializable {
	private int totalPage;
	private List<YwCanllon> rows;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Null when the reply had no rows; CallOnQueryActivity checks for that before copying.
	 */
	public List<YwCanllon> getRows() {
		return rows;
	}

	public void setRows(List<YwCanllon> rows) {
		this.rows = rows;
	}

	/**
	 * 一次拜访
	 */
	public static class YwCanllon implements Serializable {
		/**
		 * Boxed, so a row without an id keeps null rather than 0.
		 */
		private Integer id;
		private String khNm;
		private String khdjNm;
		private String memberNm;
		private String bfbz;
		private String timed;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getKhNm() {
			return khNm;
		}

		public void setKhNm(String khNm) {
			this.khNm = khNm;
		}

		public String getKhdjNm() {
			return khdjNm;
		}

		public void setKhdjNm(String khdjNm) {
			this.khdjNm = khdjNm;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public String getBfbz() {
			return bfbz;
		}

		public void setBfbz(String bfbz) {
			this.bfbz = bfbz;
		}

		public String getTimed() {
			return timed;
		}

		public void setTimed(String timed) {
			this.timed = timed;
		}
	}
}
