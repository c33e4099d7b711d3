/*
 * One page of main tasks on top of BasePageBean, with its own totalPage field. Each ZhurwItems can
 * carry its children as a list of ChildrwItems taken from DaiBanChildLtBean.
 */
package com.talvatec.cnlife.lightoffice.beans;

import com.talvatec.cnlife.lightoffice.beans.DaiBanChildLtBean.ChildrwItems;
import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 待办（主任务）的一页
 */
public class DaiBanInforBean extends BasePageBean implements Serializable {
	private List<ZhurwItems> rows;
	/**
	 * Primitive, so it reads 0 when the response omits it.
	 */
	private int totalPage;

	public List<ZhurwItems> getRows() {
		return rows;
	}

	public void setRows(List<ZhurwItems> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * 一个主任务：child 1 为有子任务，isovertime 1 为超期
	 */
	public static class ZhurwItems implements Serializable {
		private Integer id;
		private String taskTitle;
		private String memberNm;
		private String actTime;
		private String createTime;
		private int percent;
		private int status;
		/**
		 * child and isovertime are int flags that read 0 when absent, not 1.
		 */
		private int child;
		private int isovertime;
		/**
		 * Independent of child: nothing here keeps the flag and this list in step, so check the
		 * list for null before using it.
		 */
		private List<ChildrwItems> childRenWu;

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

		public int getChild() {
			return child;
		}

		public void setChild(int child) {
			this.child = child;
		}

		public int getIsovertime() {
			return isovertime;
		}

		public void setIsovertime(int isovertime) {
			this.isovertime = isovertime;
		}

		public List<ChildrwItems> getChildRenWu() {
			return childRenWu;
		}

		public void setChildRenWu(List<ChildrwItems> childRenWu) {
			this.childRenWu = childRenWu;
		}
	}
}
