/*
 * Removes itself from a RecyclerView once that list's scroll state becomes idle. It must be added
 * again before the next scroll it should take part in.
 */
package com.torlelio.widget.table;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格左右两个列表联动用的滚动监听：停止滚动后把自己移除，下次滚动时再加上
 */
public class TableOnScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this);
        }
    }
}
