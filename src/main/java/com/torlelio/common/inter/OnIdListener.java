/*
 * Callback that passes back one identifier as a String value.
 */
package com.torlelio.common.inter;

public interface OnIdListener {
    void onIdListener(String id);
}
