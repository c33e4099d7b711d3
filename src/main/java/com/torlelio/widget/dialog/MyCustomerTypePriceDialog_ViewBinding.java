/*
 * Assigns MyCustomerTypePriceDialog's bound fields from views found by id in a source view, and
 * nulls them on unbind. The one-argument constructor searches the dialog window's decor view. The
 * dialog's own ButterKnife.bind call passes its inflated layout, so the two-argument form is the
 * one used.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCustomerTypePriceDialog_ViewBinding implements Unbinder {
  private MyCustomerTypePriceDialog target;

  @UiThread
  public MyCustomerTypePriceDialog_ViewBinding(MyCustomerTypePriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerTypePriceDialog_ViewBinding(MyCustomerTypePriceDialog target, View source) {
    this.target = target;

    // Required lookups throw when an id is absent from the layout, so a bad id fails at bind time
    // rather than on first use.
    target.mViewEditPrice = Utils.findRequiredView(source, R.id.view_edit_price, "field 'mViewEditPrice'");
    target.mTvEditMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_max_price, "field 'mTvEditMaxPrice'", TextView.class);
    target.mTvEditMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_min_price, "field 'mTvEditMinPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerTypePriceDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEditPrice = null;
    target.mTvEditMaxPrice = null;
    target.mTvEditMinPrice = null;
    target.mRecyclerView = null;
  }
}
