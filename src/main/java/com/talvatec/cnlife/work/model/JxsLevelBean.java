/*
 * Bean holding a list of JxsLevel records, each an id, a name and a coding string.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class JxsLevelBean extends BaseBean {

	private static final long serialVersionUID = 4637659597525512427L;

	/**
	 * Has no initializer, so getJxsjbls returns null until setJxsjbls is called.
	 */
	private List<JxsLevel> jxsjbls;

	public List<JxsLevel> getJxsjbls() {
		return jxsjbls;
	}

	public void setJxsjbls(List<JxsLevel> jxsjbls) {
		this.jxsjbls = jxsjbls;
	}

	/**
	 * Static nested, so records can be built and serialized without an enclosing JxsLevelBean; id
	 * is an Integer and may be null.
	 */
	public static class JxsLevel implements Serializable{
		private static final long serialVersionUID = -4689734451714065707L;
		// 级别id
		private Integer id;
		// 级别名称
		private String jbNm;
		// 级别编码
		private String coding;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getJbNm() {
			return jbNm;
		}

		public void setJbNm(String jbNm) {
			this.jbNm = jbNm;
		}

		public String getCoding() {
			return coding;
		}

		public void setCoding(String coding) {
			this.coding = coding;
		}
	}

}
