/*
 * Sub-task list from a reply, on top of BaseBean: rows of sub-tasks, each with an id, a title, an
 * assignee name and a percent value.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 任务的子任务列表
 */
public class ChildLtReqBean extends BaseBean implements Serializable {
	/**
	 * Stays null until set, so check it before looping.
	 */
	private List<ChildLtItems> rows;

	public List<ChildLtItems> getRows() {
		return rows;
	}

	public void setRows(List<ChildLtItems> rows) {
		this.rows = rows;
	}

	/**
	 * 一个子任务
	 */
	public static class ChildLtItems implements Serializable {
		private Integer id;
		private String taskTitle;
		private String memberNm;
		/**
		 * A primitive int, so a missing value reads as 0 rather than null, unlike id.
		 */
		private int percent;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getTaskTitle() {
			return taskTitle;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public int getPercent() {
			return percent;
		}

		public void setPercent(int percent) {
			this.percent = percent;
		}
	}
}
