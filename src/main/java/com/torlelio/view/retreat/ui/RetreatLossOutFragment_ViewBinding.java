/*
 * Butter Knife binding that fills the three view fields of RetreatLossOutFragment from the
 * inflated layout and clears them again on unbind.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class RetreatLossOutFragment_ViewBinding implements Unbinder {
    private RetreatLossOutFragment target;

    @UiThread
    public RetreatLossOutFragment_ViewBinding(RetreatLossOutFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so each field is non-null
        // once construction finishes.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetreatLossOutFragment target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.mRefreshLayout = null;
        target.mRvOrder = null;
    }
}
