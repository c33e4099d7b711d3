/*
 * Holds a smaller form of one attendance rule: its name, workdays, hours, address and two integer
 * settings. Its plain getters and setters store and return the values unchanged.
 */
package com.talvatec.cnlife.kaoqin.beans;

import com.torlelio.view.chat.model.BaseBean;

public class MineGuizeDetailBean extends BaseBean {

	/**
	 * Java serialization checks this ID on reading, so changing it breaks loading of previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 4441501954407675108L;

	private String kqgjNm;// 考勤规则名称

	private String checkWeeks;// 工作日 （周）

	private String checkTimes;// 工作时间（上班时间 - 下班时间）

	private String address;// 考勤地点

	/**
	 * Both int fields read 0 until their setters run.
	 */
	private int zzsbTime;

	private int zwxbTime;

	public String getKqgjNm() {
		return kqgjNm;
	}

	public void setKqgjNm(String kqgjNm) {
		this.kqgjNm = kqgjNm;
	}

	public String getCheckWeeks() {
		return checkWeeks;
	}

	public void setCheckWeeks(String checkWeeks) {
		this.checkWeeks = checkWeeks;
	}

	public String getCheckTimes() {
		return checkTimes;
	}

	public void setCheckTimes(String checkTimes) {
		this.checkTimes = checkTimes;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getZzsbTime() {
		return zzsbTime;
	}

	public void setZzsbTime(int zzsbTime) {
		this.zzsbTime = zzsbTime;
	}

	public int getZwxbTime() {
		return zwxbTime;
	}

	public void setZwxbTime(int zwxbTime) {
		this.zwxbTime = zwxbTime;
	}

}
