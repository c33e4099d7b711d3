/*
 * Response wrapper that adds a list of PromotionWareBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class PromotionWareListResult extends BaseBean {

    /**
     * Null until set, and nothing here substitutes an empty list.
     */
    private List<PromotionWareBean> data;

    public List<PromotionWareBean> getData() {
        return data;
    }

    public void setData(List<PromotionWareBean> data) {
        this.data = data;
    }

}
