/*
 * Binds the header and grid views of a WorkPicActivity to its fields and clears them again. The
 * constructor looks up five required views by id within a source view. head_left and head_right
 * are bound as plain Views so the activity can attach click handlers to them. unbind nulls the
 * same fields and may be called only once.
 */
package com.torlelio.view.attendance.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class WorkPicActivity_ViewBinding implements Unbinder {
  private WorkPicActivity target;

  @UiThread
  public WorkPicActivity_ViewBinding(WorkPicActivity target) {
    // With no source given, lookups use the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPicActivity_ViewBinding(WorkPicActivity target, View source) {
    this.target = target;

    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPicActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRecyclerView = null;
  }
}
