/*
 * Serializable holder of eight String fields, each with one getter and one setter, for one product
 * row of a sales summary. Every value, counts included, is kept as text, so no number parsing
 * happens here, and a field that is never set stays null when the row is serialized or turned into
 * JSON.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 提交销售小结的一行商品（xsxj 参数里的 JSON）
 */
public class AddXiaoshou implements Serializable {
	private String wid;
	private String dhNum;
	private String sxNum;
	private String kcNum;
	private String ddNum;
	private String xstp;
	private String xxd;
	private String remo;

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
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

	public String getRemo() {
		return remo;
	}

	public void setRemo(String remo) {
		this.remo = remo;
	}
}
