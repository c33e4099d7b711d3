/*
 * Binds CustomerFragment's view fields from a root view and routes clicks on the call button to
 * its onClickView, with unbind undoing both. Each required lookup fails with an exception naming
 * the field if the id is absent from the layout, so every bound view must exist. The constructor
 * runs on the UI thread when the fragment's views are ready, and unbind must be called at most
 * once, after which the fragment's fields are null.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  /**
   * Holds the call button so unbind can detach its click listener later.
   */
  private View view7f0a00b2;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    // The call button's id comes from the com.zenmelio.cashier R class. One lookup serves both the
    // field and the click handler.
    view = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.btn_flow_call_on, "field 'btnFlowCall' and method 'onClickView'");
    target.btnFlowCall = Utils.castView(view, com.zenmelio.cashier.R.id.btn_flow_call_on, "field 'btnFlowCall'", Button.class);
    // Kept so the listener can be removed in unbind, since the target's field is nulled
    // separately.
    view7f0a00b2 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before it re-enables,
    // so rapid taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvMineClient = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvMineClient'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind finds target already null and throws, which makes double unbinding fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mIvScreen = null;
    target.btnFlowCall = null;
    target.mRefreshLayout = null;
    target.mRvMineClient = null;

    // Clearing the listener drops the anonymous class's reference to the fragment captured in the
    // constructor.
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
  }
}
