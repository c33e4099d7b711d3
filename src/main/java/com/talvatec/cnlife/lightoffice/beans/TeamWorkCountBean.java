/*
 * Holds one member's task totals and completion rate in public fields with plain accessors. Unlike
 * the other beans here it does not implement Serializable.
 */
package com.talvatec.cnlife.lightoffice.beans;

/**
 * @ClassName TeamWorkCountBean.java 团队负责人Bean
 */
public class TeamWorkCountBean {
	public String memberNm;//姓名
	/**
	 * Stored as set and not derived from totalnumber and complete, so the three values can
	 * disagree.
	 */
	public int ratio;//完成率
	public int totalnumber;//任务总数
	public int complete;//完成任务
	public int unfinished;//未完成任务
	
	public String getMemberNm() {
		return memberNm;
	}
	public void setMemberNm(String memberNm) {
		this.memberNm = memberNm;
	}
	public int getRatio() {
		return ratio;
	}
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
	public int getTotalnumber() {
		return totalnumber;
	}
	public void setTotalnumber(int totalnumber) {
		this.totalnumber = totalnumber;
	}
	public int getComplete() {
		return complete;
	}
	public void setComplete(int complete) {
		this.complete = complete;
	}
	public int getUnfinished() {
		return unfinished;
	}
	public void setUnfinished(int unfinished) {
		this.unfinished = unfinished;
	}
	
	
}
