/*
 * Binds the Bluetooth scan dialog's list view and cancel layout, found in a source view or in the
 * dialog window's decor view, onto the dialog's fields. unbind clears both fields and the held
 * target.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyBluetoothScanDialog_ViewBinding implements Unbinder {
  private MyBluetoothScanDialog target;

  @UiThread
  public MyBluetoothScanDialog_ViewBinding(MyBluetoothScanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBluetoothScanDialog_ViewBinding(MyBluetoothScanDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or if the view is not a ListView; the
    // quoted field name goes into that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bluetooth, "field 'mListView'", ListView.class);
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBluetoothScanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLayoutCancel = null;
  }
}
