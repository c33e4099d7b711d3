/*
 * Binds the seven view fields of MySearchSaleDialog by id and sets them back to null on unbind.
 * The one-argument constructor searches the dialog's decor view, and the two-argument one searches
 * any given root.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class MySearchSaleDialog_ViewBinding implements Unbinder {
  private MySearchSaleDialog target;

  @UiThread
  public MySearchSaleDialog_ViewBinding(MySearchSaleDialog target) {
    // Delegates to the two-argument constructor, using the window's top-level view as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySearchSaleDialog_ViewBinding(MySearchSaleDialog target, View source) {
    this.target = target;

    target.mEtBillNo = Utils.findRequiredViewAsType(source, R.id.et_bill_no, "field 'mEtBillNo'", EditText.class);
    target.mEtCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEtCustomerName'", EditText.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mTvDoubleDate = Utils.findRequiredViewAsType(source, R.id.tv_double_date, "field 'mTvDoubleDate'", TextView.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    // RefreshLayout is an interface, so the view with this id must implement it for the typed
    // lookup to succeed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySearchSaleDialog target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBillNo = null;
    target.mEtCustomerName = null;
    target.mTvDriver = null;
    target.mTvDoubleDate = null;
    target.mSbSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
