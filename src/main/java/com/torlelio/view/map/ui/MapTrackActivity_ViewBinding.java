/*
 * Connects a MapTrackActivity's layout to its click handling. The constructor gives four views a
 * debouncing listener that forwards each click to target.onClick and keeps the views in fields.
 * unbind reverses this once; after that, target is null and any further call throws.
 */
package com.torlelio.view.map.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MapTrackActivity_ViewBinding implements Unbinder {
  private MapTrackActivity target;

  private View view7f0a08f1;

  private View view7f0a02da;

  private View view7f0a00d1;

  private View view7f0a00af;

  @UiThread
  public MapTrackActivity_ViewBinding(MapTrackActivity target) {
    // The decor view serves as the search root, so all four ids must be present in the window's
    // layout when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapTrackActivity_ViewBinding(final MapTrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming onClick if the id is absent, rather than
    // leaving the listener unset.
    view = Utils.findRequiredView(source, R.id.tv_head_right, "method 'onClick'");
    view7f0a08f1 = view;
    // The debouncing wrapper drops a click that comes too soon after an earlier one, before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_set, "method 'onClick'");
    view7f0a02da = view;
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
    MapTrackActivity target = this.target;
    // A second unbind throws here, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the reference it held to target, so a view that outlives the
    // activity does not keep it alive.
    view7f0a08f1.setOnClickListener(null);
    view7f0a08f1 = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
