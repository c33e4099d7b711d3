/*
 * Connects a MapPlaybackActivity's layout to its click handling. It binds no fields. Four views
 * get a debouncing listener that calls target.onClick with the clicked view, and each view is kept
 * in a field. unbind later detaches and clears them, and it may be called only once.
 */
package com.torlelio.view.map.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MapPlaybackActivity_ViewBinding implements Unbinder {
  private MapPlaybackActivity target;

  private View view7f0a0a94;

  private View view7f0a08f1;

  private View view7f0a00d1;

  private View view7f0a00af;

  @UiThread
  public MapPlaybackActivity_ViewBinding(MapPlaybackActivity target) {
    // Looks up views from the window's decor view, so this works only once the activity's content
    // has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPlaybackActivity_ViewBinding(final MapPlaybackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_track_date is not under source, so a layout without any of these four ids
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_track_date, "method 'onClick'");
    view7f0a0a94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share this one handler and differ only in clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_right, "method 'onClick'");
    view7f0a08f1 = view;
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
    MapPlaybackActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener breaks the path from view to activity that the anonymous listener
    // created, before the field itself is dropped.
    view7f0a0a94.setOnClickListener(null);
    view7f0a0a94 = null;
    view7f0a08f1.setOnClickListener(null);
    view7f0a08f1 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
