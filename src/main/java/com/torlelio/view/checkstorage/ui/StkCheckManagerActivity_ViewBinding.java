/*
 * Connects the activity's annotated view fields to its layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, failing if a
 * view is missing or has the wrong type. unbind sets every field to null and may run only once.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class StkCheckManagerActivity_ViewBinding implements Unbinder {
  private StkCheckManagerActivity target;

  @UiThread
  public StkCheckManagerActivity_ViewBinding(StkCheckManagerActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StkCheckManagerActivity_ViewBinding(StkCheckManagerActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when the id is missing or the view has
    // another type.
    target.mCbHeadRight = Utils.findRequiredViewAsType(source, R.id.cb_head_right, "field 'mCbHeadRight'", CheckBox.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    target.mIvTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'mIvTab1'", ImageView.class);
    target.mIvTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'mIvTab2'", ImageView.class);
    target.mIvTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'mIvTab3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StkCheckManagerActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail at the check above.
    this.target = null;

    target.mCbHeadRight = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mIvTab1 = null;
    target.mIvTab2 = null;
    target.mIvTab3 = null;
  }
}
