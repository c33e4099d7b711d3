/*
 * Connects the five annotated view fields of MyPublicTreeDialog to views found by id, and clears
 * them again on unbind.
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

public class MyPublicTreeDialog_ViewBinding implements Unbinder {
  private MyPublicTreeDialog target;

  @UiThread
  public MyPublicTreeDialog_ViewBinding(MyPublicTreeDialog target) {
    // When no view is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublicTreeDialog_ViewBinding(MyPublicTreeDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type makes Utils throw with the
    // field named in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
    target.mLayoutReset = Utils.findRequiredView(source, R.id.layout_reset, "field 'mLayoutReset'");
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.tree_member, "field 'mTreeListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublicTreeDialog target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference and nulling the fields releases the views after unbinding.
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutOk = null;
    target.mLayoutReset = null;
    target.mLayoutCancel = null;
    target.mTreeListView = null;
  }
}
