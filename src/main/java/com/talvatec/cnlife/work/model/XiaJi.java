/*
 * A plain Serializable record of three fields with getters and setters and no other logic.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/** 下级商品 */
public class XiaJi implements Serializable {

	/** 商品id */
	private Integer wareId;
	/** 商品名称 */
	private String wareNm;
	/** 规格 */
	private String wareGg;

	/**
	 * Returns null when no id was set, since the field is a boxed Integer.
	 */
	public Integer getWareId() {
		return wareId;
	}

	public void setWareId(Integer wareId) {
		this.wareId = wareId;
	}

	public String getWareNm() {
		return wareNm;
	}

	public void setWareNm(String wareNm) {
		this.wareNm = wareNm;
	}

	public String getWareGg() {
		return wareGg;
	}

	public void setWareGg(String wareGg) {
		this.wareGg = wareGg;
	}
}
