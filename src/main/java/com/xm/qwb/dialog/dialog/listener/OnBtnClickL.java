/*
 * Callback that NormalDialog runs for a button click, just before it dismisses.
 */
package com.xm.qwb.dialog.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
