/*
 * Binds the activity's eight view fields by looking up each id under a root view, and clears them
 * again in unbind. The constructor must run before the activity reads those fields. unbind works
 * only once per binding because it drops its target reference.
 */
package com.torlelio.view.car.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class CarStkWareActivity_ViewBinding implements Unbinder {
  private CarStkWareActivity target;

  @UiThread
  public CarStkWareActivity_ViewBinding(CarStkWareActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStkWareActivity_ViewBinding(CarStkWareActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent under source or the view has the
    // wrong type, rather than leaving a null field.
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'mCbAll'", CheckBox.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    // This id is resolved from the com.zenmelio.cashier R class, unlike the other ids, which come
    // from the app's own R.
    target.mSbHeadRight = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.sb_head_right, "field 'mSbHeadRight'", StateButton.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStkWareActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mSbHeadRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight2 = null;
    target.mRecyclerView = null;
  }
}
