/*
 * Holds two visibility flags, count and remark, both false on a new instance, behind plain
 * accessors.
 */
package com.torlelio.widget.model;

public class TableVisiable {
    private boolean count;
    private boolean remark;

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public boolean isRemark() {
        return remark;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }
}
