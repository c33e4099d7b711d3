/*
 * One approval template stored in public fields, some of which are also reached through getters
 * and setters.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.member.model.BuMenListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批模板：id 0 为固定的通用审批；imgRes 为列表里的图标，isSy 1 私有 2 公开，mlist 为审批人
 */
public class ShenpiModel implements Serializable {
	/**
	 * All fields are public; tp, isSy and mlist have getters only and memberId has no accessor, so
	 * any write to them goes straight to the field.
	 */
	public int id;
	public String zdyNm;
	public int memberId;
	public int imgRes;
	public String tp;
	public String isSy;
	public List<BuMenListBean.MemberBean> mlist;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getZdyNm() {
		return zdyNm;
	}

	public void setZdyNm(String zdyNm) {
		this.zdyNm = zdyNm;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

	public String getTp() {
		return tp;
	}

	public String getIsSy() {
		return isSy;
	}

	public List<BuMenListBean.MemberBean> getMlist() {
		return mlist;
	}
}
