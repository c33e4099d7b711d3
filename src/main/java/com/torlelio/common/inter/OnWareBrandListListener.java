/*
 * Callback that delivers a list of WareBrandBean entries to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.WareBrandBean;

import java.util.List;

public interface OnWareBrandListListener {
    void onWareBrandListListener(List<WareBrandBean> shopInfoList);
}
