package com.torlelio.view.file.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * The files of a folder of the cloud disk, folders first.
 */
public class FileListResult extends BaseBean {

    private List<FileBean> rows;

    public List<FileBean> getRows() {
        return rows;
    }

    public void setRows(List<FileBean> rows) {
        this.rows = rows;
    }

}
