/*
 * Assigns MyDeliveryShopScanDialog's bound fields from views found by id in a source view, and
 * nulls them on unbind. The one-argument constructor searches the dialog window's decor view. The
 * dialog's own ButterKnife.bind call passes the inflated layout instead.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class MyDeliveryShopScanDialog_ViewBinding implements Unbinder {
  private MyDeliveryShopScanDialog target;

  @UiThread
  public MyDeliveryShopScanDialog_ViewBinding(MyDeliveryShopScanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliveryShopScanDialog_ViewBinding(MyDeliveryShopScanDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails during binding. The
    // typed lookups also check that each view is the declared class.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mSbClear = Utils.findRequiredViewAsType(source, R.id.sb_clear, "field 'mSbClear'", StateButton.class);
    target.mSbSendCar = Utils.findRequiredViewAsType(source, R.id.sb_send_car, "field 'mSbSendCar'", StateButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliveryShopScanDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mIvClose = null;
    target.mSbClear = null;
    target.mSbSendCar = null;
    target.recyclerView = null;
  }
}
