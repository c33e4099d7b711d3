/*
 * One page of task search results on top of BasePageBean, with its own totalPage and a list of
 * SearchResultItemBean rows. rows may be null when absent.
 */
package com.talvatec.cnlife.lightoffice.beans;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 任务搜索的一页
 */
public class TaskSearchResultBean extends BasePageBean implements Serializable {
	private List<SearchResultItemBean> rows;
	private int totalPage;

	public List<SearchResultItemBean> getRows() {
		return rows;
	}

	public void setRows(List<SearchResultItemBean> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * 搜到的一个任务：isAct 1 为关注的
	 */
	public static class SearchResultItemBean implements Serializable {
		/**
		 * id and parentId are primitives, so an absent parentId reads 0 rather than null.
		 */
		private int id;
		private int parentId;
		private String taskTitle;
		/**
		 * A String, unlike the int flags beside it, so test it with "1".equals(isAct), which also
		 * handles null.
		 */
		private String isAct;
		private int isovertime;
		private int status;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getParentId() {
			return parentId;
		}

		public void setParentId(int parentId) {
			this.parentId = parentId;
		}

		public String getTaskTitle() {
			return taskTitle;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}

		public String getIsAct() {
			return isAct;
		}

		public void setIsAct(String isAct) {
			this.isAct = isAct;
		}

		public int getIsovertime() {
			return isovertime;
		}

		public void setIsovertime(int isovertime) {
			this.isovertime = isovertime;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
