/*
 * Bean holding a list of QueryMsWareLs ware entries, each with a name, an Integer id, two text
 * fields wareDw and wareGg, and a Double wareDj.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryMsWareLsBean extends BaseBean {
     
	private static final long serialVersionUID = 6394739255245888606L;
	
	/**
	 * Begins as an empty list rather than null; setList replaces the instance outright.
	 */
	private List<QueryMsWareLs> list = new ArrayList<QueryMsWareLs>();
	
	public List<QueryMsWareLs> getList() {
		return list;
	}

	public void setList(List<QueryMsWareLs> list) {
		this.list = list;
	}

	/**
	 * Declared as a non-static inner class, so every entry needs an enclosing QueryMsWareLsBean to
	 * exist.
	 */
	public class QueryMsWareLs implements Serializable{
		private static final long serialVersionUID = -5663117881184573943L;
		
		private String wareNm;
		private Integer wareId;
		private String wareDw;
		private String wareGg;
		/**
		 * Boxed types for wareId and wareDj let these fields stay null when a value is absent,
		 * which a primitive could not.
		 */
		private Double wareDj;
		public String getWareNm() {
			return wareNm;
		}
		public void setWareNm(String wareNm) {
			this.wareNm = wareNm;
		}
		public Integer getWareId() {
			return wareId;
		}
		public void setWareId(Integer wareId) {
			this.wareId = wareId;
		}
		public String getWareDw() {
			return wareDw;
		}
		public void setWareDw(String wareDw) {
			this.wareDw = wareDw;
		}
		public String getWareGg() {
			return wareGg;
		}
		public void setWareGg(String wareGg) {
			this.wareGg = wareGg;
		}
		public Double getWareDj() {
			return wareDj;
		}
		public void setWareDj(Double wareDj) {
			this.wareDj = wareDj;
		}
		
		
	}
	
}
