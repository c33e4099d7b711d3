/*
 * Callback that passes an integer type code and a boolean order flag to its implementer.
 */
package com.torlelio.common.inter;

public interface OnShareOrderListener {
    void onShareListener(int type, boolean isOrder);
}
