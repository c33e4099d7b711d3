/*
 * One goods line nested in Statement_xsddBean.Xsdd's list1: wareNm and xsTp are text, while
 * wareDj, wareNum and wareZj are Double.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 订单的一个商品
 */
public class Statement_list1Bean implements Serializable {
	private String wareNm;
	private String xsTp;
	private Double wareDj;
	private Double wareNum;
	/**
	 * Stored as given; nothing here checks it against wareDj times wareNum.
	 */
	private Double wareZj;

	public String getWareNm() {
		return wareNm;
	}

	public void setWareNm(String wareNm) {
		this.wareNm = wareNm;
	}

	public String getXsTp() {
		return xsTp;
	}

	public void setXsTp(String xsTp) {
		this.xsTp = xsTp;
	}

	public Double getWareDj() {
		return wareDj;
	}

	public void setWareDj(Double wareDj) {
		this.wareDj = wareDj;
	}

	public Double getWareNum() {
		return wareNum;
	}

	public void setWareNum(Double wareNum) {
		this.wareNum = wareNum;
	}

	public Double getWareZj() {
		return wareZj;
	}

	public void setWareZj(Double wareZj) {
		this.wareZj = wareZj;
	}
}
