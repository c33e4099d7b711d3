/*
 * One page of visit routes on BasePageBean; each route is a serializable Linebf with an id, a name
 * and a customer count.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访线路的一页
 */
public class QueryLineBean extends BasePageBean implements Serializable {
	private List<Linebf> rows;
	private int totalPage;

	public List<Linebf> getRows() {
		return rows;
	}

	public void setRows(List<Linebf> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * 一条线路：名称和客户数
	 */
	public static class Linebf implements Serializable {
		private Integer id;
		private String xlNm;
		/**
		 * Boxed Integer, so a route without a count reads null, not 0.
		 */
		private Integer num;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getXlNm() {
			return xlNm;
		}

		public void setXlNm(String xlNm) {
			this.xlNm = xlNm;
		}

		public Integer getNum() {
			return num;
		}

		public void setNum(Integer num) {
			this.num = num;
		}
	}
}
