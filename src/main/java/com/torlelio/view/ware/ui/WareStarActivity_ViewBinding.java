/*
 * Binds the view fields of WareStarActivity from a root view and clears them again. Every field is
 * looked up by its resource id with a required lookup; plain View fields use findRequiredView, and
 * widget-typed fields use findRequiredViewAsType so the result is cast to that class. unbind nulls
 * every bound field and drops the target, so the activity's references must not be used after it
 * returns.
 */
package com.torlelio.view.ware.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class WareStarActivity_ViewBinding implements Unbinder {
  private WareStarActivity target;

  @UiThread
  public WareStarActivity_ViewBinding(WareStarActivity target) {
    // Uses the activity window's decor view as the root, so every id must be findable under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareStarActivity_ViewBinding(WareStarActivity target, View source) {
    this.target = target;

    // The string names the field, for the error raised when the required view is absent.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTabMaxBarcode = Utils.findRequiredViewAsType(source, R.id.tab_max_barcode, "field 'mTabMaxBarcode'", ImageView.class);
    target.mEtMaxBarCode = Utils.findRequiredViewAsType(source, R.id.et_max_barCode, "field 'mEtMaxBarCode'", EditText.class);
    target.mSbMaxSearch = Utils.findRequiredViewAsType(source, R.id.sb_search_max, "field 'mSbMaxSearch'", Button.class);
    target.mViewMaxScan = Utils.findRequiredView(source, R.id.view_max_scan, "field 'mViewMaxScan'");
    target.mTabMinBarcode = Utils.findRequiredViewAsType(source, R.id.tab_min_barcode, "field 'mTabMinBarcode'", ImageView.class);
    target.mEtMinBarCode = Utils.findRequiredViewAsType(source, R.id.et_min_barCode, "field 'mEtMinBarCode'", EditText.class);
    target.mSbMinSearch = Utils.findRequiredViewAsType(source, R.id.sb_search_min, "field 'mSbMinSearch'", Button.class);
    target.mViewMinScan = Utils.findRequiredView(source, R.id.view_min_scan, "field 'mViewMinScan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WareStarActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, which is what makes any later call fail at the check
    // above.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight2 = null;
    target.mTabMaxBarcode = null;
    target.mEtMaxBarCode = null;
    target.mSbMaxSearch = null;
    target.mViewMaxScan = null;
    target.mTabMinBarcode = null;
    target.mEtMinBarCode = null;
    target.mSbMinSearch = null;
    target.mViewMinScan = null;
  }
}
