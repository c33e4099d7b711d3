/*
 * Response bean carrying a list of applyListBean entries on top of BaseBean.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/** 角色 */
public class JueseBean extends BaseBean {

	private static final long serialVersionUID = 2512424618345225914L;

	/**
	 * Starts as an empty list, so getApplyList gives null only after setApplyList(null).
	 */
	private List<applyListBean> applyList = new ArrayList<applyListBean>();

	public List<applyListBean> getApplyList() {
		return applyList;
	}

	public void setApplyList(List<applyListBean> applyList) {
		this.applyList = applyList;
	}

}
