/*
 * Response on top of BaseBean wrapping child tasks as ChildrwItems rows.
 * DaiBanInforBean.ZhurwItems reuses the same item type for its childRenWu list, so changing
 * ChildrwItems affects both.
 */
package com.talvatec.cnlife.lightoffice.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 主任务的子任务
 */
public class DaiBanChildLtBean extends BaseBean implements Serializable {
	private List<ChildrwItems> rows;

	public List<ChildrwItems> getRows() {
		return rows;
	}

	public void setRows(List<ChildrwItems> rows) {
		this.rows = rows;
	}

	/**
	 * 一个子任务
	 */
	public static class ChildrwItems implements Serializable {
		/**
		 * Only id is boxed and can be null; percent, status and isovertime are primitive ints that
		 * read 0 when absent.
		 */
		private Integer id;
		private String taskTitle;
		private String memberNm;
		/**
		 * actTime and createTime are raw strings, with no date parsing or format check here.
		 */
		private String actTime;
		private String createTime;
		private int percent;
		private int status;
		private int isovertime;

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

		public String getActTime() {
			return actTime;
		}

		public void setActTime(String actTime) {
			this.actTime = actTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public int getPercent() {
			return percent;
		}

		public void setPercent(int percent) {
			this.percent = percent;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getIsovertime() {
			return isovertime;
		}

		public void setIsovertime(int isovertime) {
			this.isovertime = isovertime;
		}
	}
}
