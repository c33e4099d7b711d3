/*
 * Wires the dialog's two bound fields to views found by ID, and unbind clears them again.
 */
package com.torlelio.bluetooth.ring;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyBluetoothRingScanDialog_ViewBinding implements Unbinder {
  private MyBluetoothRingScanDialog target;

  @UiThread
  public MyBluetoothRingScanDialog_ViewBinding(MyBluetoothRingScanDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBluetoothRingScanDialog_ViewBinding(MyBluetoothRingScanDialog target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing, naming the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bluetooth, "field 'mListView'", ListView.class);
    target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBluetoothRingScanDialog target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLayoutCancel = null;
  }
}
