/*
 * Copies the views of a ShopStepActivity screen into the activity's own fields and later clears
 * them, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity window's decor view, while the two-argument constructor searches any root view the
 * caller passes. Each lookup is required, so a missing id or a view of the wrong class stops
 * binding with an exception rather than leaving a null field. unbind may run only once after
 * construction; it drops the activity reference and nulls each field the constructor set.
 */
package com.torlelio.view.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class ShopStepActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ShopStepActivity target;

    @UiThread
    public ShopStepActivity_ViewBinding(ShopStepActivity target) {
        // The decor view is the window's root, so every id inside the content view can be found.
        // The content view must already be set before this runs, or the required lookups below
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopStepActivity_ViewBinding(ShopStepActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view
        // is not of the given class. The quoted text is used only in that error message.
        target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
        target.mEtShr = Utils.findRequiredViewAsType(source, R.id.et_shr, "field 'mEtShr'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'mEtBz'", EditText.class);
        // The layout containers are looked up as plain View with no cast, so the layout may use
        // any View subclass for them.
        target.mLayoutShow = Utils.findRequiredView(source, R.id.layout_show, "field 'mLayoutShow'");
        target.mLayoutHide = Utils.findRequiredView(source, R.id.layout_hide, "field 'mLayoutHide'");
        target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
        target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPszdLabel = Utils.findRequiredViewAsType(source, R.id.tv_pszd_label, "field 'mTvPszdLabel'", TextView.class);
        target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
        target.mTvShrLable = Utils.findRequiredViewAsType(source, R.id.tv_shr_lable, "field 'mTvShrLable'", TextView.class);
        target.mLayoutStorage = Utils.findRequiredView(source, R.id.layout_storage, "field 'mLayoutStorage'");
        target.mTvTimeLable = Utils.findRequiredViewAsType(source, R.id.tv_time_lable, "field 'mTvTimeLable'", TextView.class);
        target.mLayoutPszd = Utils.findRequiredView(source, R.id.layout_pszd, "field 'mLayoutPszd'");
        target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
        // The field name and the layout id differ on this line; only the id decides which view is
        // found.
        target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
        // The view must be a StateButton in the layout, or the class check fails at bind time.
        target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
        target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
        target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mLayoutZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mLayoutZdzk'");
        target.mLayoutVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice'");
    }

    /**
     * CallSuper makes any subclass that overrides unbind call this version, so the fields are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local and cleared before the fields are nulled. A repeated
        // call then throws instead of silently running again.
        ShopStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity code that still reads these fields gets null. Such code
        // must not run after unbind.
        target.mTvKhNm = null;
        target.mEtShr = null;
        target.mEtAddress = null;
        target.mEtPhone = null;
        target.mEtBz = null;
        target.mLayoutShow = null;
        target.mLayoutHide = null;
        target.mIvShow = null;
        target.mTvStorage = null;
        target.mTvTime = null;
        target.mTvPszdLabel = null;
        target.mTvPszd = null;
        target.mTvShrLable = null;
        target.mLayoutStorage = null;
        target.mTvTimeLable = null;
        target.mLayoutPszd = null;
        target.mEtFreight = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadRight = null;
        target.mTvHeadRight2 = null;
        target.mTvHeadTitle = null;
        target.mIvHeadRight2 = null;
        target.mTvTableTitleLeft = null;
        target.mEtZdzk = null;
        target.mEtZdzkParent = null;
        target.mBtnZdzkConvert = null;
        target.mTvZje = null;
        target.mTvCjje = null;
        target.mTvOrderAmount = null;
        target.mLayoutZdzk = null;
        target.mLayoutVoice = null;
    }
}
