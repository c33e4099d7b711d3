/*
 * One member found by a search, on top of BaseBean, with an id, name, head image, company and
 * description.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;

/**
 * 按手机号搜到的成员
 */
public class SearchMemberInforBean extends BaseBean implements Serializable {
	/**
	 * Spelled meberId, with the getter getMeberId. Whatever fills this bean has to use the same
	 * spelling, so leave it as it stands.
	 */
	private Integer meberId;
	private String memberNm;
	private String memberHead;
	private String memberCompany;
	private String memberDesc;

	public Integer getMeberId() {
		return meberId;
	}

	public void setMeberId(Integer meberId) {
		this.meberId = meberId;
	}

	public String getMemberNm() {
		return memberNm;
	}

	public void setMemberNm(String memberNm) {
		this.memberNm = memberNm;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}

	public String getMemberCompany() {
		return memberCompany;
	}

	public void setMemberCompany(String memberCompany) {
		this.memberCompany = memberCompany;
	}

	public String getMemberDesc() {
		return memberDesc;
	}

	public void setMemberDesc(String memberDesc) {
		this.memberDesc = memberDesc;
	}
}
