/*
 * Binds an XApplyActivity's header views and its RecyclerView to the activity's fields by looking
 * up each id in a source view, and clears those fields on unbind. Every lookup is required and
 * throws when an id is missing or has the wrong type, so the binding must be built after the
 * activity's layout is in place. unbind may run only once.
 */
package com.torlelio.view.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XApplyActivity_ViewBinding implements Unbinder {
  private XApplyActivity target;

  @UiThread
  public XApplyActivity_ViewBinding(XApplyActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XApplyActivity_ViewBinding(XApplyActivity target, View source) {
    this.target = target;

    // The string only labels the field in the exception raised when the id is absent.
    target.mHead = Utils.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // findRequiredViewAsType also checks the view's class, so a recyclerView id that is not a
    // RecyclerView fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XApplyActivity target = this.target;
    // Because this.target is nulled right after this check, a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer holds these
    // views.
    target.mHead = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadLeft = null;
    target.mIvHeadLeft = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight = null;
    target.mTvHeadTitle = null;
    target.recyclerView = null;
  }
}
