/*
 * Binds the views of an AuditModelActivity layout into the activity's fields, and clears them
 * again. A constructor looks up each view by its resource id under a root view and stores it
 * directly in the matching activity field. It also keeps the activity in target. Later, unbind
 * nulls each of those fields and target. Both constructors run on the UI thread and need the
 * content view already set, since every lookup searches a view tree. The calls go in order: bind
 * once, then unbind once; a second unbind throws.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;

/**
 * 类描述:AuditModelActivity 的视图绑定
 */
public class AuditModelActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields this binding filled; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private AuditModelActivity target;

    /**
     * Binds against the whole window, because the decor view is the root of the content the
     * activity set, so each id below is searched there. Called before setContentView, the ids are
     * absent and the first lookup fails.
     */
    @UiThread
    public AuditModelActivity_ViewBinding(AuditModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each id under source and writes the result into the matching field of target. Each
     * findRequiredView call throws IllegalStateException if the id is not found, and the given
     * field string is used in the message. The AsType variants also check the view against the
     * given class. Lookups run in order, so one missing view stops binding and leaves the later
     * fields unset.
     */
    @UiThread
    public AuditModelActivity_ViewBinding(AuditModelActivity target, View source) {
        this.target = target;
        // head_left and head_right are kept as plain View; only fields that need widget methods
        // are cast to a concrete type.
        target.mViewLeft=Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
        target.mViewRight=Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
        target.mTvHeadTitle=Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight=Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mViewAuditZdy=Utils.findRequiredView(source, R.id.view_audit_zdy, "field 'mViewAuditZdy'");
        target.mViewAmount=Utils.findRequiredView(source, R.id.view_amount, "field 'mViewAmount'");
        target.mViewStartTime=Utils.findRequiredView(source, R.id.rl_startTime, "field 'mViewStartTime'");
        target.mViewEndTime=Utils.findRequiredView(source, R.id.rl_endTime, "field 'mViewEndTime'");
        target.mViewDetail=Utils.findRequiredView(source, R.id.rl_detail, "field 'mViewDetail'");
        target.mViewRemarks=Utils.findRequiredView(source, R.id.rl_remo, "field 'mViewRemarks'");
        target.mViewObject=Utils.findRequiredView(source, R.id.view_object, "field 'mViewObject'");
        target.mViewAccount=Utils.findRequiredView(source, R.id.view_account, "field 'mViewAccount'");
        target.mViewSubject=Utils.findRequiredView(source, R.id.view_subject, "field 'mViewSubject'");
        target.mIvShowHide=Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'mIvShowHide'", ImageView.class);
        target.mViewRemarksLimit=Utils.findRequiredViewAsType(source, R.id.tv_remo_length, "field 'mViewRemarksLimit'", TextView.class);
        target.mViewDetailLimit=Utils.findRequiredViewAsType(source, R.id.tv_detail_length, "field 'mViewDetailLimit'", TextView.class);
        target.mTvAmountLabel=Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'mTvAmountLabel'", TextView.class);
        target.mTvDetailLabel=Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailLabel'", TextView.class);
        target.mTvObjectLabel=Utils.findRequiredViewAsType(source, R.id.tv_object_name, "field 'mTvObjectLabel'", TextView.class);
        target.mTvAccountLabel=Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountLabel'", TextView.class);
        target.mTvAuditZdyName=Utils.findRequiredViewAsType(source, R.id.tv_audit_zdy_name, "field 'mTvAuditZdyName'", TextView.class);
        target.mTvStartTime=Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime=Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mEtRemarks=Utils.findRequiredViewAsType(source, R.id.edit_remo, "field 'mEtRemarks'", EditText.class);
        target.mEtAmount=Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'mEtAmount'", EditText.class);
        target.mEtDetail=Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'mEtDetail'", EditText.class);
        target.mEtTitle=Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEtTitle'", EditText.class);
        target.mTvSubject=Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        target.mTvObject=Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'mTvObject'", TextView.class);
        target.mTvAccount=Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mViewFile=Utils.findRequiredView(source, R.id.view_file, "field 'mViewFile'");
        // The file list and the grids are typed as ComputeHeightListView and
        // ComputeHeightGridView, so the layout must declare those classes or subclasses, not a
        // plain ListView or GridView, or the type check throws.
        target.mLvFile=Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'mLvFile'", ComputeHeightListView.class);
        target.mGridViewAudit=Utils.findRequiredViewAsType(source, R.id.gv_person, "field 'mGridViewAudit'", ComputeHeightGridView.class);
        target.mViewApprover=Utils.findRequiredView(source, R.id.view_approver, "field 'mViewApprover'");
        target.mGridViewApprover=Utils.findRequiredViewAsType(source, R.id.gv_approver, "field 'mGridViewApprover'", ComputeHeightGridView.class);
        target.mViewExec=Utils.findRequiredView(source, R.id.view_exec, "field 'mViewExec'");
        target.mGridViewExec=Utils.findRequiredViewAsType(source, R.id.gv_exec_person, "field 'mGridViewExec'", ComputeHeightGridView.class);
        target.mViewCopy=Utils.findRequiredView(source, R.id.view_copy, "field 'mViewCopy'");
        target.mGridViewCopy=Utils.findRequiredViewAsType(source, R.id.gv_copy, "field 'mGridViewCopy'", ComputeHeightGridView.class);
        target.mGridViewPic=Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGridViewPic'", ComputeHeightGridView.class);
        target.mGridViewPicAgree=Utils.findRequiredViewAsType(source, R.id.gv_pic_agree, "field 'mGridViewPicAgree'", ComputeHeightGridView.class);
        // This view is bound as LinearLayout, so in the layout it must be a LinearLayout or a
        // subclass of one.
        target.linearLayoutAgree=Utils.findRequiredViewAsType(source, R.id.rl_comm_addpic_agree, "field 'linearLayoutAgree'", LinearLayout.class);
    }

    /**
     * Releases the views so the binding no longer holds the activity and the activity no longer
     * holds its views. It can be called once: the first call sets target to null, so a second call
     * throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that this.target can be nulled first while the fields are still
        // cleared through the local.
        AuditModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is nulled here. A field added there must be added here
        // too, or it keeps holding its view after unbind.
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mViewAuditZdy = null;
        target.mViewAmount = null;
        target.mViewStartTime = null;
        target.mViewEndTime = null;
        target.mViewDetail = null;
        target.mViewRemarks = null;
        target.mViewObject = null;
        target.mViewAccount = null;
        target.mViewSubject = null;
        target.mIvShowHide = null;
        target.mViewRemarksLimit = null;
        target.mViewDetailLimit = null;
        target.mTvAmountLabel = null;
        target.mTvDetailLabel = null;
        target.mTvObjectLabel = null;
        target.mTvAccountLabel = null;
        target.mTvAuditZdyName = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mEtRemarks = null;
        target.mEtAmount = null;
        target.mEtDetail = null;
        target.mEtTitle = null;
        target.mTvSubject = null;
        target.mTvObject = null;
        target.mTvAccount = null;
        target.mViewFile = null;
        target.mLvFile = null;
        target.mGridViewAudit = null;
        target.mViewApprover = null;
        target.mGridViewApprover = null;
        target.mViewExec = null;
        target.mGridViewExec = null;
        target.mViewCopy = null;
        target.mGridViewCopy = null;
        target.mGridViewPic = null;
        target.mGridViewPicAgree = null;
        target.linearLayoutAgree = null;
    }
}
