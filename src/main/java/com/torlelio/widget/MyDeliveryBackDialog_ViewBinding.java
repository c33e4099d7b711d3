/*
 * Binds MyDeliveryBackDialog's four view fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument constructor searches the view it is given.
 */
package com.torlelio.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyDeliveryBackDialog_ViewBinding implements Unbinder {
    private MyDeliveryBackDialog target;

    @UiThread
    public MyDeliveryBackDialog_ViewBinding(MyDeliveryBackDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeliveryBackDialog_ViewBinding(MyDeliveryBackDialog target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from source, so the layout must
        // contain all four ids.
        target.mViewBtn = Utils.findRequiredView(source, R.id.view_btn, "field 'mViewBtn'");
        target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
        target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliveryBackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the IllegalStateException above.
        this.target = null;

        target.mViewBtn = null;
        target.mLayoutCancel = null;
        target.mLayoutOk = null;
        target.mRecyclerView = null;
    }
}
