/*
 * Finds the back button and title view of XStkCheckTempMergeListActivity in a view tree and stores
 * them in its fields; unbind sets both fields back to null.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XStkCheckTempMergeListActivity_ViewBinding implements Unbinder {
    private XStkCheckTempMergeListActivity target;

    @UiThread
    public XStkCheckTempMergeListActivity_ViewBinding(XStkCheckTempMergeListActivity target) {
        // Uses the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XStkCheckTempMergeListActivity_ViewBinding(XStkCheckTempMergeListActivity target, View source) {
        this.target = target;

        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XStkCheckTempMergeListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLeft = null;
        target.mTvHeadTitle = null;
    }
}
