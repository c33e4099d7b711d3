/*
 * Carries a single VisitStep1Bean in its data property, alongside whatever BaseBean contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

public class VisitStep1Result extends BaseBean {
    private VisitStep1Bean data;

    public VisitStep1Bean getData() {
        return data;
    }

    public void setData(VisitStep1Bean data) {
        this.data = data;
    }
}
