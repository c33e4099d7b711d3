/*
 * Holds product rows of type Cpdd plus a footer list of FooterBean, both null until set. Unlike
 * the String amounts in the store report bean, Cpdd keeps its numbers as Double.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 产品订单统计
 */
public class Statement_cpddBean extends BaseBean implements Serializable {
	private List<Cpdd> rows;
	private List<FooterBean> footer;

	public List<Cpdd> getRows() {
		return rows;
	}

	public void setRows(List<Cpdd> rows) {
		this.rows = rows;
	}

	public List<FooterBean> getFooter() {
		return footer;
	}

	public void setFooter(List<FooterBean> footer) {
		this.footer = footer;
	}

	/**
	 * 一个产品的统计
	 */
	public static class Cpdd implements Serializable {
		private String wareNm;
		private String xsTp;
		/**
		 * Boxed Double, so each value may be null, and unboxing a null into double throws
		 * NullPointerException. zjs is stored as given, not computed from wareDj and nums.
		 */
		private Double wareDj;
		private Double nums;
		private Double zjs;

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
}
