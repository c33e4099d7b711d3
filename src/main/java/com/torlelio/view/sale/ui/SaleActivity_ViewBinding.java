/*
 * Fills each of the nine view fields of a SaleActivity by looking up its id under a root view, and
 * clears them all again on unbind. A view missing from the layout stops binding with an error
 * naming the field.
 */
package com.torlelio.view.sale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.talvatec.qiweibao.R;

public class SaleActivity_ViewBinding implements Unbinder {
  private SaleActivity target;

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target) {
    // Uses the window's decor view as root, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent; the quoted text names the field in that
    // error.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
    // The typed lookup also fails when the view found is not of the given class.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleActivity target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after unbinding.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mHeadRight3 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mCommonTabLayout = null;
  }
}
