/*
 * A Serializable record of five fields; only applyNo is numeric, and the rest are Strings.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 角色的一个应用：menuNm qwb 或 qwfw 为所在的页，dataTp 为数据范围
 */
public class applyListBean implements Serializable {
	private String menuNm;
	private String applyCode;
	/**
	 * Integer, so null when absent; check before unboxing.
	 */
	private Integer applyNo;
	private String dataTp;
	/**
	 * mids is a single String, not a list; any separator inside it is left for the reader to
	 * split.
	 */
	private String mids;

	public String getMenuNm() {
		return menuNm;
	}

	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public Integer getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(Integer applyNo) {
		this.applyNo = applyNo;
	}

	public String getDataTp() {
		return dataTp;
	}

	public void setDataTp(String dataTp) {
		this.dataTp = dataTp;
	}

	public String getMids() {
		return mids;
	}

	public void setMids(String mids) {
		this.mids = mids;
	}
}
