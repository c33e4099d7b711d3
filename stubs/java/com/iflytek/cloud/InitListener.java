package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's engine start callback (com.iflytek.cloud.InitListener).
 */
public interface InitListener {
    void onInit(int code);
}
