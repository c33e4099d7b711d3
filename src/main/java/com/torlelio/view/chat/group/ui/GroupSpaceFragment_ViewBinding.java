/*
 * Butter Knife view binding for GroupSpaceFragment. The constructor finds four required views in
 * the source view and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.torlelio.view.chat.group.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class GroupSpaceFragment_ViewBinding implements Unbinder {
  private GroupSpaceFragment target;

  @UiThread
  public GroupSpaceFragment_ViewBinding(GroupSpaceFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or has the wrong type, and the message names
    // the field.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_space_all, "field 'llAll'", LinearLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_space_mine, "field 'llMine'", LinearLayout.class);
    target.viewHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSpaceFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.llMine = null;
    target.viewHeadLeft = null;
    target.mTvHeadTitle = null;
  }
}
