/*
 * Binds each view field of MyReturnManagerDialog to its view by id and clears the fields again on
 * unbind. The one-argument constructor looks the views up under the dialog window's decor view;
 * the two-argument one uses any given root. Both are meant for the UI thread. Each binding can be
 * unbound only once.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyReturnManagerDialog_ViewBinding implements Unbinder {
  private MyReturnManagerDialog target;

  @UiThread
  public MyReturnManagerDialog_ViewBinding(MyReturnManagerDialog target) {
    // Delegates to the two-argument constructor, using the window's top-level view as the search
    // root, so the ids must be findable anywhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReturnManagerDialog_ViewBinding(MyReturnManagerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing. The typed lookups also fail if the view is not of
    // the given class, and the quoted text names the field in that error.
    target.mTvStkQty = Utils.findRequiredViewAsType(source, R.id.tv_stk_qty, "field 'mTvStkQty'", TextView.class);
    target.mTvMaxUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_unit, "field 'mTvMaxUnit'", TextView.class);
    target.mEtMaxUnitCount = Utils.findRequiredViewAsType(source, R.id.et_max_unit_count, "field 'mEtMaxUnitCount'", EditText.class);
    target.mTvMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_min_unit, "field 'mTvMinUnit'", TextView.class);
    target.mEtMinUnitCount = Utils.findRequiredViewAsType(source, R.id.et_min_unit_count, "field 'mEtMinUnitCount'", EditText.class);
    target.mEtProduceDate = Utils.findRequiredViewAsType(source, R.id.et_produce_date, "field 'mEtProduceDate'", EditText.class);
    target.mIvProduceDate = Utils.findRequiredViewAsType(source, R.id.iv_produce_date, "field 'mIvProduceDate'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These three are bound as plain View, so any widget type works for the cancel, reset and OK
    // controls.
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReturnManagerDialog target = this.target;
    // The target is cleared before the fields, so a second unbind fails fast with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStkQty = null;
    target.mTvMaxUnit = null;
    target.mEtMaxUnitCount = null;
    target.mTvMinUnit = null;
    target.mEtMinUnitCount = null;
    target.mEtProduceDate = null;
    target.mIvProduceDate = null;
    target.mTvTitle = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
