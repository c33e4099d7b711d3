/*
 * Wraps a list of ShenpiModel templates on top of BaseBean's fields; the list is null until set.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 自定义审批的模板
 */
public class ShenpiModelBean extends BaseBean implements Serializable {
	private List<ShenpiModel> list;

	public List<ShenpiModel> getList() {
		return list;
	}

	public void setList(List<ShenpiModel> list) {
		this.list = list;
	}
}
