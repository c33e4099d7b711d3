/*
 * Holds the details of one attendance rule as a serializable bean: its name, image, workdays,
 * working hours, place with coordinates and distance, several integer settings and two member
 * lists. Every getter returns its field as stored. Every setter overwrites its field with no check
 * or conversion, so callers fill the bean field by field and read it back.
 */
package com.talvatec.cnlife.kaoqin.beans;

import com.torlelio.view.chat.model.BaseBean;
import com.talvatec.cnlife.work.model.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class GuizeDetailBean extends BaseBean {

	/**
	 * Java serialization compares this ID when reading, so changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7091861524476145151L;
	private int id;

	private String kqgjNm;// 考勤规则名称

	private String tp;// 规则图片

	private String checkWeeks;// 工作日 （周）

	private String checkTimes;// 工作时间（上班时间 - 下班时间）

	private String address;// 考勤地点

	/**
	 * Coordinates are kept as strings and are neither parsed nor range-checked here, so any
	 * numeric use must parse them first.
	 */
	private String longitude;// 经度

	private String latitude;// 纬度

	private int yxMeter;// 有效距离

	/**
	 * These int fields read 0 until their setters run, and nothing here bounds their values.
	 */
	private int zzsbTime;

	private int zwxbTime;

	private int sxbtxTime;

	private int isQd;

	/**
	 * Both lists start empty, so their getters return a non-null list unless a setter was given
	 * null.
	 */
	private List<MemberBean> lsit1 = new ArrayList<>();
	private List<MemberBean> lsit2 = new ArrayList<>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKqgjNm() {
		return kqgjNm;
	}

	public void setKqgjNm(String kqgjNm) {
		this.kqgjNm = kqgjNm;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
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

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public int getYxMeter() {
		return yxMeter;
	}

	public void setYxMeter(int yxMeter) {
		this.yxMeter = yxMeter;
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

	public int getSxbtxTime() {
		return sxbtxTime;
	}

	public void setSxbtxTime(int sxbtxTime) {
		this.sxbtxTime = sxbtxTime;
	}

	public int getIsQd() {
		return isQd;
	}

	public void setIsQd(int isQd) {
		this.isQd = isQd;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to it changes this bean.
	 */
	public List<MemberBean> getLsit1() {
		return lsit1;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through here.
	 */
	public void setLsit1(List<MemberBean> lsit1) {
		this.lsit1 = lsit1;
	}

	public List<MemberBean> getLsit2() {
		return lsit2;
	}

	public void setLsit2(List<MemberBean> lsit2) {
		this.lsit2 = lsit2;
	}

}
