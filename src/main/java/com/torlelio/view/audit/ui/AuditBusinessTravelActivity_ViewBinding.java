/*
 * Fills the view fields of an audit activity from its layout and later clears them. The
 * one-argument constructor hands the activity window's decor view to the two-argument constructor,
 * which looks up each view by resource id and assigns it to the matching field. Calling unbind
 * nulls the same fields and allows only one unbind per binding.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.qiweibao.R;

public class AuditBusinessTravelActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private AuditBusinessTravelActivity target;

    @UiThread
    public AuditBusinessTravelActivity_ViewBinding(AuditBusinessTravelActivity target) {
        // The decor view is the root of the whole window, so lookups cover the activity's full
        // content; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditBusinessTravelActivity_ViewBinding(AuditBusinessTravelActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the source hierarchy, naming the
        // quoted field in the message; the two head views are kept as plain View.
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        // These typed lookups also cast the found view to the given class.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.ll_xy = Utils.findRequiredViewAsType(source, R.id.rl_comm_addpic_agree, "field 'll_xy'", LinearLayout.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEtTitle'", EditText.class);
        target.mEtPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'mEtPlace'", EditText.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mGridViewAudit = Utils.findRequiredViewAsType(source, R.id.gv_person, "field 'mGridViewAudit'", ComputeHeightGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditBusinessTravelActivity target = this.target;
        // A second unbind fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference stops the activity from holding the old view hierarchy after
        // unbinding.
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.ll_xy = null;
        target.mEtTitle = null;
        target.mEtPlace = null;
        target.mEtNum = null;
        target.mEtReason = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mGridViewAudit = null;
    }
}
