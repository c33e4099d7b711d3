/*
 * Binds the eight views that MyVoiceConfigDialog annotates, by id, and unbind clears them again.
 * Missing ids or wrong view classes throw during construction, naming the field.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyVoiceConfigDialog_ViewBinding implements Unbinder {
  private MyVoiceConfigDialog target;

  @UiThread
  public MyVoiceConfigDialog_ViewBinding(MyVoiceConfigDialog target) {
    // The decor view is the search root, so the dialog's content must already be set on its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoiceConfigDialog_ViewBinding(MyVoiceConfigDialog target, View source) {
    this.target = target;

    target.mSkSpeed = Utils.findRequiredViewAsType(source, R.id.sk_speed, "field 'mSkSpeed'", SeekBar.class);
    target.mSkPitch = Utils.findRequiredViewAsType(source, R.id.sk_pitch, "field 'mSkPitch'", SeekBar.class);
    target.mSkVolume = Utils.findRequiredViewAsType(source, R.id.sk_volume, "field 'mSkVolume'", SeekBar.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
    // mTvReset is bound last but set in the same pass, so it is ready before the constructor
    // returns.
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceConfigDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkSpeed = null;
    target.mSkPitch = null;
    target.mSkVolume = null;
    target.mTvPerson = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
    target.mTvReset = null;
  }
}
