/*
 * Binds each annotated view field of CarActivity to the view with the matching id under a root
 * view, and unbind sets all of them back to null. The one-argument constructor uses the window's
 * decor view as that root. A binding can be cleared only once.
 */
package com.torlelio.view.car.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(CarActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent under source. The
    // AsType variants also check the view's class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'mHeadLeft2'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mTvHeadLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_head_left2, "field 'mTvHeadLeft2'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
    target.mTvBottomSk = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_bottom_sk, "field 'mTvBottomSk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, which marks this binding as used up.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadLeft2 = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mTvHeadLeft2 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTlTab = null;
    target.mTvBottomOrder = null;
    target.mTvBottomRetreat = null;
    target.mTvBottomSk = null;
  }
}
