/*
 * Two-method callback, one method for confirm and one for cancel; implementers must supply both.
 */
package com.torlelio.common.inter;

public interface OnOkCancelClickListener {
    void onOkClickListener();
    void onCancelClickListener();
}
