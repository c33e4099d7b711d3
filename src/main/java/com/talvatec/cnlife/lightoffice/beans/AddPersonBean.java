/*
 * Holds one participant's selection flag, avatar, position value, name and id as a serializable
 * record. Every field is public and also has a plain getter and setter, so callers can read or
 * write it either way.
 */
package com.talvatec.cnlife.lightoffice.beans;

import java.io.Serializable;

/**
 * @ClassName AddPersonBean.java 参与人员Bean
 */
public class AddPersonBean implements Serializable {

	private static final long serialVersionUID = 4166849848514624346L;
	
	/**
	 * The boolean field and its getter share the name isCheck, while the setter is setCheck,
	 * following JavaBean naming for a property called check.
	 */
	public boolean isCheck;//此参与人员是否被选中
	public String headimg;//头像
	public int position;//显示任务指派 
	public String memberNm;//姓名
	public int memberId;//参与人员id
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getMemberNm() {
		return memberNm;
	}
	public void setMemberNm(String memberNm) {
		this.memberNm = memberNm;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	
	

}
