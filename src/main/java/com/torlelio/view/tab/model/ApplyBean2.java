/*
 * Plain holder for one group of applications: a label and the list of ApplyBean entries under it,
 * with getters and setters only.
 */
package com.torlelio.view.tab.model;

import com.torlelio.view.base.model.ApplyBean;
import java.util.List;

/**
 * 应用分组：标题和应用
 */
public class ApplyBean2 {
    private String label;
    private List<ApplyBean> applys;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ApplyBean> getApplys() {
        return applys;
    }

    public void setApplys(List<ApplyBean> applys) {
        this.applys = applys;
    }
}
