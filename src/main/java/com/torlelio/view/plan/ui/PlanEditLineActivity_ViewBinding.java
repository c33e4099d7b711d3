/*
 * Connects the views of a PlanEditLineActivity layout to the activity's fields, then lets them be
 * released. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument one. That constructor looks up each view by resource id through ButterKnife's
 * Utils, typing some as EditText or TextView. unbind releases the bindings once, nulling every
 * field it set so the activity stops holding those views.
 */
package com.torlelio.view.plan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class PlanEditLineActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private PlanEditLineActivity target;

    @UiThread
    public PlanEditLineActivity_ViewBinding(PlanEditLineActivity target) {
        // Searching the decor view covers the whole window, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanEditLineActivity_ViewBinding(PlanEditLineActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent from source.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
        target.mLayoutAddCustomer = Utils.findRequiredView(source, R.id.layout_add_customer, "field 'mLayoutAddCustomer'");
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
        target.llMember = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanEditLineActivity target = this.target;
        // A second call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mTvHeadRight2 = null;
        target.mLayoutAddCustomer = null;
        target.mTvMember = null;
        target.llMember = null;
    }
}
