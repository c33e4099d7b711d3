/*
 * Fills the dialog's mRecyclerView field by finding the R.id.recyclerView view in a given view
 * tree, and clears it again in unbind.
 */
package com.torlelio.widget.dialog.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyWareSortDialog_ViewBinding implements Unbinder {
  private MyWareSortDialog target;

  @UiThread
  public MyWareSortDialog_ViewBinding(MyWareSortDialog target) {
    // With no source view given, the lookup searches the dialog window's decor view, so the dialog
    // must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWareSortDialog_ViewBinding(MyWareSortDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWareSortDialog target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
