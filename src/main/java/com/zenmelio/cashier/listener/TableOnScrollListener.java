/*
 * RecyclerView scroll listener that unregisters itself the first time scrolling comes to rest.
 */
package com.zenmelio.cashier.listener;

import androidx.recyclerview.widget.RecyclerView;

public class TableOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // From here on it receives no callbacks, so it must be added again for a later scroll.
            recyclerView.removeOnScrollListener(this);
        }
    }
}
