/*
 * Binds 13 fields of TestHead from a source view. These are four plain Views (left and three right
 * slots), four TextViews (title and three right labels), four ImageViews (left and three right
 * icons) and one StateButton. unbind nulls the same 13 fields and drops the target.
 */
package com.torlelio.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class TestHead_ViewBinding implements Unbinder {
  private com.torlelio.test.TestHead target;

  @UiThread
  public TestHead_ViewBinding(com.torlelio.test.TestHead target, View source) {
    this.target = target;

    // findRequiredView returns a plain View and throws if the id is not in the source view.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    target.mViewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mViewRight3'");
    // The AsType variant also checks the view class and throws if it differs.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.tv_head_right3, "field 'mTvHeadRight3'", TextView.class);
    // mIvHeadLeft and mSbHeadRight take their ids from com.zenmelio.cashier.R, while the rest use
    // com.talvatec.qiweibao.R, so the layout must hold ids from both.
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mSbHeadRight = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.sb_head_right, "field 'mSbHeadRight'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied locally and the field is cleared before the views are nulled, so a second
    // unbind throws.
    com.torlelio.test.TestHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops TestHead's references to the views, so they can be collected
    // together with their layout.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mViewRight3 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadRight3 = null;
    target.mIvHeadLeft = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mSbHeadRight = null;
  }
}
