/*
 * Response model that adds a list of WorkPicBean records to BaseBean, which PWorkPic parses and
 * then passes to its view.
 */
package com.torlelio.view.attendance.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WorkPicListResult extends BaseBean {

    private List<WorkPicBean> data;

    public List<WorkPicBean> getData() {
        return data;
    }

    public void setData(List<WorkPicBean> data) {
        this.data = data;
    }
}
