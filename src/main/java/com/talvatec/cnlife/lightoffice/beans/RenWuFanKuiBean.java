/*
 * Serializable record of one feedback entry: int id and nid, a progress value, plus remark and
 * date strings, with plain accessors only.
 */
package com.talvatec.cnlife.lightoffice.beans;

import java.io.Serializable;

/**
 * 任务的一条反馈：进度 persent 和概述 remarks
 */
public class RenWuFanKuiBean implements Serializable {
	private int id;
	private int nid;
	/**
	 * Progress is an int with no range check here, and it reads 0 when absent.
	 */
	private int persent;
	private String remarks;
	private String dtDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNid() {
		return nid;
	}

	public void setNid(int nid) {
		this.nid = nid;
	}

	public int getPersent() {
		return persent;
	}

	public void setPersent(int persent) {
		this.persent = persent;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getDtDate() {
		return dtDate;
	}

	public void setDtDate(String dtDate) {
		this.dtDate = dtDate;
	}
}
