/*
 * Fills McRecordsDetailActivity's three annotated fields by id, from the window or from a given
 * root, and clears them on unbind. Each lookup throws IllegalStateException naming the field if
 * the view is missing. The title and list lookups also check the view's class. Unbinding works
 * once; a second call throws.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class McRecordsDetailActivity_ViewBinding implements Unbinder {
    private McRecordsDetailActivity target;

    @UiThread
    public McRecordsDetailActivity_ViewBinding(McRecordsDetailActivity target) {
        // Searches the decor view, so the activity's content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public McRecordsDetailActivity_ViewBinding(McRecordsDetailActivity target, View source) {
        this.target = target;

        target.mtvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mtvHead'", TextView.class);
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        McRecordsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvHead = null;
        target.mHeadLeft = null;
        target.recyclerView = null;
    }
}
