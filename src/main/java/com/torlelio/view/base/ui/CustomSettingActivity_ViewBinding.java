/*
 * Binds CustomSettingActivity's four view fields by id from a source view, which defaults to the
 * window's decor view, and clears them again in unbind.
 */
package com.torlelio.view.base.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class CustomSettingActivity_ViewBinding implements Unbinder {
  private CustomSettingActivity target;

  @UiThread
  public CustomSettingActivity_ViewBinding(CustomSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSettingActivity_ViewBinding(CustomSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the
    // inflated layout must contain all four ids.
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.edt_base_url, "field 'mEtUrl'", EditText.class);
    target.mTvOldUrl = Utils.findRequiredViewAsType(source, R.id.tv_old_url, "field 'mTvOldUrl'", TextView.class);
    // btn_ok comes from com.zenmelio.cashier.R. The id must be in the inflated layout, or binding
    // throws.
    target.btnOk = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSettingActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUrl = null;
    target.mTvOldUrl = null;
    target.btnOk = null;
    target.btnCall = null;
  }
}
