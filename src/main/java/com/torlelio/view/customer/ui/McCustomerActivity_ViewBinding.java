/*
 * Connects McCustomerActivity's seven view fields to views looked up by resource id, and clears
 * them again on unbind. The single-argument constructor searches the activity window's decor view.
 * Each lookup is required: a missing id, or a view of the wrong type, fails at once with a message
 * naming the field. unbind drops the stored activity reference before nulling the fields, so a
 * second call finds nothing and throws.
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

public class McCustomerActivity_ViewBinding implements Unbinder {
  private McCustomerActivity target;

  @UiThread
  public McCustomerActivity_ViewBinding(McCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McCustomerActivity_ViewBinding(McCustomerActivity target, View source) {
    this.target = target;

    target.mtvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mtvHead'", TextView.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvMcCusListRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvMcCusListRecycler'", RecyclerView.class);
  }

  /**
   * Clearing this.target first makes a repeated unbind throw IllegalStateException instead of
   * nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    McCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvHead = null;
    target.mHeadLeft = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mIvScreen = null;
    target.mRefreshLayout = null;
    target.mRvMcCusListRecycler = null;
  }
}
