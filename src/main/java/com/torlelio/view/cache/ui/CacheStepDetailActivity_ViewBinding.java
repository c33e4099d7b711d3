/*
 * Attaches the views of a step-detail screen's layout to fields on its activity, and later
 * releases them, using ButterKnife's Unbinder contract. The one-argument constructor passes the
 * window's decor view to the two-argument one, which looks up each id under that root and assigns
 * the result straight onto the activity. unbind() then sets every one of those fields back to null
 * and drops the stored activity, so it can succeed only once. Because lookups are required, the
 * activity's content must already be set when binding starts.
 */
package com.torlelio.view.cache.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.talvatec.qiweibao.R;

/**
 * Holds the bound activity between construction and unbind(); the object is meant for one bind and
 * one unbind.
 */
public class CacheStepDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  private CacheStepDetailActivity target;

  @UiThread
  public CacheStepDetailActivity_ViewBinding(CacheStepDetailActivity target) {
    // The decor view is the whole window, so every id is searched across all window content; if
    // the content view is not yet set, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheStepDetailActivity_ViewBinding(CacheStepDetailActivity target, View source) {
    // Stored before any lookup, so unbind() has a target even though lookups below may throw
    // partway.
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field from the message text, when
    // the id is absent; fields assigned before a failing lookup stay set on the activity.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // The AsType variant also casts, so a view with this id that is not a TextView fails here
    // instead of at first use.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time6, "field 'mTvTime6'", TextView.class);
    target.mTvBfzj = Utils.findRequiredViewAsType(source, R.id.tv_bfzj, "field 'mTvBfzj'", TextView.class);
    target.mTvDbsx = Utils.findRequiredViewAsType(source, R.id.tv_dbsx, "field 'mTvDbsx'", TextView.class);
    target.mTvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'mTvAddress1'", TextView.class);
    target.mTvAddress6 = Utils.findRequiredViewAsType(source, R.id.tv_address6, "field 'mTvAddress6'", TextView.class);
    // From here the fields follow the layout's sections: a container view_step_N, its row
    // containers and labels, then a NineGridView; the pattern repeats for steps 2, 3 and 6.
    target.mViewStep1 = Utils.findRequiredView(source, R.id.view_step_1, "field 'mViewStep1'");
    target.mViewHbzt = Utils.findRequiredView(source, R.id.ll_hbzt, "field 'mViewHbzt'");
    target.mTvHbzt = Utils.findRequiredViewAsType(source, R.id.tv_hbzt, "field 'mTvHbzt'", TextView.class);
    target.mViewGgyy = Utils.findRequiredView(source, R.id.ll_ggyy, "field 'mViewGgyy'");
    target.mTvGgyy = Utils.findRequiredViewAsType(source, R.id.tv_ggyy, "field 'mTvGgyy'", TextView.class);
    target.mViewIsxy = Utils.findRequiredView(source, R.id.ll_isXy, "field 'mViewIsxy'");
    target.mTvIsxy = Utils.findRequiredViewAsType(source, R.id.tv_isXy, "field 'mTvIsxy'", TextView.class);
    // Cast to the third-party NineGridView, so the layout must declare that exact class (or a
    // subclass) under this id.
    target.mNineGridView1 = Utils.findRequiredViewAsType(source, R.id.nineGridView_1, "field 'mNineGridView1'", NineGridView.class);
    target.mViewStep2 = Utils.findRequiredView(source, R.id.view_step_2, "field 'mViewStep2'");
    target.mViewHb = Utils.findRequiredView(source, R.id.ll_pophb, "field 'mViewHb'");
    target.mTvHb = Utils.findRequiredViewAsType(source, R.id.tv_pophb, "field 'mTvHb'", TextView.class);
    target.mViewCq = Utils.findRequiredView(source, R.id.ll_cq, "field 'mViewCq'");
    target.mTvCq = Utils.findRequiredViewAsType(source, R.id.tv_cq, "field 'mTvCq'", TextView.class);
    target.mViewWq = Utils.findRequiredView(source, R.id.ll_wq, "field 'mViewWq'");
    target.mTvWq = Utils.findRequiredViewAsType(source, R.id.tv_wq, "field 'mTvWq'", TextView.class);
    target.mViewMarker21 = Utils.findRequiredView(source, R.id.ll_marker21, "field 'mViewMarker21'");
    target.mTvMarker21 = Utils.findRequiredViewAsType(source, R.id.tv_marker21, "field 'mTvMarker21'", TextView.class);
    target.mViewMarker22 = Utils.findRequiredView(source, R.id.ll_marker22, "field 'mViewMarker22'");
    target.mTvMarker22 = Utils.findRequiredViewAsType(source, R.id.tv_marker22, "field 'mTvMarker22'", TextView.class);
    target.mNineGridView2 = Utils.findRequiredViewAsType(source, R.id.nineGridView_2, "field 'mNineGridView2'", NineGridView.class);
    target.mViewStep3 = Utils.findRequiredView(source, R.id.view_step_3, "field 'mViewStep3'");
    target.mNineGridView3 = Utils.findRequiredViewAsType(source, R.id.nineGridView_3, "field 'mNineGridView3'", NineGridView.class);
    // Step 6 fields pair with mTvTime6 and mTvAddress6 bound above, just as step 1 pairs with
    // mTvTime1 and mTvAddress1.
    target.mViewStep6 = Utils.findRequiredView(source, R.id.view_step_6, "field 'mViewStep6'");
    target.mViewKhState = Utils.findRequiredView(source, R.id.ll_khState, "field 'mViewKhState'");
    target.mTvKhState = Utils.findRequiredViewAsType(source, R.id.tv_khState, "field 'mTvKhState'", TextView.class);
    target.mViewFenlei = Utils.findRequiredView(source, R.id.ll_fenlei, "field 'mViewFenlei'");
    target.mTvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'mTvFenlei'", TextView.class);
    target.mViewXcDate = Utils.findRequiredView(source, R.id.ll_xcdate, "field 'mViewXcDate'");
    target.mTvXcDate = Utils.findRequiredViewAsType(source, R.id.tv_xcdate, "field 'mTvXcDate'", TextView.class);
    target.mNineGridView6 = Utils.findRequiredViewAsType(source, R.id.nineGridView_6, "field 'mNineGridView6'", NineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheStepDetailActivity target = this.target;
    // Checked before anything is cleared, so a second call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so later calls hit the check above.
    this.target = null;

    // Sets every field assigned in the constructor back to null, in the same order, so the
    // activity keeps no references to its views; a new binding added to the constructor needs a
    // matching line here.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mViewVoice = null;
    target.mIvVoice = null;
    target.mTvVoice = null;
    target.mTvKhNm = null;
    target.mTvTime1 = null;
    target.mTvTime6 = null;
    target.mTvBfzj = null;
    target.mTvDbsx = null;
    target.mTvAddress1 = null;
    target.mTvAddress6 = null;
    target.mViewStep1 = null;
    target.mViewHbzt = null;
    target.mTvHbzt = null;
    target.mViewGgyy = null;
    target.mTvGgyy = null;
    target.mViewIsxy = null;
    target.mTvIsxy = null;
    target.mNineGridView1 = null;
    target.mViewStep2 = null;
    target.mViewHb = null;
    target.mTvHb = null;
    target.mViewCq = null;
    target.mTvCq = null;
    target.mViewWq = null;
    target.mTvWq = null;
    target.mViewMarker21 = null;
    target.mTvMarker21 = null;
    target.mViewMarker22 = null;
    target.mTvMarker22 = null;
    target.mNineGridView2 = null;
    target.mViewStep3 = null;
    target.mNineGridView3 = null;
    target.mViewStep6 = null;
    target.mViewKhState = null;
    target.mTvKhState = null;
    target.mViewFenlei = null;
    target.mTvFenlei = null;
    target.mViewXcDate = null;
    target.mTvXcDate = null;
    target.mNineGridView6 = null;
  }
}
