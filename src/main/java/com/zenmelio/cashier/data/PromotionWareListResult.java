/*
 * Response wrapper on BaseBean whose data field holds a list of PromotionWareBean; the list is
 * null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.step.model.PromotionWareBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class PromotionWareListResult extends BaseBean {


    public List<PromotionWareBean> getData() {
        return data;
    }

    public void setData(List<PromotionWareBean> data) {
        this.data = data;
    }

    private List<PromotionWareBean> data;


}
