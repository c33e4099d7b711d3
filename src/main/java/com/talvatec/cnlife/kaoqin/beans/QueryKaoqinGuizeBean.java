/*
 * Response on top of BaseBean listing attendance rules as Rows entries. rows stays null when the
 * response has none, so check it before iterating.
 */
package com.talvatec.cnlife.kaoqin.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 考勤规则的列表
 */
public class QueryKaoqinGuizeBean extends BaseBean implements Serializable {
	private List<Rows> rows;

	public List<Rows> getRows() {
		return rows;
	}

	public void setRows(List<Rows> rows) {
		this.rows = rows;
	}

	/**
	 * 一条考勤规则：isMy 1 为本人所在的规则，mnum1 为人数，checkWeeks 为考勤的星期
	 */
	public static class Rows implements Serializable {
		/**
		 * id and mnum1 are boxed and may be null, while isMy is a primitive int, so an absent isMy
		 * reads as 0, not 1.
		 */
		private Integer id;
		private int isMy;
		private String kqgjNm;
		private String tp;
		private String address;
		/**
		 * Kept as one raw string; it is not parsed or checked here.
		 */
		private String checkWeeks;
		private Integer mnum1;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public int getIsMy() {
			return isMy;
		}

		public void setIsMy(int isMy) {
			this.isMy = isMy;
		}

		public String getKqgjNm() {
			return kqgjNm;
		}

		public void setKqgjNm(String kqgjNm) {
			this.kqgjNm = kqgjNm;
		}

		public String getTp() {
			return tp;
		}

		public void setTp(String tp) {
			this.tp = tp;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getCheckWeeks() {
			return checkWeeks;
		}

		public void setCheckWeeks(String checkWeeks) {
			this.checkWeeks = checkWeeks;
		}

		public Integer getMnum1() {
			return mnum1;
		}

		public void setMnum1(Integer mnum1) {
			this.mnum1 = mnum1;
		}
	}
}
