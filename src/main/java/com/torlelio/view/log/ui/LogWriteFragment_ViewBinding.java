/*
 * Binds a LogWriteFragment to its layout. The constructor sets the fragment's title TextView and
 * gives four views click listeners that all call the fragment's single onClick(View). unbind later
 * removes those listeners and clears every reference, and it may run only once after construction.
 */
package com.torlelio.view.log.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class LogWriteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind uses it to detect a second call.
   */
  private LogWriteFragment target;

  private View view7f0a03f0;

  private View view7f0a0315;

  private View view7f0a0319;

  private View view7f0a0318;

  @UiThread
  public LogWriteFragment_ViewBinding(final LogWriteFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onClick'");
    view7f0a03f0 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ribao, "method 'onClick'");
    view7f0a0315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhoubao, "method 'onClick'");
    view7f0a0319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yuebao, "method 'onClick'");
    view7f0a0318 = view;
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
    LogWriteFragment target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;

    // Clearing listeners stops the views from keeping the fragment reachable through the anonymous
    // listener classes.
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a0315.setOnClickListener(null);
    view7f0a0315 = null;
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
