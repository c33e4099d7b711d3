/*
 * Fills the dialog's mTvTitle and mRecyclerView from the views with ids tv_title and recyclerView,
 * looked up as required views of the stated types, and empties both on unbind. When no source view
 * is given, the dialog window's decor view is searched.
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

public class MyHistoryPriceDialog_ViewBinding implements Unbinder {
  private MyHistoryPriceDialog target;

  @UiThread
  public MyHistoryPriceDialog_ViewBinding(MyHistoryPriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryPriceDialog_ViewBinding(MyHistoryPriceDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryPriceDialog target = this.target;
    // Only one unbind per binding is allowed; target is nulled before the fields, so a repeat call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
