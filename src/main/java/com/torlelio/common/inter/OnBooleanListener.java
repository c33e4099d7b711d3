/*
 * Callback carrying one boxed Boolean result, which may therefore be null.
 */
package com.torlelio.common.inter;

/**
 * 返回
 */
public interface OnBooleanListener {
    void onBooleanListener(Boolean aBoolean);
}
