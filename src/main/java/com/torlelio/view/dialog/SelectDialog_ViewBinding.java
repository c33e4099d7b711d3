/*
 * Binds SelectDialog's three text views from a root view and routes their clicks to its onClick
 * through debouncing listeners. Each bound view is also kept in a field so that unbind can later
 * remove its listener. Unbind clears the target's view fields and all three listeners, and throws
 * if it is called a second time.
 */
package com.torlelio.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View view2131363837;

  private View view2131363839;

  private View view2131363915;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog dialog) {
    // The decor view is used as the search root, so the dialog's content must already be set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_add_admin, "field 'tvAddAdmin' and method 'onClick'");
    target.tvAddAdmin = Utils.castView(view, R.id.tv_add_admin, "field 'tvAddAdmin'", TextView.class);
    view2131363837 = view;
    // The debouncing listener ignores further taps until its reset runs, so quick repeated taps do
    // not reach onClick one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onClick'");
    target.tvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    view2131363839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131363915 = view;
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
    SelectDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAdmin = null;
    target.tvAddMember = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the click
    // closures.
    view2131363837.setOnClickListener(null);
    view2131363837 = null;
    view2131363839.setOnClickListener(null);
    view2131363839 = null;
    view2131363915.setOnClickListener(null);
    view2131363915 = null;
  }
}
