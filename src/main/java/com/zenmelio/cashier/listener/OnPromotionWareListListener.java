/*
 * Callback interface that delivers a list of PromotionWareBean items to its implementer in one
 * call.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.step.model.PromotionWareBean;

import java.util.List;

/**
 * 描述         特价促销的商品
 **/
public interface OnPromotionWareListListener {
    void onPromotionWareListListener(List<PromotionWareBean>promotionWareBeanList);
}
