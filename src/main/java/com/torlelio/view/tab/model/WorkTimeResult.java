/*
 * Response model for the work-time and track-upload settings, carrying the BaseBean response
 * fields plus these values. list holds untyped entries, so the shape of each element is left to
 * whoever reads it.
 */
package com.torlelio.view.tab.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 上下班时间及轨迹上传设置
 */
public class WorkTimeResult extends BaseBean {
    private List<Object> list;
    /**
     * All four numbers are boxed Integers, so a field missing from the reply stays null, and
     * unboxing it directly would throw.
     */
    private Integer memId;
    private Integer upload;
    private Integer memUpload;
    private Integer min;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public Integer getMemUpload() {
        return memUpload;
    }

    public void setMemUpload(Integer memUpload) {
        this.memUpload = memUpload;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }
}
