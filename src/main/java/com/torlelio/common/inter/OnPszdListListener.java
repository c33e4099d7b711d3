/*
 * Callback delivering a list of PszdBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.PszdBean;

import java.util.List;

public interface OnPszdListListener {
    void onPszdListener(List<PszdBean> list);
}
