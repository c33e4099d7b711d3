/*
 * Holds one order as plain fields (id, orderNo, odate, orderZt) plus a list of line items of the
 * inner QueryOrderlsOne type. Each line item carries its own id, an orderId, wareId and wareNm,
 * and five further string fields, all reached through getters and setters only. The fixed
 * serialVersionUID values keep the serialized form of both classes stable across builds.
 */
package com.talvatec.cnlife.utils;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryOrderlsOneWebBean extends BaseBean {
	public List<QueryOrderlsOne> getList() {
		return list;
	}

	public void setList(List<QueryOrderlsOne> list) {
		this.list = list;
	}

	private static final long serialVersionUID = 7042416069089157226L;

	private int id;
	private String orderNo;
	private String odate;
	private String orderZt;
	/**
	 * Starts as an empty list rather than null, so getList returns null only after setList(null).
	 */
	private List<QueryOrderlsOne> list = new ArrayList<QueryOrderlsOne>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getOrderZt() {
		return orderZt;
	}

	public void setOrderZt(String orderZt) {
		this.orderZt = orderZt;
	}

	/**
	 * Being a non-static inner class, each line item holds a hidden reference to an enclosing
	 * QueryOrderlsOneWebBean and can only be constructed through one, as outer.new
	 * QueryOrderlsOne().
	 */
	public class QueryOrderlsOne implements Serializable {
		private static final long serialVersionUID = 2580481525182476008L;
		private int id;
		/**
		 * Kept separately from the enclosing bean's id; nothing here checks that the two match.
		 */
		private int orderId;
		private String wareNm;
		private int wareId;
		private String zh;
		private String ls;
		private String dy;
		private String sj;
		private String qp;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getOrderId() {
			return orderId;
		}

		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}

		public String getWareNm() {
			return wareNm;
		}

		public void setWareNm(String wareNm) {
			this.wareNm = wareNm;
		}

		public int getWareId() {
			return wareId;
		}

		public void setWareId(int wareId) {
			this.wareId = wareId;
		}

		public String getZh() {
			return zh;
		}

		public void setZh(String zh) {
			this.zh = zh;
		}

		public String getLs() {
			return ls;
		}

		public void setLs(String ls) {
			this.ls = ls;
		}

		public String getDy() {
			return dy;
		}

		public void setDy(String dy) {
			this.dy = dy;
		}

		public String getSj() {
			return sj;
		}

		public void setSj(String sj) {
			this.sj = sj;
		}

		public String getQp() {
			return qp;
		}

		public void setQp(String qp) {
			this.qp = qp;
		}

	}

}
