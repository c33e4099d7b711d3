/*
 * Binds six views of a CreateGroupActivity to its fields and clears them again. The constructor
 * looks each view up by resource id under a root view, and unbind nulls the same six fields.
 */
package com.torlelio.view.chat.group.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.qiweibao.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent under source. The AsType
    // variants also check the view's class.
    target.viewHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewHeadLeft'");
    target.viewHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'viewHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.ll_memebrs = Utils.findRequiredView(source, R.id.ll_memebrs, "field 'll_memebrs'");
    target.gv_member = Utils.findRequiredViewAsType(source, R.id.gv_member, "field 'gv_member'", ComputeHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeadLeft = null;
    target.viewHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.ll_memebrs = null;
    target.gv_member = null;
  }
}
