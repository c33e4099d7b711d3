/*
 * Sets MyProduceDateBatchDialog's mTvTitle and mRecyclerView from the tv_title and recyclerView
 * views of a source tree, which defaults to the dialog window's decor view. Both are set back to
 * null on unbind.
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

public class MyProduceDateBatchDialog_ViewBinding implements Unbinder {
  private MyProduceDateBatchDialog target;

  @UiThread
  public MyProduceDateBatchDialog_ViewBinding(MyProduceDateBatchDialog target) {
    // This constructor needs the dialog to have a window already, because it reads getWindow().
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProduceDateBatchDialog_ViewBinding(MyProduceDateBatchDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProduceDateBatchDialog target = this.target;
    // Unbinding twice throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
