package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's selection listener (com.flyco.tablayout.listener.OnTabSelectListener):
 * a switch to a tab, or a tap on the tab that is already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
