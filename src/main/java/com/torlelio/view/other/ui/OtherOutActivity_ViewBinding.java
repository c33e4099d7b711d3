/*
 * Binds the eight view fields of OtherOutActivity to the views with matching ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.torlelio.view.other.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class OtherOutActivity_ViewBinding implements Unbinder {
  private OtherOutActivity target;

  @UiThread
  public OtherOutActivity_ViewBinding(OtherOutActivity target) {
    // Using the decor view means ids are looked up across the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherOutActivity_ViewBinding(OtherOutActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted field name is used in that error
    // message. The AsType variants also check the view's class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOutActivity target = this.target;
    // A second unbind call fails here, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mIvHeadRight = null;
    target.mTlTab = null;
    target.mTvBottomOrder = null;
    target.mTvBottomRetreat = null;
    target.mRefreshLayout = null;
    target.mRvOrder = null;
  }
}
