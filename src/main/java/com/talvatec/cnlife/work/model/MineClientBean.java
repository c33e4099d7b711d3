/*
 * One page of clients as MineClientInfo rows plus a total page count, on top of BasePageBean;
 * totalPage defaults to 0.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

/**
 * 我的客户的一页
 */
public class MineClientBean extends BasePageBean {
	private List<MineClientInfo> rows;
	private int totalPage;

	public List<MineClientInfo> getRows() {
		return rows;
	}

	public void setRows(List<MineClientInfo> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
