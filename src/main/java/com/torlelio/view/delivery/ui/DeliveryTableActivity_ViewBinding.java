/*
 * Binds the nine views of the statistics activity by resource id into its fields and clears them
 * on unbind. The two header containers are bound as plain View; the rest are cast to TextView or
 * RecyclerView.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class DeliveryTableActivity_ViewBinding implements Unbinder {
  private DeliveryTableActivity target;

  @UiThread
  public DeliveryTableActivity_ViewBinding(DeliveryTableActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryTableActivity_ViewBinding(DeliveryTableActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must contain all nine ids.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
    target.mTvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'mTvTitleMoney'", TextView.class);
    target.mTvBottomCount = Utils.findRequiredViewAsType(source, R.id.tv_bottom_count, "field 'mTvBottomCount'", TextView.class);
    target.mTvBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_money, "field 'mTvBottomMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryTableActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvTitleCount = null;
    target.mTvTitleMoney = null;
    target.mTvBottomCount = null;
    target.mTvBottomMoney = null;
    target.mRecyclerView = null;
  }
}
