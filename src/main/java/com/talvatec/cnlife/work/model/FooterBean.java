/*
 * Serializable pair of totals, a quantity and an amount, as boxed Doubles that stay null rather
 * than 0 when unset.
 */
package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 合计：数量和金额
 */
public class FooterBean implements Serializable {
	private Double nums;
	private Double zjs;

	public Double getNums() {
		return nums;
	}

	public void setNums(Double nums) {
		this.nums = nums;
	}

	public Double getZjs() {
		return zjs;
	}

	public void setZjs(Double zjs) {
		this.zjs = zjs;
	}
}
