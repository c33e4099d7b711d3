/*
 * Carries a single VisitStep6Bean in its data property, alongside whatever BaseBean contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

public class VisitStep6Result extends BaseBean {
    private VisitStep6Bean data;

    public VisitStep6Bean getData() {
        return data;
    }

    public void setData(VisitStep6Bean data) {
        this.data = data;
    }
}
