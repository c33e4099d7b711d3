/*
 * Holds a list of StepVividSubBean entries as subList, and the setter keeps the given list itself.
 */
package com.torlelio.view.step.model;

import java.util.List;

public class StepOutBean {
    private List<StepVividSubBean> subList;

    public List<StepVividSubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<StepVividSubBean> subList) {
        this.subList = subList;
    }
}
