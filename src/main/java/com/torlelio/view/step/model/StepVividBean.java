/*
 * Wraps a single list of StepVividSubBean entries with a getter and a setter; the list is null
 * until set.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;
import java.util.List;

/**
 * 生动化模板
 */
public class StepVividBean implements Serializable {
    private List<StepVividSubBean> subList;

    public List<StepVividSubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<StepVividSubBean> subList) {
        this.subList = subList;
    }

}
