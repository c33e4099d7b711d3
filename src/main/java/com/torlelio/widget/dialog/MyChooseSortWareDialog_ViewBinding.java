/*
 * Binds all eighteen view fields of the sorting dialog by id from a source view and sets them back
 * to null on unbind. Plain views are looked up with findRequiredView. The count field and the text
 * labels go through findRequiredViewAsType, which also checks the view's class. Every lookup names
 * its field, so a missing or wrongly typed view fails with that field in the message.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyChooseSortWareDialog_ViewBinding implements Unbinder {
  private MyChooseSortWareDialog target;

  @UiThread
  public MyChooseSortWareDialog_ViewBinding(MyChooseSortWareDialog target) {
    // Roots the lookups at the dialog window's decor view, which needs the dialog's content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChooseSortWareDialog_ViewBinding(MyChooseSortWareDialog target, View source) {
    this.target = target;

    // The assignment order here differs from the field order in the dialog but has no effect,
    // since each lookup is independent.
    target.mIvCountAdd = Utils.findRequiredView(source, R.id.iv_count_add, "field 'mIvCountAdd'");
    target.mIvCountSubtract = Utils.findRequiredView(source, R.id.iv_count_subtract, "field 'mIvCountSubtract'");
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mTvWareNm = Utils.findRequiredViewAsType(source, R.id.tv_ware_nm, "field 'mTvWareNm'", TextView.class);
    target.mTvOutNo = Utils.findRequiredViewAsType(source, R.id.tv_out_no, "field 'mTvOutNo'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvWareGg = Utils.findRequiredViewAsType(source, R.id.tv_ware_gg, "field 'mTvWareGg'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'mTvQty'", TextView.class);
    target.mTvUnSortQty = Utils.findRequiredViewAsType(source, R.id.tv_un_sort_qty, "field 'mTvUnSortQty'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvBucketNo = Utils.findRequiredViewAsType(source, R.id.tv_bucket_no, "field 'mTvBucketNo'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.viewDriver = Utils.findRequiredView(source, R.id.view_driver, "field 'viewDriver'");
    target.viewOutNo = Utils.findRequiredView(source, R.id.view_out_no, "field 'viewOutNo'");
    target.viewBucketNo = Utils.findRequiredView(source, R.id.view_bucket_no, "field 'viewBucketNo'");
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChooseSortWareDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released while the dialog object lives on.
    target.mIvCountAdd = null;
    target.mIvCountSubtract = null;
    target.mEtCount = null;
    target.mTvWareNm = null;
    target.mTvOutNo = null;
    target.mTvUnit = null;
    target.mTvWareGg = null;
    target.mTvQty = null;
    target.mTvUnSortQty = null;
    target.mTvTip = null;
    target.mTvBucketNo = null;
    target.mTvDriver = null;
    target.viewDriver = null;
    target.viewOutNo = null;
    target.viewBucketNo = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
