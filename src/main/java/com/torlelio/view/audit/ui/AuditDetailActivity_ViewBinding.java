/*
 * Binds the views of the audit detail screen to fields of an AuditDetailActivity and clears them
 * again, using ButterKnife's Utils lookups and its Unbinder contract. A constructor looks up each
 * view by resource id under a root view and writes it straight into the activity's fields. The
 * constructor must therefore run after the activity's layout is in place. unbind() then nulls the
 * same fields and can run only once per binding object.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;

/**
 * Implements Unbinder, so the caller keeps this object and calls unbind() when the views should be
 * released.
 */
public class AuditDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect that the
     * bindings were already cleared.
     */
    private AuditDetailActivity target;

    @UiThread
    public AuditDetailActivity_ViewBinding(AuditDetailActivity target) {
        // Uses the window's decor view as the search root, so every id below must be reachable
        // from the activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditDetailActivity_ViewBinding(AuditDetailActivity target, View source) {
        // Stored first so unbind() can later reach the same activity whose fields are filled
        // below.
        this.target = target;

        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // under source. Plain View fields like these two accept any view type. The AsType variants
        // also check the view against the given class.
        target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        // The header image must be a CircleImageView; a different view type under this id fails
        // the typed lookup.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCheckNm = Utils.findRequiredViewAsType(source, R.id.tv_check_nm, "field 'mTvCheckNm'", TextView.class);
        // This id is taken from the dev.utils R class, unlike the other ids, which come from the
        // app's R class.
        target.mScrollView = Utils.findRequiredViewAsType(source, dev.utils.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvAuditNo = Utils.findRequiredViewAsType(source, R.id.tv_audit_no, "field 'mTvAuditNo'", TextView.class);
        target.mTvAuditType = Utils.findRequiredViewAsType(source, R.id.tv_audit_type, "field 'mTvAuditType'", TextView.class);
        target.mTvAuditAmount = Utils.findRequiredViewAsType(source, R.id.tv_audit_amount, "field 'mTvAuditAmount'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubjectName'", TextView.class);
        target.mTvAuditDays = Utils.findRequiredViewAsType(source, R.id.tv_audit_days, "field 'mTvAuditDays'", TextView.class);
        target.mTvAuditReason = Utils.findRequiredViewAsType(source, R.id.tv_audit_reason, "field 'mTvAuditReason'", TextView.class);
        target.mTvAuditBillNo = Utils.findRequiredViewAsType(source, R.id.tv_audit_bill_no, "field 'mTvAuditBillNo'", TextView.class);
        target.mTvAuditObject = Utils.findRequiredViewAsType(source, R.id.tv_audit_object, "field 'mTvAuditObject'", TextView.class);
        target.mTvAuditAccount = Utils.findRequiredViewAsType(source, R.id.tv_audit_account, "field 'mTvAuditAccount'", TextView.class);
        target.mTvAuditPlace = Utils.findRequiredViewAsType(source, R.id.tv_audit_place, "field 'mTvAuditPlace'", TextView.class);
        // mViewPic, mViewPicAgree, mViewFile and mViewExec are bound as plain Views. Each one
        // pairs with the typed grid or list view bound after it.
        target.mViewPic = Utils.findRequiredView(source, R.id.view_pic, "field 'mViewPic'");
        target.mViewPicAgree = Utils.findRequiredView(source, R.id.view_pic_agree, "field 'mViewPicAgree'");
        target.mGridViewPic = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'mGridViewPic'", ComputeHeightGridView.class);
        target.mGridViewPicAgree = Utils.findRequiredViewAsType(source, R.id.gv_pics_agree, "field 'mGridViewPicAgree'", ComputeHeightGridView.class);
        target.mViewFile = Utils.findRequiredView(source, R.id.view_file, "field 'mViewFile'");
        // The file list is a RecyclerView, while the picture and exec sections use
        // ComputeHeightGridView.
        target.mRvFile = Utils.findRequiredViewAsType(source, R.id.recyclerView_file, "field 'mRvFile'", RecyclerView.class);
        target.mViewExec = Utils.findRequiredView(source, R.id.view_exec, "field 'mViewExec'");
        target.mGvExec = Utils.findRequiredViewAsType(source, R.id.gv_exec, "field 'mGvExec'", ComputeHeightGridView.class);
        target.mLvCheck = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'mLvCheck'", ComputeHeightListView.class);
        // The bottom area is bound as a plain View. The six bottom TextViews that follow are bound
        // separately, each with its own id.
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mTvBottomCancel = Utils.findRequiredViewAsType(source, R.id.tv_bottom_cancel, "field 'mTvBottomCancel'", TextView.class);
        target.mTvBottomUpdate = Utils.findRequiredViewAsType(source, R.id.tv_bottom_update, "field 'mTvBottomUpdate'", TextView.class);
        target.mTvBottomAgree = Utils.findRequiredViewAsType(source, R.id.tv_bottom_agree, "field 'mTvBottomAgree'", TextView.class);
        target.mTvBottomNoAgree = Utils.findRequiredViewAsType(source, R.id.tv_bottom_no_agree, "field 'mTvBottomNoAgree'", TextView.class);
        target.mTvBottomChange = Utils.findRequiredViewAsType(source, R.id.tv_bottom_change, "field 'mTvBottomChange'", TextView.class);
        target.mTvBottomReturn = Utils.findRequiredViewAsType(source, R.id.tv_bottom_return, "field 'mTvBottomReturn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are touched.
        AuditDetailActivity target = this.target;
        // A second unbind() on the same binding object reaches this check with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are nulled, so any later call fails at the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, in the same order. After unbind(),
        // activity code that reads any of these fields gets null. A new view field must be added
        // to both lists.
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mIvHead = null;
        target.mTvTitle = null;
        target.mTvCheckNm = null;
        target.mScrollView = null;
        target.mTvAuditNo = null;
        target.mTvAuditType = null;
        target.mTvAuditAmount = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvSubjectName = null;
        target.mTvAuditDays = null;
        target.mTvAuditReason = null;
        target.mTvAuditBillNo = null;
        target.mTvAuditObject = null;
        target.mTvAuditAccount = null;
        target.mTvAuditPlace = null;
        target.mViewPic = null;
        target.mViewPicAgree = null;
        target.mGridViewPic = null;
        target.mGridViewPicAgree = null;
        target.mViewFile = null;
        target.mRvFile = null;
        target.mViewExec = null;
        target.mGvExec = null;
        target.mLvCheck = null;
        target.mViewBottom = null;
        target.mTvBottomCancel = null;
        target.mTvBottomUpdate = null;
        target.mTvBottomAgree = null;
        target.mTvBottomNoAgree = null;
        target.mTvBottomChange = null;
        target.mTvBottomReturn = null;
    }
}
