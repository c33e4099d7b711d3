/*
 * Binds the views of a CallRecordActivity2 screen into the activity's fields and later clears
 * them. A constructor looks up each view by resource id under a source view and assigns it
 * straight to a field of the target. Those fields must therefore be reachable from this package
 * and have compatible types. unbind() nulls every field the constructor set and drops the target,
 * so it can succeed only once per binding. Binding must happen after the activity's layout is in
 * place, because every lookup is required and throws if its id is absent.
 */
package com.torlelio.view.call.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;

public class CallRecordActivity2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value here is how a second unbind() is
     * detected.
     */
    private CallRecordActivity2 target;

    @UiThread
    public CallRecordActivity2_ViewBinding(CallRecordActivity2 target) {
        // Searches from the window's decor view, so ids anywhere in the window's hierarchy are
        // found; binding before the layout is set fails on the first lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallRecordActivity2_ViewBinding(CallRecordActivity2 target, View source) {
        this.target = target;

        // Bound as a plain View with no class check, unlike the typed lookups, which also throw if
        // the found view is not of the requested class.
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvQdTime = Utils.findRequiredViewAsType(source, R.id.tv_qd_time, "field 'mTvQdTime'", TextView.class);
        target.mTvQtTime = Utils.findRequiredViewAsType(source, R.id.tv_qt_time, "field 'mTvQtTime'", TextView.class);
        target.mTvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'mTvSc'", TextView.class);
        target.mTvXxzt = Utils.findRequiredViewAsType(source, R.id.tv_xxzt, "field 'mTvXxzt'", TextView.class);
        target.mTvBfzj = Utils.findRequiredViewAsType(source, R.id.tv_bfzj, "field 'mTvBfzj'", TextView.class);
        target.mTvDbsx = Utils.findRequiredViewAsType(source, R.id.tv_dbsx, "field 'mTvDbsx'", TextView.class);
        target.mTvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'mTvCustomerAddress'", TextView.class);
        target.mTvQdAddress = Utils.findRequiredViewAsType(source, R.id.tv_qd_address, "field 'mTvQdAddress'", TextView.class);
        target.mTQtAddress = Utils.findRequiredViewAsType(source, R.id.tv_qt_address, "field 'mTQtAddress'", TextView.class);
        // Only the voice container is a plain View; the image and text inside it are bound with
        // their concrete types.
        target.mViewVoice = Utils.findRequiredView(source, R.id.view_voice_p, "field 'mViewVoice'");
        // This id comes from com.zenmelio.cashier.R rather than the app's R, but the view must still
        // exist in this activity's layout or the lookup throws.
        target.mIvVoice = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_voice_p, "field 'mIvVoice'", ImageView.class);
        target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice_p, "field 'mTvVoice'", TextView.class);
        target.mTvStep1Hbzt = Utils.findRequiredViewAsType(source, R.id.tv_step1_hbzt, "field 'mTvStep1Hbzt'", TextView.class);
        target.mTvStep1Ggyy = Utils.findRequiredViewAsType(source, R.id.tv_step1_ggyy, "field 'mTvStep1Ggyy'", TextView.class);
        target.mTvStep1Isxy = Utils.findRequiredViewAsType(source, R.id.tv_step1_isXy, "field 'mTvStep1Isxy'", TextView.class);
        target.mTvStep1Remark = Utils.findRequiredViewAsType(source, R.id.tv_step1_remark, "field 'mTvStep1Remark'", TextView.class);
        // The grid and list fields use widget classes from com.talvatec.cnlife.widget, so the
        // layout must declare that class or a subclass at each of these ids.
        target.mGvStep1 = Utils.findRequiredViewAsType(source, R.id.gv_step1, "field 'mGvStep1'", ComputeHeightGridView.class);
        target.mTvStep2Pophb = Utils.findRequiredViewAsType(source, R.id.tv_step2_pophb, "field 'mTvStep2Pophb'", TextView.class);
        target.mTvStep2Cq = Utils.findRequiredViewAsType(source, R.id.tv_step2_cq, "field 'mTvStep2Cq'", TextView.class);
        target.mTvStep2Wq = Utils.findRequiredViewAsType(source, R.id.tv_step2_wq, "field 'mTvStep2Wq'", TextView.class);
        target.mTvStep21Remark = Utils.findRequiredViewAsType(source, R.id.tv_step21_remark, "field 'mTvStep21Remark'", TextView.class);
        target.mTvStep2Dz = Utils.findRequiredViewAsType(source, R.id.tv_step2_dz, "field 'mTvStep2Dz'", TextView.class);
        target.mTvStep2Wb = Utils.findRequiredViewAsType(source, R.id.tv_step2_wb, "field 'mTvStep2Wb'", TextView.class);
        target.mTvStep2Jgtk = Utils.findRequiredViewAsType(source, R.id.tv_step2_jgtk, "field 'mTvStep2Jgtk'", TextView.class);
        target.mTvStep2Hdtz = Utils.findRequiredViewAsType(source, R.id.tv_step2_hdtz, "field 'mTvStep2Hdtz'", TextView.class);
        target.mTvStep22Remark = Utils.findRequiredViewAsType(source, R.id.tv_step22_remark, "field 'mTvStep22Remark'", TextView.class);
        // The step containers are bound as plain Views, while their grids and lists are bound with
        // the widget classes.
        target.mViewStep2 = Utils.findRequiredView(source, R.id.view_step2, "field 'mViewStep2'");
        target.mGvStep21 = Utils.findRequiredViewAsType(source, R.id.gv_step21, "field 'mGvStep21'", ComputeHeightGridView.class);

        target.mViewVivid = Utils.findRequiredView(source, R.id.view_vivid, "field 'mViewVivid'");
        target.mLvVivid = Utils.findRequiredViewAsType(source, R.id.lv_vivid, "field 'mLvVivid'", ComputeHeightListView.class);
        target.mViewStep3 = Utils.findRequiredView(source, R.id.view_step3, "field 'mViewStep3'");
        target.mLvStep3 = Utils.findRequiredViewAsType(source, R.id.lv_step3, "field 'mLvStep3'", ComputeHeightListView.class);
        target.mViewStep4 = Utils.findRequiredView(source, R.id.view_step4, "field 'mViewStep4'");
        target.mViewStep5 = Utils.findRequiredView(source, R.id.view_step5, "field 'mViewStep5'");
        // Each remaining section pairs a container view with its content views, and each lookup is
        // still required.
        target.mTvStep5OrderNo = Utils.findRequiredViewAsType(source, R.id.tv_step5_order_no, "field 'mTvStep5OrderNo'", TextView.class);
        target.mViewStep6 = Utils.findRequiredView(source, R.id.view_step6, "field 'mViewStep6'");
        target.mTvStep6Date = Utils.findRequiredViewAsType(source, R.id.tv_step6_date, "field 'mTvStep6Date'", TextView.class);
        target.mGvStep6 = Utils.findRequiredViewAsType(source, R.id.gv_step6, "field 'mGvStep6'", ComputeHeightGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the nulling below still
        // reaches the same activity.
        CallRecordActivity2 target = this.target;
        // A second call, or a call after a failed construction left no target, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity no longer holds
        // these views; a field added to one list must also be added to the other.
        target.mHeadLeft = null;
        target.mTvHeadTitle = null;
        target.mTvKhNm = null;
        target.mTvMemberName = null;
        target.mTvDate = null;
        target.mTvQdTime = null;
        target.mTvQtTime = null;
        target.mTvSc = null;
        target.mTvXxzt = null;
        target.mTvBfzj = null;
        target.mTvDbsx = null;
        target.mTvCustomerAddress = null;
        target.mTvQdAddress = null;
        target.mTQtAddress = null;
        target.mViewVoice = null;
        target.mIvVoice = null;
        target.mTvVoice = null;
        target.mTvStep1Hbzt = null;
        target.mTvStep1Ggyy = null;
        target.mTvStep1Isxy = null;
        target.mTvStep1Remark = null;
        target.mGvStep1 = null;
        target.mTvStep2Pophb = null;
        target.mTvStep2Cq = null;
        target.mTvStep2Wq = null;
        target.mTvStep21Remark = null;
        target.mTvStep2Dz = null;
        target.mTvStep2Wb = null;
        target.mTvStep2Jgtk = null;
        target.mTvStep2Hdtz = null;
        target.mTvStep22Remark = null;
        target.mViewStep2 = null;
        target.mGvStep21 = null;
        target.mViewVivid = null;
        target.mLvVivid = null;
        target.mViewStep3 = null;
        target.mLvStep3 = null;
        target.mViewStep4 = null;
        target.mViewStep5 = null;
        target.mTvStep5OrderNo = null;
        target.mViewStep6 = null;
        target.mTvStep6Date = null;
        target.mGvStep6 = null;
    }
}
