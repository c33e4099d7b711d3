/*
 * Holds order rows of type Xsdd plus a footer list of FooterBean, the same footer type that
 * Statement_cpddBean uses. Each Xsdd nests its goods lines as a list of Statement_list1Bean, so
 * one row expands into several goods entries.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 销售订单统计
 */
public class Statement_xsddBean extends BaseBean implements Serializable {
	private List<Xsdd> rows;
	private List<FooterBean> footer;

	public List<Xsdd> getRows() {
		return rows;
	}

	public void setRows(List<Xsdd> rows) {
		this.rows = rows;
	}

	public List<FooterBean> getFooter() {
		return footer;
	}

	public void setFooter(List<FooterBean> footer) {
		this.footer = footer;
	}

	/**
	 * 一个订单：list1 为商品
	 */
	public static class Xsdd implements Serializable {
		private String khNm;
		private String memberNm;
		/**
		 * May be null or empty, so callers should check it before iterating.
		 */
		private List<Statement_list1Bean> list1;

		public String getKhNm() {
			return khNm;
		}

		public void setKhNm(String khNm) {
			this.khNm = khNm;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public List<Statement_list1Bean> getList1() {
			return list1;
		}

		public void setList1(List<Statement_list1Bean> list1) {
			this.list1 = list1;
		}
	}
}
