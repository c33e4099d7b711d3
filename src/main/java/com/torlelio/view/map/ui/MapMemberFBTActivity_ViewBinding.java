/*
 * Connects a MapMemberFBTActivity to its layout and releases that link again. The constructor
 * copies head_left and tv_head_title into target fields. It then gives five views a debouncing
 * click listener that forwards to target.onClick, and keeps each of those views in a field so
 * unbind can reach it. unbind works once, after construction: it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.torlelio.view.map.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MapMemberFBTActivity_ViewBinding implements Unbinder {
  private MapMemberFBTActivity target;

  private View view7f0a00bc;

  private View view7f0a0109;

  private View view7f0a00f6;

  private View view7f0a00d1;

  private View view7f0a00af;

  @UiThread
  public MapMemberFBTActivity_ViewBinding(MapMemberFBTActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMemberFBTActivity_ViewBinding(final MapMemberFBTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the quoted text names the missing
    // field or method in that error.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // The one local view is reused for each lookup, so the field copy is what lets unbind reach
    // this view later.
    view = Utils.findRequiredView(source, R.id.btn_member, "method 'onClick'");
    view7f0a00bc = view;
    // The debouncing listener drops a click that comes too soon after an earlier one and passes
    // the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five views call the same onClick, so the activity must tell them apart by
        // clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_weixingtu, "method 'onClick'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_lukuangtu, "method 'onClick'");
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'onClick'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "method 'onClick'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMemberFBTActivity target = this.target;
    // A binding that has already been released fails here instead of nulling its fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeft = null;
    target.mTvHeadTitle = null;

    // Detaching the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    view7f0a00bc.setOnClickListener(null);
    view7f0a00bc = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
