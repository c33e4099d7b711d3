/*
 * Binds the views of a MyTreeDialog layout to the dialog's fields and clears them again: the
 * constructor fills the title text, the ok, reset and cancel layouts and the tree ListView, and
 * unbind nulls them all, once.
 */
package com.torlelio.widget.treedialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyTreeDialog_ViewBinding implements Unbinder {
  private MyTreeDialog target;

  @UiThread
  public MyTreeDialog_ViewBinding(MyTreeDialog target) {
    // Uses the dialog window's decor view as the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTreeDialog_ViewBinding(MyTreeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
    target.mLayoutReset = Utils.findRequiredView(source, R.id.layout_reset, "field 'mLayoutReset'");
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.tree_member, "field 'mTreeListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTreeDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutOk = null;
    target.mLayoutReset = null;
    target.mLayoutCancel = null;
    target.mTreeListView = null;
  }
}
