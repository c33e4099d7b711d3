/*
 * Hooks up click handling for a UserManagerActivity. It finds two required views in the activity's
 * layout and gives each a debounced listener that forwards the click to target.onClickView. unbind
 * detaches both listeners and drops the stored views and target, so the binding no longer holds
 * onto the activity. The constructor must run before unbind, and unbind may run only once.
 */
package com.torlelio.view.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class UserManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private UserManagerActivity target;

  private View view2131297233;

  private View view2131296859;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_add_zh, "method 'onClickView'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_right, "method 'onClickView'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails loudly because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captured the activity, so removing it stops clicks that arrive after unbind
    // from reaching that activity.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
