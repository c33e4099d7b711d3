/*
 * Butter Knife view binding for ShopNoPrintActivity: it assigns each @BindView field by looking up
 * its id in a view tree, and unbind clears those fields. The views are found under the activity's
 * decor view unless another root is given. Each lookup is a required one, so a missing id or a
 * view of the wrong type fails during binding.
 */
package com.torlelio.view.shop.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class ShopNoPrintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here marks the bindings as already released.
   */
  private ShopNoPrintActivity target;

  @UiThread
  public ShopNoPrintActivity_ViewBinding(ShopNoPrintActivity target) {
    // Binding with just the activity searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopNoPrintActivity_ViewBinding(ShopNoPrintActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates the view and casts it to the field's type. The quoted
    // field name appears in the error if the lookup fails.
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    target.mViewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mViewRight3'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.tv_head_right3, "field 'mTvHeadRight3'", TextView.class);
    // This id and sb_head_right come from com.zenmelio.cashier.R, yet the same layout must contain
    // them.
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mSbHeadRight = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.sb_head_right, "field 'mSbHeadRight'", StateButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopNoPrintActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the activity is no longer referenced by this binder.
    this.target = null;

    // Each bound field is set to null, so the activity keeps no view references after unbinding.
    target.mCbAll = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mViewRight3 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadRight3 = null;
    target.mIvHeadLeft = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mSbHeadRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
