/*
 * Reply that holds the attachments of one feedback entry as RenWuXiangXiBean.FileInfo rows, on top
 * of BaseBean's fields.
 */
package com.talvatec.cnlife.beans;

import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 一条反馈的附件
 */
public class FangKuiDetialBean extends BaseBean implements Serializable {
	private List<RenWuXiangXiBean.FileInfo> rows;

	public List<RenWuXiangXiBean.FileInfo> getRows() {
		return rows;
	}

	public void setRows(List<RenWuXiangXiBean.FileInfo> rows) {
		this.rows = rows;
	}
}
