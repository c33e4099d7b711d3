/*
 * Butter Knife binding for SelfOrderingActivity. The constructor looks up each of the 11 views by
 * id under a root view and assigns them to the activity's fields, and a missing view or a view of
 * the wrong type fails at lookup. unbind clears every one of those fields and can run only once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.EditText;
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

public class SelfOrderingActivity_ViewBinding implements Unbinder {
  private SelfOrderingActivity target;

  @UiThread
  public SelfOrderingActivity_ViewBinding(SelfOrderingActivity target) {
    // Uses the activity's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfOrderingActivity_ViewBinding(SelfOrderingActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    target.mtvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mtvHead'", TextView.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvMineClient = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvMineClient'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfOrderingActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mIvScreen = null;
    target.mtvHead = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight = null;
    target.mRefreshLayout = null;
    target.mRvMineClient = null;
  }
}
