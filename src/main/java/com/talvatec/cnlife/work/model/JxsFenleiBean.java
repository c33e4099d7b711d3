/*
 * Response bean extending BaseBean that carries a list of dealer categories, each a serializable
 * pair of an id and a name.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 经销商分类
 */
public class JxsFenleiBean extends BaseBean implements Serializable {
	/**
	 * Null when the reply has no list; the getter returns this same list object.
	 */
	private List<JxsFenlei> jxsflls;

	public List<JxsFenlei> getJxsflls() {
		return jxsflls;
	}

	public void setJxsflls(List<JxsFenlei> jxsflls) {
		this.jxsflls = jxsflls;
	}

	/**
	 * 一个分类
	 */
	public static class JxsFenlei implements Serializable {
		private Integer id;
		private String flNm;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getFlNm() {
			return flNm;
		}

		public void setFlNm(String flNm) {
			this.flNm = flNm;
		}
	}
}
