/*
 * Binds MyStorageWareCheckDialog's mTvUpdateCountTip and mRecyclerView to the tv_update_count_tip
 * and recyclerView views of a source tree, which defaults to the dialog window's decor view. Both
 * are cleared on unbind.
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

public class MyStorageWareCheckDialog_ViewBinding implements Unbinder {
  private MyStorageWareCheckDialog target;

  @UiThread
  public MyStorageWareCheckDialog_ViewBinding(MyStorageWareCheckDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStorageWareCheckDialog_ViewBinding(MyStorageWareCheckDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail with
    // the quoted field name in the error.
    target.mTvUpdateCountTip = Utils.findRequiredViewAsType(source, R.id.tv_update_count_tip, "field 'mTvUpdateCountTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStorageWareCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the check above.
    this.target = null;

    target.mTvUpdateCountTip = null;
    target.mRecyclerView = null;
  }
}
