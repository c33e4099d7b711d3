// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the screens call on a refresh layout
// (implemented by SmartRefreshLayout, the view that layouts name).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load of the next page. */
    RefreshLayout finishLoadMore();

    /** Ends the running load and marks that no page follows. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Whether a next page can be loaded (false) or not (true). */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if the user had pulled down; false when one is already running. */
    boolean autoRefresh();
}
