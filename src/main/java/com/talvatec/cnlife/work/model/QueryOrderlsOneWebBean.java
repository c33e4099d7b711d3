/*
 * Bean for one order: its header fields id, orderNo, odate and orderZt sit on the outer class, and
 * its lines sit in list as QueryOrderlsOne entries. Each line pairs an order id, a ware name and a
 * ware id with the same five strings zh, ls, dy, sj and qp that AddMaichang carries, though here
 * the ware id is an int.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryOrderlsOneWebBean extends BaseBean {
     
	private static final long serialVersionUID = -1676955428453639846L;
	
	/**
	 * Starts as an empty list, so getList is non-null until setList(null) is called.
	 */
	private List<QueryOrderlsOne> list = new ArrayList<QueryOrderlsOne>();
	
	public List<QueryOrderlsOne> getList() {
		return list;
	}

	public void setList(List<QueryOrderlsOne> list) {
		this.list = list;
	}

	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null.
	 */
	private int id;
	private String orderNo;
	private String odate;
	private String orderZt;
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
	 * Non-static inner class, so each line is tied to an enclosing QueryOrderlsOneWebBean
	 * instance.
	 */
	public class QueryOrderlsOne implements Serializable{
		private static final long serialVersionUID = 2580481525182476008L;
		
		private int id;
		/**
		 * Also primitive, so orderId and wareId default to 0 when never set.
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
