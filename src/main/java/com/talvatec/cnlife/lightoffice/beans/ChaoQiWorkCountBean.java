/*
 * Plain serializable record with an int id and three strings for the member name, title and
 * actTime. Times stay unparsed strings, and the class has accessors only.
 */
package com.talvatec.cnlife.lightoffice.beans;

import java.io.Serializable;

/**
 * 超期的一个任务：actTime 为结束时间
 */
public class ChaoQiWorkCountBean implements Serializable {
	private int id;
	private String memberNm;
	private String taskTitle;
	private String actTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getActTime() {
		return actTime;
	}

	public void setActTime(String actTime) {
		this.actTime = actTime;
	}
}
