/*
 * Butter Knife view binding for XGztFragment3. The constructor looks up the required RecyclerView
 * with id R.id.recyclerView under the given root and stores it in the fragment's mRecyclerView.
 * unbind clears that field again and drops the reference to the fragment.
 */
package com.torlelio.view.tab.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XGztFragment3_ViewBinding implements Unbinder {
  private XGztFragment3 target;

  @UiThread
  public XGztFragment3_ViewBinding(XGztFragment3 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XGztFragment3 target = this.target;
    // A second unbind finds the target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
