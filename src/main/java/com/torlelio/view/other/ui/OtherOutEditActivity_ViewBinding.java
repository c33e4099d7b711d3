/*
 * Looks up the views of OtherOutEditActivity's layout by id and stores each one in the activity's
 * matching field, then clears those fields again on unbind, using ButterKnife's Unbinder contract.
 * The constructor searches under a source view and assigns each field in turn. unbind() nulls the
 * same fields and drops the stored activity. Each instance is meant to be built once and unbound
 * once.
 */
package com.torlelio.view.other.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class OtherOutEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null afterwards marks the bindings as cleared.
     */
    private OtherOutEditActivity target;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole activity
     * content; the layout must already be set, or the required lookups fail.
     */
    @UiThread
    public OtherOutEditActivity_ViewBinding(OtherOutEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherOutEditActivity_ViewBinding(OtherOutEditActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException whose message names the quoted
        // field if the id is absent, so the first missing id stops binding and leaves the fields
        // assigned before it set.
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        // The AsType variant also casts the found view, so a layout widget of the wrong class
        // fails with an exception naming the field rather than a later ClassCastException.
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // The field name and the id differ here: mTvProName is bound to tv_khNm, so renaming
        // either side means updating this line too.
        target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvProName'", TextView.class);
        target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // mEtBz is filled from the et_remark view.
        target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
        target.mTvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_customer_label, "field 'mTvCustomerLabel'", TextView.class);
        // The layout must declare this custom scroll view class, or a subclass of it, for the cast
        // to succeed; the same holds for the content scroll view below.
        target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
        target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
        target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
        target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        target.mViewTableTitlePrice = Utils.findRequiredView(source, R.id.view_table_title_price, "field 'mViewTableTitlePrice'");
        target.mViewTableTitleMoney = Utils.findRequiredView(source, R.id.view_table_title_money, "field 'mViewTableTitleMoney'");
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mViewZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mViewZdzk'");
        target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
        target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
        // mEtZdzkParent is bound to the et_zdzk_percent view, not a view with a parent-style id.
        target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
        target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
        target.mTvZjeLabel = Utils.findRequiredViewAsType(source, R.id.tv_zje_label, "field 'mTvZjeLabel'", TextView.class);
        target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
        target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
        // This id comes from the com.zenmelio.cashier R class, not the app's. A view with that id
        // must still exist inside this activity's layout, or binding fails.
        target.mViewCjje = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.view_cjje, "field 'mViewCjje'");
        target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
        target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local first, because the field is cleared before the
        // activity's views are released.
        OtherOutEditActivity target = this.target;
        // A second unbind() call finds the field already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field assigned in the constructor, in the same order, so the activity no
        // longer holds its views; a field added to the constructor needs a matching line here.
        target.mParent = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadRight = null;
        target.mTvHeadTitle = null;
        target.mTvTip = null;
        target.mTvProName = null;
        target.mTvStorage = null;
        target.mTvTime = null;
        target.mTvMember = null;
        target.mEtPhone = null;
        target.mEtBz = null;
        target.mTvCustomerLabel = null;
        target.mSvTableTitleRight = null;
        target.mLvTableContentLeft = null;
        target.mSvTableContentRight = null;
        target.mLvTableContentRight = null;
        target.mTvTableTitleLeft = null;
        target.mViewTableTitlePrice = null;
        target.mViewTableTitleMoney = null;
        target.mViewBottom = null;
        target.mViewZdzk = null;
        target.mViewVoice = null;
        target.mEtZdzk = null;
        target.mEtZdzkParent = null;
        target.mBtnZdzkConvert = null;
        target.mTvZjeLabel = null;
        target.mTvZje_ = null;
        target.mTvZje = null;
        target.mViewCjje = null;
        target.mTvCjje_ = null;
        // After this last field is cleared, this object keeps no reference to the activity or to
        // any of its views.
        target.mTvCjje = null;
    }
}
