/*
 * One page of nearby clients as NearClientInfo rows plus a total page count, on top of
 * BasePageBean; totalPage defaults to 0.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

/**
 * 附近客户的一页
 */
public class NearClientBean extends BasePageBean {
	private List<NearClientInfo> rows;
	private int totalPage;

	public List<NearClientInfo> getRows() {
		return rows;
	}

	public void setRows(List<NearClientInfo> rows) {
		this.rows = rows;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
