/*
 * Bean holding a list of QueryGsTp entries, each carrying only a tpNm string.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryGsTpLsBean extends BaseBean {
     
	private static final long serialVersionUID = -3387656716457409140L;
	
	/**
	 * Starts as an empty ArrayList, so callers can iterate it before setList is called.
	 */
	private List<QueryGsTp> list = new ArrayList<QueryGsTp>();
	
	public List<QueryGsTp> getList() {
		return list;
	}

	public void setList(List<QueryGsTp> list) {
		this.list = list;
	}

	/**
	 * A non-static inner class, so each QueryGsTp can only be created through an enclosing
	 * QueryGsTpLsBean instance.
	 */
	public class QueryGsTp implements Serializable{
		private static final long serialVersionUID = 3178342214463467678L;
		
		private String tpNm;

		public String getTpNm() {
			return tpNm;
		}

		public void setTpNm(String tpNm) {
			this.tpNm = tpNm;
		}
		
		
		
	}
	
	
}
