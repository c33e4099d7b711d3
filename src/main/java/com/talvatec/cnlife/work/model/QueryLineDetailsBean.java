/*
 * Holds one page of a line's customers as a list of LineDetails rows plus a page count, on top of
 * the paging fields BasePageBean carries. The page and each row are Serializable.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 线路里的客户的一页
 */
public class QueryLineDetailsBean extends BasePageBean implements Serializable {
	private List<LineDetails> rows;
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int totalPage;

	public List<LineDetails> getRows() {
		return rows;
	}

	public void setRows(List<LineDetails> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * 线路里的一个客户
	 */
	public static class LineDetails implements Serializable {
		/**
		 * Integer rather than int, so id and cid are null when absent; unboxing a null Integer
		 * into an int throws NullPointerException.
		 */
		private Integer id;
		private Integer cid;
		private String khNm;
		private String scbfDate;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getCid() {
			return cid;
		}

		public void setCid(Integer cid) {
			this.cid = cid;
		}

		public String getKhNm() {
			return khNm;
		}

		public void setKhNm(String khNm) {
			this.khNm = khNm;
		}

		public String getScbfDate() {
			return scbfDate;
		}

		public void setScbfDate(String scbfDate) {
			this.scbfDate = scbfDate;
		}
	}
}
