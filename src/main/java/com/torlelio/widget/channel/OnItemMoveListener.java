/*
 * Adapter hook that receives the from and to positions of a dragged item.
 */
package com.torlelio.widget.channel;

public interface OnItemMoveListener {
    void onItemMove(int start,int end);
}
