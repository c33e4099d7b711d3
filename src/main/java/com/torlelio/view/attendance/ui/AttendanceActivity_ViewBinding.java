/*
 * Butter Knife binding for AttendanceActivity. The constructors look up each @BindView id under a
 * root view, the window's decor view by default, and assign the typed views to the activity's
 * fields. unbind nulls those fields again. Lookups use the required variants, so a missing id
 * fails binding with the field name in the message.
 */
package com.torlelio.view.attendance.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as released.
   */
  private AttendanceActivity target;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Searching from the decor view reaches every id in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // parent, mViewLeft and mViewRight are plain View fields, so they skip the typed lookup; the
    // rest are cast to their declared types.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvAttendanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'mTvAttendanceStatus'", TextView.class);
    target.mSbAttendance = Utils.findRequiredViewAsType(source, R.id.sb_attendance, "field 'mSbAttendance'", StateButton.class);
    target.mSbAttendanceOut = Utils.findRequiredViewAsType(source, R.id.sb_attendance_out, "field 'mSbAttendanceOut'", StateButton.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mPbRefreshAddress = Utils.findRequiredViewAsType(source, R.id.pb_refresh_address, "field 'mPbRefreshAddress'", ProgressBar.class);
    target.mIvRefreshAddress = Utils.findRequiredViewAsType(source, R.id.iv_refresh_address, "field 'mIvRefreshAddress'", ImageView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views.
    target.parent = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mTvAttendanceStatus = null;
    target.mSbAttendance = null;
    target.mSbAttendanceOut = null;
    target.mTvAddress = null;
    target.mPbRefreshAddress = null;
    target.mIvRefreshAddress = null;
    target.mEtRemark = null;
  }
}
