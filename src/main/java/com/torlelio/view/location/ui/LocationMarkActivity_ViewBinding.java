/*
 * Looks up the mark-location screen's header controls, city and address inputs, tip and
 * point-of-interest views, result list, refresh container and map in a view tree, and stores each
 * in the activity's fields; unbind later sets them all back to null. The constructor must run
 * after the activity's layout is in place, since every lookup requires its view to exist.
 */
package com.torlelio.view.location.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class LocationMarkActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private LocationMarkActivity target;

  @UiThread
  public LocationMarkActivity_ViewBinding(LocationMarkActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMarkActivity_ViewBinding(LocationMarkActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source; the typed
    // lookups also throw if the view is not of the given class, leaving earlier fields already
    // set.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvShowTip = Utils.findRequiredView(source, R.id.tv_show_tip, "field 'mTvShowTip'");
    target.mViewPoi = Utils.findRequiredView(source, R.id.view_poi, "field 'mViewPoi'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMarkActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binder as spent before the fields are cleared.
    this.target = null;

    // Nulling every bound view keeps the activity from holding on to the view tree after unbind.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvAddress = null;
    target.mEtCity = null;
    target.mEtAddress = null;
    target.mTvShowTip = null;
    target.mViewPoi = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMapView = null;
  }
}
