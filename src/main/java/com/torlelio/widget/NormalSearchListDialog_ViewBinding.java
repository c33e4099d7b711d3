/*
 * Connects NormalSearchListDialog's list view and cancel layout to views found by id, and nulls
 * both on unbind. The one-argument constructor searches the dialog window's decor view. Each
 * lookup throws if its id is missing from the layout.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class NormalSearchListDialog_ViewBinding implements Unbinder {
  private NormalSearchListDialog target;

  @UiThread
  public NormalSearchListDialog_ViewBinding(NormalSearchListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalSearchListDialog_ViewBinding(NormalSearchListDialog target, View source) {
    this.target = target;

    // The list field is bound to the lv_bluetooth id, whatever the list shows.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bluetooth, "field 'mListView'", ListView.class);
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalSearchListDialog target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLayoutCancel = null;
  }
}
