package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's selection listener (com.flyco.tablayout.listener.OnTabSelectListener),
 * with the callbacks of the app's own com.torlelio.listener.OnTabSelectListener.
 */
public interface OnTabSelectListener extends com.torlelio.listener.OnTabSelectListener {
}
