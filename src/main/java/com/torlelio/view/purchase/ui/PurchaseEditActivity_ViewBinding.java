/*
 * Connects a PurchaseEditActivity to its layout. The constructor looks up each required view by
 * resource id under a root view and stores it in the matching activity field. unbind later clears
 * those same fields and drops the activity reference. Construction must come after the activity's
 * content view is set, because the lookups search the window's views, and unbind may run only once
 * per instance.
 */
package com.torlelio.view.purchase.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class PurchaseEditActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private PurchaseEditActivity target;

    @UiThread
    public PurchaseEditActivity_ViewBinding(PurchaseEditActivity target) {
        // Searches from the window's decor view, so every id in the activity's content is
        // reachable and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseEditActivity_ViewBinding(PurchaseEditActivity target, View source) {
        // The target is stored first so unbind can later reach the activity whose fields it must
        // clear.
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent, with the quoted field
        // description in the message. Typed lookups also throw when the found view is not of the
        // requested class, so a layout change shows up here at construction rather than as a later
        // null field.
        target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
        target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mCbCheckAutoPrice = Utils.findRequiredViewAsType(source, R.id.cb_checkAutoPrice, "field 'mCbCheckAutoPrice'", CheckBox.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        // An untyped lookup: the field receives the view as a plain View, with no class check.
        target.mViewPurchaseOrder = Utils.findRequiredView(source, R.id.view_purchase_order, "field 'mViewPurchaseOrder'");
        target.mTvPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_purchase_order, "field 'mTvPurchaseOrder'", TextView.class);
        target.mTvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_label, "field 'mTvCustomerLabel'", TextView.class);
        target.mTvStorageLabel = Utils.findRequiredViewAsType(source, R.id.tv_storage_label, "field 'mTvStorageLabel'", TextView.class);
        target.mTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'mTvTimeLabel'", TextView.class);
        target.mViewPurchasePrice = Utils.findRequiredView(source, R.id.layout_purchase_price, "field 'mViewPurchasePrice'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        target.mViewTableTitleInType = Utils.findRequiredView(source, R.id.view_table_title_in_type, "field 'mViewTableTitleInType'");
        target.mTvTableTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_table_title_count, "field 'mTvTableTitleCount'", TextView.class);
        target.mTvTableTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_table_title_money, "field 'mTvTableTitleMoney'", TextView.class);
        target.mViewTableTitleFlPrice = Utils.findRequiredView(source, R.id.view_table_title_fl_price, "field 'mViewTableTitleFlPrice'");
        target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
        // The field mEtZdzkParent is bound to the et_zdzk_percent id, so here the field name and
        // the id name differ.
        target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
        target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
        target.mTvZjeLabel_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_label, "field 'mTvZjeLabel_'", TextView.class);
        target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
        target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
        target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
        target.mTvCjjeLabel = Utils.findRequiredViewAsType(source, R.id.tv_cjje_label, "field 'mTvCjjeLabel'", TextView.class);
        target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
        target.mLayoutZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mLayoutZdzk'");
        target.mLayoutVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        PurchaseEditActivity target = this.target;
        // A second unbind call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binder no longer keeps
        // the activity reachable.
        this.target = null;

        // Clears every field set in the constructor, in the same order, so the activity no longer
        // holds its views after unbinding.
        target.mTvKhNm = null;
        target.mTvStorage = null;
        target.mTvTime = null;
        target.mCbCheckAutoPrice = null;
        target.mEtRemark = null;
        target.mViewPurchaseOrder = null;
        target.mTvPurchaseOrder = null;
        target.mTvCustomerLabel = null;
        target.mTvStorageLabel = null;
        target.mTvTimeLabel = null;
        target.mViewPurchasePrice = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadRight = null;
        target.mTvHeadTitle = null;
        target.mIvHeadRight2 = null;
        target.mTvTableTitleLeft = null;
        target.mViewTableTitleInType = null;
        target.mTvTableTitleCount = null;
        target.mTvTableTitleMoney = null;
        target.mViewTableTitleFlPrice = null;
        target.mEtZdzk = null;
        target.mEtZdzkParent = null;
        target.mBtnZdzkConvert = null;
        target.mTvZjeLabel_ = null;
        target.mTvZje_ = null;
        target.mTvZje = null;
        target.mTvCjje_ = null;
        target.mTvCjjeLabel = null;
        target.mTvCjje = null;
        target.mLayoutZdzk = null;
        target.mLayoutVoice = null;
    }
}
