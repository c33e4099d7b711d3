/*
 * Connects the list and the add button of MyWareStarDialog to their views by id and clears them on
 * unbind. The two ids come from two different R classes, matching the dialog's annotations.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class MyWareStarDialog_ViewBinding implements Unbinder {
  private MyWareStarDialog target;

  @UiThread
  public MyWareStarDialog_ViewBinding(MyWareStarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWareStarDialog_ViewBinding(MyWareStarDialog target, View source) {
    this.target = target;

    target.mSbAdd = Utils.findRequiredViewAsType(source, R.id.sb_add, "field 'mSbAdd'", StateButton.class);
    // This id is looked up in the cashier R class, not the one imported here.
    target.mListView = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWareStarDialog target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbAdd = null;
    target.mListView = null;
  }
}
