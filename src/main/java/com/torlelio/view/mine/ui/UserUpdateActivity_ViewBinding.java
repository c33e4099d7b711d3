/*
 * Binds a UserUpdateActivity to its layout. Three required views are looked up, cast and stored
 * straight into the activity's fields. Two more views get debounced listeners that forward clicks
 * to target.onClick. unbind reverses this: it nulls those activity fields and detaches both
 * listeners, so nothing here keeps views or the activity reachable. The constructor must run
 * first, and unbind works only once.
 */
package com.torlelio.view.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  private UserUpdateActivity target;

  private View view2131297039;

  private View view2131297050;

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout or the view is not of the given class;
    // the quoted string names the field in that error.
    target.mEtUpdate = Utils.findRequiredViewAsType(source, R.id.et_update, "field 'mEtUpdate'", EditText.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right, "method 'onClick'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is set to
    // null.
    UserUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUpdate = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;

    // Detaching matters here because the listeners captured the activity and would otherwise still
    // call onClick after unbind.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
