/*
 * List reply of check-in records: BaseBean fields plus rows, each holding the record id, member
 * name, time and job content.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 外出签到的列表
 */
public class QianDaoListBean extends BaseBean implements Serializable {
	/**
	 * Stays null until set, so check it before looping.
	 */
	private List<QianDaoItems> rows;

	public List<QianDaoItems> getRows() {
		return rows;
	}

	public void setRows(List<QianDaoItems> rows) {
		this.rows = rows;
	}

	/**
	 * 一条签到
	 */
	public static class QianDaoItems implements Serializable {
		/**
		 * A boxed Integer, so a record without an id comes back null; check it before unboxing.
		 */
		private Integer id;
		private String memberNm;
		private String checkTime;
		private String jobContent;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public String getCheckTime() {
			return checkTime;
		}

		public void setCheckTime(String checkTime) {
			this.checkTime = checkTime;
		}

		public String getJobContent() {
			return jobContent;
		}

		public void setJobContent(String jobContent) {
			this.jobContent = jobContent;
		}
	}
}
