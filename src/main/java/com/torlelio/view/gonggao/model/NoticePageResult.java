/*
 * Carries two notice lists on top of BaseBean and keeps both non-null: the fields start as empty
 * lists and the setters turn null into a new empty list.
 */
package com.torlelio.view.gonggao.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of notices; the platform fills rows, the company data. Both start empty.
 */
public class NoticePageResult extends BaseBean {
    private List<NoticeBean> rows = new ArrayList<>();
    private List<NoticeBean> data = new ArrayList<>();

    public List<NoticeBean> getRows() {
        return rows;
    }

    public void setRows(List<NoticeBean> rows) {
        // A non-null list is stored as given, so later changes by the caller show through here.
        this.rows = rows == null ? new ArrayList<NoticeBean>() : rows;
    }

    public List<NoticeBean> getData() {
        return data;
    }

    public void setData(List<NoticeBean> data) {
        this.data = data == null ? new ArrayList<NoticeBean>() : data;
    }
}
