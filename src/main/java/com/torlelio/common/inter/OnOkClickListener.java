/*
 * Single confirm callback, fired by MyPopupUtil.showComment when its bubble is tapped.
 */
package com.torlelio.common.inter;

public interface OnOkClickListener {
    void onOkClickListener();
}
