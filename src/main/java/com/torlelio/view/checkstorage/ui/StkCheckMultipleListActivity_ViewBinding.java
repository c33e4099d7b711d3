/*
 * Looks up the seven header views of StkCheckMultipleListActivity by id in the given root view and
 * stores them in the activity's fields, failing at bind time if any view is missing. unbind clears
 * those fields, and it can run only once per binding.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class StkCheckMultipleListActivity_ViewBinding implements Unbinder {
    private StkCheckMultipleListActivity target;

    @UiThread
    public StkCheckMultipleListActivity_ViewBinding(StkCheckMultipleListActivity target) {
        // With no root view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StkCheckMultipleListActivity_ViewBinding(StkCheckMultipleListActivity target, View source) {
        this.target = target;

        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mTvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.tv_head_right3, "field 'mTvHeadRight3'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StkCheckMultipleListActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mIvHeadRight = null;
        target.mIvHeadRight2 = null;
        target.mTvHeadRight3 = null;
        target.mTvHeadTitle = null;
    }
}
