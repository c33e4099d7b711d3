/*
 * Looks up the views of the leave request screen under a root view and stores them in fields of
 * AuditLeaveActivity, then clears those fields on unbind. Most lookups also cast the view to its
 * widget type. The binding keeps the activity in target until unbind() runs, and unbind() can
 * succeed only once per binding.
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

/**
 * 请假申请
 */

public class AuditLeaveActivity_ViewBinding implements Unbinder {
    private AuditLeaveActivity target;

    @UiThread
    public AuditLeaveActivity_ViewBinding(AuditLeaveActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditLeaveActivity_ViewBinding(AuditLeaveActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is not found under source, and the quoted text
        // names the field in that error.
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        // The typed form also casts the view, so it fails if the view is not a TextView.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEtTitle'", EditText.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.ll_xy = Utils.findRequiredViewAsType(source, R.id.rl_comm_addpic_agree, "field 'll_xy'", LinearLayout.class);
        target.mGridViewAudit = Utils.findRequiredViewAsType(source, R.id.gv_person, "field 'mGridViewAudit'", ComputeHeightGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditLeaveActivity target = this.target;
        // target is nulled just below, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null stops the activity from holding its views after unbind.
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mEtTitle = null;
        target.mEtReason = null;
        target.mEtNum = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvType = null;
        target.ll_xy = null;
        target.mGridViewAudit = null;
    }
}
