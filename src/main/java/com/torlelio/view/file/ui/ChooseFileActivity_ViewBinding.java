/*
 * Connects ChooseFileActivity to its layout: it stores the recycler and refresh views in the
 * activity's fields and sends clicks from four views to the activity's onClick. It keeps each
 * clicked view so unbind can remove that view's listener and clear the activity's fields.
 */
package com.torlelio.view.file.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class ChooseFileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ChooseFileActivity target;

  /**
   * These view fields are kept only so unbind can remove their listeners.
   */
  private View view7f0a03f0;

  private View view7f0a08d8;

  private View view7f0a08f1;

  private View view7f0a0953;

  @UiThread
  public ChooseFileActivity_ViewBinding(ChooseFileActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFileActivity_ViewBinding(final ChooseFileActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted name appears in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onClick'");
    view7f0a03f0 = view;
    // Ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_right, "method 'onClick'");
    view7f0a08f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four views call the same onClick, which must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.tv_gongsigongxiang, "method 'onClick'");
    view7f0a08d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minefile, "method 'onClick'");
    view7f0a0953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFileActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listeners hold the activity, so removing them stops the views from keeping it alive.
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a08f1.setOnClickListener(null);
    view7f0a08f1 = null;
    view7f0a08d8.setOnClickListener(null);
    view7f0a08d8 = null;
    view7f0a0953.setOnClickListener(null);
    view7f0a0953 = null;
  }
}
