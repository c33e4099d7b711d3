/*
 * Callback that passes a single String result to its implementer.
 */
package com.torlelio.common.inter;

public interface OnStringListener {
    void onStringListener(String result);
}
