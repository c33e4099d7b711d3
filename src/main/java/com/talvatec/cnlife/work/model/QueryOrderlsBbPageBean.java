/*
 * Carries one page of the store report as rows of QueryOrderlsBbPage, with a separate footer list
 * of Footer objects. Every amount in both types is kept as a String, so any arithmetic or sorting
 * needs parsing first. Footer has only the allJg and zhJg names of the row fields.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 卖场报表的一页：footer 为合计
 */
public class QueryOrderlsBbPageBean extends BaseBean implements Serializable {
	private List<QueryOrderlsBbPage> rows;
	/**
	 * A list, not a single object, so a reader must handle it being empty or null before taking
	 * its first entry.
	 */
	private List<Footer> footer;

	public List<QueryOrderlsBbPage> getRows() {
		return rows;
	}

	public void setRows(List<QueryOrderlsBbPage> rows) {
		this.rows = rows;
	}

	public List<Footer> getFooter() {
		return footer;
	}

	public void setFooter(List<Footer> footer) {
		this.footer = footer;
	}

	/**
	 * 一个卖场订单：各类的金额
	 */
	public static class QueryOrderlsBbPage implements Serializable {
		/**
		 * Every field is a String, amounts included; a missing value is null rather than zero, and
		 * numeric text must be parsed before summing.
		 */
		private String orderNo;
		private String odate;
		private String khNm;
		/**
		 * isJs is text too, not a boolean, so compare it as a string with equals.
		 */
		private String isJs;
		/**
		 * allJg and zhJg are the two row fields that Footer repeats by name.
		 */
		private String allJg;
		private String zhJg;
		private String awJg;
		private String bwJg;
		private String cwJg;
		private String dwJg;
		private String dyJg;
		private String ewJg;
		private String fwJg;
		private String lsJg;
		private String qpJg;
		private String sjJg;

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getOdate() {
			return odate;
		}

		public void setOdate(String odate) {
			this.odate = odate;
		}

		public String getKhNm() {
			return khNm;
		}

		public void setKhNm(String khNm) {
			this.khNm = khNm;
		}

		public String getIsJs() {
			return isJs;
		}

		public void setIsJs(String isJs) {
			this.isJs = isJs;
		}

		public String getAllJg() {
			return allJg;
		}

		public void setAllJg(String allJg) {
			this.allJg = allJg;
		}

		public String getZhJg() {
			return zhJg;
		}

		public void setZhJg(String zhJg) {
			this.zhJg = zhJg;
		}

		public String getAwJg() {
			return awJg;
		}

		public void setAwJg(String awJg) {
			this.awJg = awJg;
		}

		public String getBwJg() {
			return bwJg;
		}

		public void setBwJg(String bwJg) {
			this.bwJg = bwJg;
		}

		public String getCwJg() {
			return cwJg;
		}

		public void setCwJg(String cwJg) {
			this.cwJg = cwJg;
		}

		public String getDwJg() {
			return dwJg;
		}

		public void setDwJg(String dwJg) {
			this.dwJg = dwJg;
		}

		public String getDyJg() {
			return dyJg;
		}

		public void setDyJg(String dyJg) {
			this.dyJg = dyJg;
		}

		public String getEwJg() {
			return ewJg;
		}

		public void setEwJg(String ewJg) {
			this.ewJg = ewJg;
		}

		public String getFwJg() {
			return fwJg;
		}

		public void setFwJg(String fwJg) {
			this.fwJg = fwJg;
		}

		public String getLsJg() {
			return lsJg;
		}

		public void setLsJg(String lsJg) {
			this.lsJg = lsJg;
		}

		public String getQpJg() {
			return qpJg;
		}

		public void setQpJg(String qpJg) {
			this.qpJg = qpJg;
		}

		public String getSjJg() {
			return sjJg;
		}

		public void setSjJg(String sjJg) {
			this.sjJg = sjJg;
		}
	}

	/**
	 * 合计
	 */
	public static class Footer implements Serializable {
		/**
		 * Only these two fields exist here; there is no footer value for any of the other row
		 * amounts.
		 */
		private String allJg;
		private String zhJg;

		public String getAllJg() {
			return allJg;
		}

		public void setAllJg(String allJg) {
			this.allJg = allJg;
		}

		public String getZhJg() {
			return zhJg;
		}

		public void setZhJg(String zhJg) {
			this.zhJg = zhJg;
		}
	}
}
