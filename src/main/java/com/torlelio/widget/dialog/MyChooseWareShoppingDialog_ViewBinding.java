/*
 * Binds the dialog's mRecyclerView to the view with id recyclerView in a given view tree, and
 * unbind clears it again. The one-argument constructor searches the dialog window's decor view, so
 * the window must already exist.
 */
package com.torlelio.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyChooseWareShoppingDialog_ViewBinding implements Unbinder {
  private MyChooseWareShoppingDialog target;

  @UiThread
  public MyChooseWareShoppingDialog_ViewBinding(MyChooseWareShoppingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChooseWareShoppingDialog_ViewBinding(MyChooseWareShoppingDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChooseWareShoppingDialog target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
