/*
 * Callback delivering a list of PromotionBillBackDTO entries to the caller in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.PromotionBillBackDTO;

import java.util.List;

public interface OnPromotionCombinationWareListListener {
    void onPromotionCombinationWareListListener(List<PromotionBillBackDTO> list);
}
