/*
 * Wraps a list of RizhiList entries on BaseBean; each entry is a Serializable record with an
 * Integer id, an int tp and several text fields. No sorting or grouping is applied here, so rows
 * keep the order they were set in.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 工作汇报的列表
 */
public class RizhiListBean extends BaseBean implements Serializable {
	private List<RizhiList> rows;

	public List<RizhiList> getRows() {
		return rows;
	}

	public void setRows(List<RizhiList> rows) {
		this.rows = rows;
	}

	/**
	 * 一条汇报：tp 1 日报，2 周报，3 月报
	 */
	public static class RizhiList implements Serializable {
		private Integer id;
		/**
		 * Primitive int, so an entry whose tp was never set reads 0, which is outside 1 to 3;
		 * handle that case when branching on it.
		 */
		private int tp;
		private String memberNm;
		/**
		 * fbTime is a plain String; no date parsing or format check happens here.
		 */
		private String fbTime;
		private String gzNr;
		private String gzZj;
		private String gzJh;
		private String gzBz;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public int getTp() {
			return tp;
		}

		public void setTp(int tp) {
			this.tp = tp;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public String getFbTime() {
			return fbTime;
		}

		public void setFbTime(String fbTime) {
			this.fbTime = fbTime;
		}

		public String getGzNr() {
			return gzNr;
		}

		public void setGzNr(String gzNr) {
			this.gzNr = gzNr;
		}

		public String getGzZj() {
			return gzZj;
		}

		public void setGzZj(String gzZj) {
			this.gzZj = gzZj;
		}

		public String getGzJh() {
			return gzJh;
		}

		public void setGzJh(String gzJh) {
			this.gzJh = gzJh;
		}

		public String getGzBz() {
			return gzBz;
		}

		public void setGzBz(String gzBz) {
			this.gzBz = gzBz;
		}
	}
}
