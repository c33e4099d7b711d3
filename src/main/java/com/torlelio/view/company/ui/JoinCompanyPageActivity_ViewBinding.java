/*
 * Finds and assigns the header, refresh layout and list views of JoinCompanyPageActivity under a
 * root view, and nulls them on unbind. A missing id or wrong view type makes the constructor
 * throw. Unbind works only once per instance.
 */
package com.torlelio.view.company.ui;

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

public class JoinCompanyPageActivity_ViewBinding implements Unbinder {
  private JoinCompanyPageActivity target;

  @UiThread
  public JoinCompanyPageActivity_ViewBinding(JoinCompanyPageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinCompanyPageActivity_ViewBinding(JoinCompanyPageActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // RefreshLayout is an interface, so the cast succeeds only if the view under this id
    // implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinCompanyPageActivity target = this.target;
    // Throws on a repeated unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mViewRight = null;
    target.mIvHeadRight = null;
    target.mTvHeadTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
