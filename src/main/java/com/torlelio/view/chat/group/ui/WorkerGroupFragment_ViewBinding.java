/*
 * Connects WorkerGroupFragment's six view fields to views found under the given root, and later
 * clears them. The constructor looks each one up by resource id, passing the field name as the
 * text used in the error when a view is absent. unbind nulls the same six fields so the fragment
 * stops holding the views.
 */
package com.torlelio.view.chat.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class WorkerGroupFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null to detect a repeated
     * call.
     */
    private WorkerGroupFragment target;

    @UiThread
    public WorkerGroupFragment_ViewBinding(WorkerGroupFragment target, View source) {
        this.target = target;

        // Throws rather than returning null when the id is not under source, so a layout without
        // these ids fails at binding time.
        target.viewHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewHeadLeft'");
        target.viewHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'viewHeadRight'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerGroupFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeadLeft = null;
        target.viewHeadRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
