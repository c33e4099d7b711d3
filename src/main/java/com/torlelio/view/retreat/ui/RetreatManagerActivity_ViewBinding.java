/*
 * Butter Knife binding for RetreatManagerActivity that looks up the four head and tab views by id,
 * assigns them to the activity's fields, and clears them on unbind.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class RetreatManagerActivity_ViewBinding implements Unbinder {
    private RetreatManagerActivity target;

    @UiThread
    public RetreatManagerActivity_ViewBinding(RetreatManagerActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetreatManagerActivity_ViewBinding(RetreatManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent, so the activity can use these fields without
        // null checks after binding.
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetreatManagerActivity target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLeft = null;
        target.mViewRight = null;
        target.mIvHeadRight = null;
        target.mTlTab = null;
    }
}
