/*
 * Wraps a list of QueryXsxj goods lines on BaseBean; the list is null until set.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.util.List;

/**
 * 查询已提交的销售小结
 */
public class queryXsxjBean extends BaseBean {
	private List<QueryXsxj> list;

	public List<QueryXsxj> getList() {
		return list;
	}

	public void setList(List<QueryXsxj> list) {
		this.list = list;
	}
}
