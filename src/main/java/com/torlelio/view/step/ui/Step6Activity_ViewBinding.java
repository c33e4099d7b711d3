/*
 * Looks up the views of a Step6Activity by resource id, stores them in its fields, and clears
 * those fields again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails while this binder is being built rather than later, when the field is used.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class Step6Activity_ViewBinding implements Unbinder {
  private Step6Activity target;

  @UiThread
  public Step6Activity_ViewBinding(Step6Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Step6Activity_ViewBinding(Step6Activity target, View source) {
    this.target = target;

    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvAddress'", TextView.class);
    // These two are stored as plain View with no type check, unlike the TextView, ImageView and
    // RecyclerView fields.
    target.mIvRefresh = Utils.findRequiredView(source, R.id.ckin_bnt_refadr, "field 'mIvRefresh'");
    target.mPbRefresh = Utils.findRequiredView(source, R.id.pb_refresh, "field 'mPbRefresh'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Step6Activity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mIvRefresh = null;
    target.mPbRefresh = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mIvAddPic = null;
    target.mRecyclerViewPic = null;
  }
}
