/*
 * Response wrapper that adds a list of PromotionBillBackDTO combinations to the fields of
 * BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class PromotionCombinationWareListResult extends BaseBean {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<PromotionBillBackDTO> data;

    public List<PromotionBillBackDTO> getData() {
        return data;
    }

    public void setData(List<PromotionBillBackDTO> data) {
        this.data = data;
    }
}
