/*
 * Callback that receives a single value of type T.
 */
package com.torlelio.widget.web;

public interface OnReturnValue<T> {
    void onValue(T value);
}
