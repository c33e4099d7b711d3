/*
 * Binds MyMenuPopup's recyclerView field to the view with id popup_recycler_view and clears it
 * again on unbind. The one-argument constructor searches the target's window decor view.
 */
package com.torlelio.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyMenuPopup_ViewBinding implements Unbinder {
  private MyMenuPopup target;

  @UiThread
  public MyMenuPopup_ViewBinding(MyMenuPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMenuPopup_ViewBinding(MyMenuPopup target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the message string names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.popup_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuPopup target = this.target;
    // unbind may run only once, because a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
