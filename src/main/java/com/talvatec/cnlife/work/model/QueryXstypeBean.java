/*
 * Wraps a list named xstypels of QueryXstype items, each holding one xstpNm string; the list is
 * null until set.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 销售类型
 */
public class QueryXstypeBean extends BaseBean implements Serializable {
	private List<QueryXstype> xstypels;

	public List<QueryXstype> getXstypels() {
		return xstypels;
	}

	public void setXstypels(List<QueryXstype> xstypels) {
		this.xstypels = xstypels;
	}

	/**
	 * 一个销售类型
	 */
	public static class QueryXstype implements Serializable {
		/**
		 * The only field, so this text is all that tells items apart.
		 */
		private String xstpNm;

		public String getXstpNm() {
			return xstpNm;
		}

		public void setXstpNm(String xstpNm) {
			this.xstpNm = xstpNm;
		}
	}
}
