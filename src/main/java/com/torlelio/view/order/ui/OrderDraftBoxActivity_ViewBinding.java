/*
 * Fills the seven view fields of OrderDraftBoxActivity by id, and each lookup fails at once if its
 * view is missing. The five typed lookups also require the view to be of the named class. Unbind
 * nulls every field and can run only once.
 */
package com.torlelio.view.order.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class OrderDraftBoxActivity_ViewBinding implements Unbinder {
  private OrderDraftBoxActivity target;

  @UiThread
  public OrderDraftBoxActivity_ViewBinding(OrderDraftBoxActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDraftBoxActivity_ViewBinding(OrderDraftBoxActivity target, View source) {
    this.target = target;

    // The two header sides are kept as plain Views, so no cast is checked for them.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mSbDelete = Utils.findRequiredViewAsType(source, R.id.sb_delete, "field 'mSbDelete'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null, which makes any later unbind call throw.
    OrderDraftBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRecyclerView = null;
    target.mCbAll = null;
    target.mSbDelete = null;
  }
}
