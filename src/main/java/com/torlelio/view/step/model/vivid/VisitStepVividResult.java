package com.torlelio.view.step.model.vivid;

import com.torlelio.view.base.model.BaseBean;

public class VisitStepVividResult extends BaseBean {
    private VisitStepVividBean data;

    public VisitStepVividBean getData() {
        return data;
    }

    public void setData(VisitStepVividBean data) {
        this.data = data;
    }
}
