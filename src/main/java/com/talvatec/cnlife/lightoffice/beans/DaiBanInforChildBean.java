/*
 * Serializable record of one child task: an int id, the child flag, progress and status, plus
 * member name, title and date strings.
 */
package com.talvatec.cnlife.lightoffice.beans;

import java.io.Serializable;

/**
 * 任务明细里的一个子任务
 */
public class DaiBanInforChildBean implements Serializable {
	private int id;
	private int child;
	/**
	 * percent and persent are two distinct fields, each with its own accessors; setting one does
	 * not change the other.
	 */
	private int percent;
	private int persent;
	private int status;
	private String memberNm;
	private String taskTitle;
	private String dtDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getPersent() {
		return persent;
	}

	public void setPersent(int persent) {
		this.persent = persent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMemberNm() {
		return memberNm;
	}

	public void setMemberNm(String memberNm) {
		this.memberNm = memberNm;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getDtDate() {
		return dtDate;
	}

	public void setDtDate(String dtDate) {
		this.dtDate = dtDate;
	}
}
