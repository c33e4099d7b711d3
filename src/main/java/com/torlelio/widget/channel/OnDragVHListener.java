/*
 * Hooks a dragged view holder uses to change its look during a drag.
 */
package com.torlelio.widget.channel;

public interface OnDragVHListener {

    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * 在执行用户操作完成时或者动画结束时会回调
     */
    void onItemFinish();
}
