/*
 * Binds the views of a VisitMapActivity layout into the activity's fields and clears them again.
 * Either constructor looks up each view by id under a root view and stores it on the target.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.torlelio.view.map.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class VisitMapActivity_ViewBinding implements Unbinder {
  private VisitMapActivity target;

  @UiThread
  public VisitMapActivity_ViewBinding(VisitMapActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitMapActivity_ViewBinding(VisitMapActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source,
    // so a layout missing any of these ids stops binding here.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    target.mViewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mViewRight3'");
    // These lookups also cast the found view to the given class, and fail if the layout holds a
    // different type.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mRvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'mRvMap'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.parent = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mViewRight3 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mRvMap = null;
    target.mRefreshLayout = null;
  }
}
