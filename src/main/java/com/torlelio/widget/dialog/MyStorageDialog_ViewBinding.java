/*
 * Binds the dialog's search field, search button and list from a view tree into the
 * MyStorageDialog fields, and unbind() clears them again. Each required view is looked up by id
 * and cast to its declared type when the binding is constructed.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class MyStorageDialog_ViewBinding implements Unbinder {
  private MyStorageDialog target;

  @UiThread
  public MyStorageDialog_ViewBinding(MyStorageDialog target) {
    // Without an explicit source view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStorageDialog_ViewBinding(MyStorageDialog target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStorageDialog target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so it no longer points at the dialog even while the
    // fields below are being nulled.
    this.target = null;

    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mRecyclerView = null;
  }
}
