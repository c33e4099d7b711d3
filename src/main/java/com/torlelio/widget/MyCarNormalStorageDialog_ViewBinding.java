/*
 * Binds the storage dialog's RecyclerView, found by id in the source view or in the dialog
 * window's decor view, into its mRvStorage field. unbind nulls that field and the held target, so
 * the binding no longer holds the dialog.
 */
package com.torlelio.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCarNormalStorageDialog_ViewBinding implements Unbinder {
  private MyCarNormalStorageDialog target;

  @UiThread
  public MyCarNormalStorageDialog_ViewBinding(MyCarNormalStorageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarNormalStorageDialog_ViewBinding(MyCarNormalStorageDialog target, View source) {
    this.target = target;

    // This throws, with the quoted field name in the message, if the id is missing or the view is
    // not a RecyclerView.
    target.mRvStorage = Utils.findRequiredViewAsType(source, R.id.recyclerView_storage, "field 'mRvStorage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarNormalStorageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStorage = null;
  }
}
