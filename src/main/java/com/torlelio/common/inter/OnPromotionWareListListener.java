/*
 * Callback delivering a list of PromotionWareBean entries to the caller at once.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.PromotionWareBean;

import java.util.List;

public interface OnPromotionWareListListener {
    void onPromotionWareListListener(List<PromotionWareBean> list);
}
