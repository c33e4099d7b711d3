/*
 * Wraps rows of KhBf on BaseBean; unlike the order statistics beans, there is no footer list here.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户拜访统计
 */
public class Statement_khbfBean extends BaseBean implements Serializable {
	private List<KhBf> rows;

	public List<KhBf> getRows() {
		return rows;
	}

	public void setRows(List<KhBf> rows) {
		this.rows = rows;
	}

	/**
	 * 一个客户的拜访
	 */
	public static class KhBf implements Serializable {
		/**
		 * All four fields are Strings, bfpl included, so a numeric bfpl must be parsed before any
		 * numeric comparison.
		 */
		private String khNm;
		private String khdjNm;
		private String memberNm;
		/**
		 * Null until set; sorting it as text orders lexically, so "10" comes before "9".
		 */
		private String bfpl;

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

		public String getBfpl() {
			return bfpl;
		}

		public void setBfpl(String bfpl) {
			this.bfpl = bfpl;
		}
	}
}
