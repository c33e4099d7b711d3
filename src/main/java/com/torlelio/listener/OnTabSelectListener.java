/*
 * Receives a tab's position when it is selected or selected again.
 */
package com.torlelio.listener;

public interface OnTabSelectListener {
    //选择事件
    void onTabSelect(int position);

    //选择重复事件
    void onTabReselect(int position);
}
