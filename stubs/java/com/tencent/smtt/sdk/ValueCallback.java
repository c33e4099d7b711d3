package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 WebView's callback (com.tencent.smtt.sdk.ValueCallback).
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
