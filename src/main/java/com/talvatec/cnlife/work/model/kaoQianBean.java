/*
 * Nests attendance in two levels: rows of KaoqianListBean, each pairing a memberName with its own
 * list of kaoqianItemBean records.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 考勤的列表：每人一组
 */
public class kaoQianBean extends BaseBean implements Serializable {
	private List<KaoqianListBean> rows;

	public List<KaoqianListBean> getRows() {
		return rows;
	}

	public void setRows(List<KaoqianListBean> rows) {
		this.rows = rows;
	}

	/**
	 * 一个人的考勤
	 */
	public static class KaoqianListBean implements Serializable {
		private String memberName;
		/**
		 * Each item also carries its own memberName; nothing here keeps the two names equal.
		 */
		private List<kaoqianItemBean> list;

		public String getMemberName() {
			return memberName;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public List<kaoqianItemBean> getList() {
			return list;
		}

		public void setList(List<kaoqianItemBean> list) {
			this.list = list;
		}
	}
}
