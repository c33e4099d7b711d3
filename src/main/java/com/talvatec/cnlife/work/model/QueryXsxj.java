/*
 * A flat Serializable record for one goods line, with no base class and no logic. Only wid is
 * numeric; every quantity is a String, so parse before any arithmetic.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 销售小结的一行商品：商品、到货量、实销量、库存量、档期、销售类型、新鲜度、规格、备注
 */
public class QueryXsxj implements Serializable {
	/**
	 * Integer, so null when absent rather than 0.
	 */
	private Integer wid;
	private String wareNm;
	/**
	 * dhNum, sxNum, kcNum and ddNum are all Strings, so an empty or non-numeric value must be
	 * handled before parsing.
	 */
	private String dhNum;
	private String sxNum;
	private String kcNum;
	private String ddNum;
	private String xstp;
	private String xxd;
	private String wareGg;
	/**
	 * Free text; null when unset.
	 */
	private String remo;

	public Integer getWid() {
		return wid;
	}

	public void setWid(Integer wid) {
		this.wid = wid;
	}

	public String getWareNm() {
		return wareNm;
	}

	public void setWareNm(String wareNm) {
		this.wareNm = wareNm;
	}

	public String getDhNum() {
		return dhNum;
	}

	public void setDhNum(String dhNum) {
		this.dhNum = dhNum;
	}

	public String getSxNum() {
		return sxNum;
	}

	public void setSxNum(String sxNum) {
		this.sxNum = sxNum;
	}

	public String getKcNum() {
		return kcNum;
	}

	public void setKcNum(String kcNum) {
		this.kcNum = kcNum;
	}

	public String getDdNum() {
		return ddNum;
	}

	public void setDdNum(String ddNum) {
		this.ddNum = ddNum;
	}

	public String getXstp() {
		return xstp;
	}

	public void setXstp(String xstp) {
		this.xstp = xstp;
	}

	public String getXxd() {
		return xxd;
	}

	public void setXxd(String xxd) {
		this.xxd = xxd;
	}

	public String getWareGg() {
		return wareGg;
	}

	public void setWareGg(String wareGg) {
		this.wareGg = wareGg;
	}

	public String getRemo() {
		return remo;
	}

	public void setRemo(String remo) {
		this.remo = remo;
	}
}
