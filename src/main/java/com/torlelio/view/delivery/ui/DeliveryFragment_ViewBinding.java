/*
 * Connects a DeliveryFragment's fields to views inside a root view supplied by the caller. The
 * bound views include a select-all CheckBox, a row of StateButton actions, a status label, a
 * refresh container and the list's RecyclerView. unbind() nulls those fields and works once per
 * binding.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class DeliveryFragment_ViewBinding implements Unbinder {
  private DeliveryFragment target;

  /**
   * Unlike the activity bindings, there is no window-based constructor, so the caller must pass
   * the fragment's inflated root as source. Every id has to be present in that subtree.
   */
  @UiThread
  public DeliveryFragment_ViewBinding(DeliveryFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mSbAbleToOut = Utils.findRequiredViewAsType(source, R.id.sb_able_to_out, "field 'mSbAbleToOut'", StateButton.class);
    target.mSbSendToPs = Utils.findRequiredViewAsType(source, R.id.sb_send_to_ps, "field 'mSbSendToPs'", StateButton.class);
    target.mSbSendDriver = Utils.findRequiredViewAsType(source, R.id.sb_send_driver, "field 'mSbSendDriver'", StateButton.class);
    target.mSbSendDelivery = Utils.findRequiredViewAsType(source, R.id.sb_send_delivery, "field 'mSbSendDelivery'", StateButton.class);
    target.mSbMergeCar = Utils.findRequiredViewAsType(source, R.id.sb_merge_car, "field 'mSbMergeCar'", StateButton.class);
    target.mSbSendCar = Utils.findRequiredViewAsType(source, R.id.sb_send_car, "field 'mSbSendCar'", StateButton.class);
    target.mSbTable = Utils.findRequiredViewAsType(source, R.id.sb_table, "field 'mSbTable'", StateButton.class);
    target.mSbDeliveryFinish = Utils.findRequiredViewAsType(source, R.id.sb_delivery_finish, "field 'mSbDeliveryFinish'", StateButton.class);
    target.mSbAddShopping = Utils.findRequiredViewAsType(source, R.id.sb_add_shopping, "field 'mSbAddShopping'", StateButton.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    // RefreshLayout is the declared type here, so the view at refreshLayout must be of a class
    // that implements it, or the typed lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Once this has run, the fragment's view fields are null. Any later use, for example in a
   * callback that arrives after the fragment's view is gone, fails with a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    this.target = null;

    target.parent = null;
    target.mCbAll = null;
    target.mSbAbleToOut = null;
    target.mSbSendToPs = null;
    target.mSbSendDriver = null;
    target.mSbSendDelivery = null;
    target.mSbMergeCar = null;
    target.mSbSendCar = null;
    target.mSbTable = null;
    target.mSbDeliveryFinish = null;
    target.mSbAddShopping = null;
    target.mTvCheckStatus = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
