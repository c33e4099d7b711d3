/*
 * Connects the three buttons of NoCompanyDialog to their views by id and clears them on unbind.
 * One binder covers one binding; a second unbind throws.
 */
package com.torlelio.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class NoCompanyDialog_ViewBinding implements Unbinder {
  private NoCompanyDialog target;

  @UiThread
  public NoCompanyDialog_ViewBinding(NoCompanyDialog target) {
    // The one-argument form searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoCompanyDialog_ViewBinding(NoCompanyDialog target, View source) {
    this.target = target;

    // Each lookup requires a StateButton under the given id and fails with the quoted field name
    // otherwise.
    target.mSbCreateCompany = Utils.findRequiredViewAsType(source, R.id.sb_create_company, "field 'mSbCreateCompany'", StateButton.class);
    target.mSbJoinCompany = Utils.findRequiredViewAsType(source, R.id.sb_join_company, "field 'mSbJoinCompany'", StateButton.class);
    target.mSbCustomerService = Utils.findRequiredViewAsType(source, R.id.sb_customer_service, "field 'mSbCustomerService'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCompanyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binder stops holding the dialog before its
    // buttons are nulled.
    this.target = null;

    target.mSbCreateCompany = null;
    target.mSbJoinCompany = null;
    target.mSbCustomerService = null;
  }
}
