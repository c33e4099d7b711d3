/*
 * Carries a list of StepStorageModelBean entries in its data property, alongside whatever fields
 * BaseBean contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StepStorageModelResult extends BaseBean {
    private List<StepStorageModelBean> data;

    public List<StepStorageModelBean> getData() {
        return data;
    }

    public void setData(List<StepStorageModelBean> data) {
        this.data = data;
    }
}
