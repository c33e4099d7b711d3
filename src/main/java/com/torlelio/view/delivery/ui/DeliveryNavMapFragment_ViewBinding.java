/*
 * Binds the fragment's two buttons (btn_up, btn_down) and its Baidu MapView, found by id under the
 * given root view, into the fragment's fields. unbind nulls those fields again so the fragment no
 * longer holds the views.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvatec.qiweibao.R;

public class DeliveryNavMapFragment_ViewBinding implements Unbinder {
  private DeliveryNavMapFragment target;

  @UiThread
  public DeliveryNavMapFragment_ViewBinding(DeliveryNavMapFragment target, View source) {
    this.target = target;

    target.btn_up = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", Button.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btn_down'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView1, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryNavMapFragment target = this.target;
    // Unbind may be called only once per binding: the first call clears target, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_up = null;
    target.btn_down = null;
    target.mMapView = null;
  }
}
