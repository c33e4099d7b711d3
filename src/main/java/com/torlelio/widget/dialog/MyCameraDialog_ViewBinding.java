/*
 * Looks up the camera dialog's three option views by id in a source view and stores them in its
 * fields, then clears those fields on unbind.
 */
package com.torlelio.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCameraDialog_ViewBinding implements Unbinder {
  private MyCameraDialog target;

  @UiThread
  public MyCameraDialog_ViewBinding(MyCameraDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCameraDialog_ViewBinding(MyCameraDialog target, View source) {
    this.target = target;

    target.mViewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mViewCancel'");
    target.mViewCamera = Utils.findRequiredView(source, R.id.tv_camera, "field 'mViewCamera'");
    target.mViewAlbum = Utils.findRequiredView(source, R.id.tv_album, "field 'mViewAlbum'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCameraDialog target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewCancel = null;
    target.mViewCamera = null;
    target.mViewAlbum = null;
  }
}
