/*
 * Binds the eight view fields of PurchaseOrderActivity to views found by id under a root view, and
 * clears them again in unbind. Each lookup throws when its id is missing or the found view has the
 * wrong class. unbind may run only once.
 */
package com.torlelio.view.purchase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class PurchaseOrderActivity_ViewBinding implements Unbinder {
    private PurchaseOrderActivity target;

    @UiThread
    public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target, View source) {
        this.target = target;

        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
        target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
        target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
        // The check is against the RefreshLayout interface, so any view that implements it passes.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseOrderActivity target = this.target;
        // A second unbind throws rather than silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared.
        this.target = null;

        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mIvHeadRight = null;
        target.mTlTab = null;
        target.mTvBottomOrder = null;
        target.mTvBottomRetreat = null;
        target.mRefreshLayout = null;
        target.mRvOrder = null;
    }
}
