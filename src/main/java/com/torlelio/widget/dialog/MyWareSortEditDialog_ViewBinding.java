/*
 * Connects each view field of MyWareSortEditDialog to its view found by id under a source view,
 * and clears the same fields on unbind. One binder serves one binding, and unbind may run only
 * once.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyWareSortEditDialog_ViewBinding implements Unbinder {
  private MyWareSortEditDialog target;

  @UiThread
  public MyWareSortEditDialog_ViewBinding(MyWareSortEditDialog target) {
    // The one-argument form uses the dialog window's decor view as the source to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWareSortEditDialog_ViewBinding(MyWareSortEditDialog target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field in quotes when the id is missing
    // or its view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWareName = Utils.findRequiredViewAsType(source, R.id.tv_ware_name, "field 'mTvWareName'", TextView.class);
    target.mTvMaxSortCode = Utils.findRequiredViewAsType(source, R.id.tv_max_sort_code, "field 'mTvMaxSortCode'", TextView.class);
    target.mTvMinSortCode = Utils.findRequiredViewAsType(source, R.id.tv_min_sort_code, "field 'mTvMinSortCode'", TextView.class);
    target.mEtSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'mEtSort'", EditText.class);
    target.mEtMinSort = Utils.findRequiredViewAsType(source, R.id.et_min_sort, "field 'mEtMinSort'", EditText.class);
    target.mViewMinSort = Utils.findRequiredView(source, R.id.view_min_sort, "field 'mViewMinSort'");
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
    target.mLayoutReset = Utils.findRequiredView(source, R.id.layout_reset, "field 'mLayoutReset'");
    target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWareSortEditDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binder no longer holds the
    // dialog.
    this.target = null;

    target.mTvTitle = null;
    target.mTvWareName = null;
    target.mTvMaxSortCode = null;
    target.mTvMinSortCode = null;
    target.mEtSort = null;
    target.mEtMinSort = null;
    target.mViewMinSort = null;
    target.mLayoutCancel = null;
    target.mLayoutReset = null;
    target.mLayoutOk = null;
  }
}
