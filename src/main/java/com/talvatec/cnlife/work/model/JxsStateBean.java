/*
 * Bean holding a list of JxsState records, each an id, a coding string and a name.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class JxsStateBean extends BaseBean {

	private static final long serialVersionUID = 4486569421668945610L;

	/**
	 * Null until setJxsztls runs, since no empty list is created up front.
	 */
	private List<JxsState> jxsztls;

	public List<JxsState> getJxsztls() {
		return jxsztls;
	}

	public void setJxsztls(List<JxsState> jxsztls) {
		this.jxsztls = jxsztls;
	}

	/**
	 * Static nested, so a JxsState stands alone without an outer bean; its Integer id stays null
	 * if never set.
	 */
	public static class JxsState implements Serializable{
		private static final long serialVersionUID = 4885653644893670361L;
		// 状态id
		private Integer id;
		// 状态编码
		private String coding;
		// 状态名称
		private String ztNm;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getZtNm() {
			return ztNm;
		}

		public void setZtNm(String ztNm) {
			this.ztNm = ztNm;
		}

		public String getCoding() {
			return coding;
		}

		public void setCoding(String coding) {
			this.coding = coding;
		}

	}

}
