/*
 * Single-item counterpart of OnPszdListListener, passing one PszdBean.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.PszdBean;

public interface OnPszdListener {
    void onPszdListener(PszdBean pszdBean);
}
