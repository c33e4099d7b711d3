/*
 * Wraps a list of BranchBean entries on top of BaseBean's fields; the list stays null until set.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.util.List;

/**
 * 部门及成员的列表
 */
public class QueryMemberListBean extends BaseBean {
	private List<BranchBean> list;

	public List<BranchBean> getList() {
		return list;
	}

	public void setList(List<BranchBean> list) {
		this.list = list;
	}
}
