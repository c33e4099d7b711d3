/*
 * ButterKnife view binding for MyChooseWareXsxjDialog. The two-argument constructor is reached
 * through ButterKnife.bind(dialog, view) in onCreateView; it looks up eight views by resource id
 * and stores them in the dialog's fields. unbind clears those fields again, and each binder serves
 * a single bind/unbind cycle.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyChooseWareXsxjDialog_ViewBinding implements Unbinder {
  private MyChooseWareXsxjDialog target;

  @UiThread
  public MyChooseWareXsxjDialog_ViewBinding(MyChooseWareXsxjDialog target) {
    // When no root view is given, the lookup searches the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChooseWareXsxjDialog_ViewBinding(MyChooseWareXsxjDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is of the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.popup_tv_title_4, "field 'mTvTitle'", TextView.class);
    target.mEtDhl4 = Utils.findRequiredViewAsType(source, R.id.popup_et_dhl, "field 'mEtDhl4'", TextView.class);
    target.mEtSxl4 = Utils.findRequiredViewAsType(source, R.id.popup_et_sxl, "field 'mEtSxl4'", TextView.class);
    target.mEtKcl4 = Utils.findRequiredViewAsType(source, R.id.popup_et_kcl, "field 'mEtKcl4'", TextView.class);
    target.mEtDd4 = Utils.findRequiredViewAsType(source, R.id.popup_et_dd, "field 'mEtDd4'", TextView.class);
    target.mEtBz4 = Utils.findRequiredViewAsType(source, R.id.popup_et_bz, "field 'mEtBz4'", TextView.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.popup_tv_cancel_4, "field 'mViewCancel'");
    target.mViewOk = Utils.findRequiredView(source, R.id.popup_tv_ok_4, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChooseWareXsxjDialog target = this.target;
    // A second call to unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtDhl4 = null;
    target.mEtSxl4 = null;
    target.mEtKcl4 = null;
    target.mEtDd4 = null;
    target.mEtBz4 = null;
    target.mViewCancel = null;
    target.mViewOk = null;
  }
}
