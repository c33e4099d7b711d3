/*
 * Serializable response on top of BaseBean that carries a list of RenWuXiangXiBean.FileInfo
 * attachment records. The getter returns the stored list reference and the setter stores the given
 * one, so nothing is copied.
 */
package com.talvatec.cnlife.beans;

import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 任务的附件
 */
public class ZhiShiKuFileListBean extends BaseBean implements Serializable {
	private List<RenWuXiangXiBean.FileInfo> fileList;

	public List<RenWuXiangXiBean.FileInfo> getFileList() {
		return fileList;
	}

	public void setFileList(List<RenWuXiangXiBean.FileInfo> fileList) {
		this.fileList = fileList;
	}
}
