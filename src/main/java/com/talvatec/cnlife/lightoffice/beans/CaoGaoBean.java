/*
 * Serializable pair of a task id and title; the id is a primitive int, so it reads 0 when absent.
 */
package com.talvatec.cnlife.lightoffice.beans;

import java.io.Serializable;

/**
 * 草稿箱的一个任务
 */
public class CaoGaoBean implements Serializable {
	private int id;
	private String taskTitle;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}
}
