/*
 * Callback delivering a list of FeeTypeBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.FeeTypeBean;

import java.util.List;

public interface OnFeeTypeListListener {
    void onFeeTypeListListener(List<FeeTypeBean> list);
}
