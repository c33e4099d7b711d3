/*
 * Holds a saved vivid record, made of its boxed id and its list of VisitStepVividSub entries, both
 * null until set, with no logic of its own.
 */
package com.torlelio.view.step.model.vivid;

import java.io.Serializable;
import java.util.List;

/**
 * 拜访生动化
 */
public class VisitStepVividBean implements Serializable {
    private Integer id;
    private List<VisitStepVividSub> subList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<VisitStepVividSub> getSubList() {
        return subList;
    }

    public void setSubList(List<VisitStepVividSub> subList) {
        this.subList = subList;
    }

}
