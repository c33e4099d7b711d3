/*
 * Binds the map-location screen's map, header views and refresh button from a view tree into the
 * activity's fields, and on unbind sets each of those six fields back to null. Binding needs the
 * layout already inflated; unbind may run only once per binder.
 */
package com.torlelio.view.location.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvatec.qiweibao.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // The decor view covers the whole window, so ids anywhere in it resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target, View source) {
    this.target = target;

    // The map is bound first; if its id is missing, the exception stops binding before any header
    // field is set.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    // Must be a Button, not just any view, or the lookup throws.
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationActivity target = this.target;
    // Guards against unbinding twice, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Order here is free, but this set of fields must match the one the constructor assigns.
    target.mMapView = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mBtnRefresh = null;
  }
}
