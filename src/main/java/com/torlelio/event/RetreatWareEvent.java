/*
 * A bus event that bundles a list of StkMoveSubBean lines with a RetreatWareTypeEnum, a stkIn id
 * and name, a time string and a remark, so that all of them reach a receiver in one post. Every
 * field is set separately through its setter, and any field that is not set stays null. The tag is
 * fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.RetreatWareTypeEnum;
import com.torlelio.view.car.model.StkMoveSubBean;

import java.util.List;

public class RetreatWareEvent implements IBus.IEvent {
    /**
     * Stored by reference, so the sender and the receiver share the same list instance.
     */
    private List<StkMoveSubBean> stkMoveSubList;
    private RetreatWareTypeEnum wareTypeEnum;
    private String stkInId;
    private String stkInName;
    /**
     * Kept as a free-form String, and neither the getter nor the setter parses or checks its
     * format.
     */
    private String time;
    private String remark;

    public RetreatWareTypeEnum getWareTypeEnum() {
        return wareTypeEnum;
    }

    public void setWareTypeEnum(RetreatWareTypeEnum wareTypeEnum) {
        this.wareTypeEnum = wareTypeEnum;
    }

    public List<StkMoveSubBean> getStkMoveSubList() {
        return stkMoveSubList;
    }

    public void setStkMoveSubList(List<StkMoveSubBean> stkMoveSubList) {
        this.stkMoveSubList = stkMoveSubList;
    }

    public String getStkInId() {
        return stkInId;
    }

    public void setStkInId(String stkInId) {
        this.stkInId = stkInId;
    }

    public String getStkInName() {
        return stkInName;
    }

    public void setStkInName(String stkInName) {
        this.stkInName = stkInName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
