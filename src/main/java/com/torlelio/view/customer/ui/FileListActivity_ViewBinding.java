/*
 * Binds the file list screen's header controls, its list and two buttons to the activity's fields,
 * and nulls them in unbind. Views are resolved under the given root, or under the activity's decor
 * view in the one-argument form. Every lookup is required, so the layout must contain each id. The
 * thirteen fields assigned in the constructor are the same thirteen cleared in unbind.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class FileListActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind, which marks this binding as used up.
   */
  private FileListActivity target;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target) {
    // The decor view is used as the search root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    // The list is found by the id zfile_list_listRecyclerView, not by the plain recyclerView id
    // used on other screens.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.zfile_list_listRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mtvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mtvHead'", TextView.class);
    target.mHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left_a, "field 'mHeadLeft'", LinearLayout.class);
    // This id and the next come from com.zenmelio.cashier.R, not the app's own R, so the layout must
    // include views carrying that module's ids.
    target.mIgHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIgHeadLeft'", ImageView.class);
    target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
    target.headRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'headRight3'");
    target.mIgHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIgHeadRight3'", ImageView.class);
    target.mtvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mtvRight2'", TextView.class);
    // The container head_right2 goes to mViewRightCancel and head_right to mViewRightOk, each
    // pairing with the text view bound on the line just above it.
    target.mViewRightCancel = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRightCancel'");
    target.mtvRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mtvRight'", TextView.class);
    target.mViewRightOk = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRightOk'");
    target.mBtnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'mBtnAll'", Button.class);
    target.mBtnResume = Utils.findRequiredViewAsType(source, R.id.btn_resume, "field 'mBtnResume'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListActivity target = this.target;
    // A repeated unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears, in the same order as the constructor, every field that it assigned.
    target.recyclerView = null;
    target.mtvHead = null;
    target.mHeadLeft = null;
    target.mIgHeadLeft = null;
    target.mTvHeadLeft = null;
    target.headRight3 = null;
    target.mIgHeadRight3 = null;
    target.mtvRight2 = null;
    target.mViewRightCancel = null;
    target.mtvRight = null;
    target.mViewRightOk = null;
    target.mBtnAll = null;
    target.mBtnResume = null;
  }
}
