/*
 * Links each annotated view field of MyTableReturnDialog to its view in a layout, and later
 * releases those references. ButterKnife.bind(this, view) in the dialog's onCreateView uses the
 * two-argument constructor with the freshly inflated layout. The one-argument constructor searches
 * the dialog window's decor view instead. unbind clears every field that was set and can succeed
 * only once per binding.
 */
package com.torlelio.widget.dialog.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyTableReturnDialog_ViewBinding implements Unbinder {
  private MyTableReturnDialog target;

  @UiThread
  public MyTableReturnDialog_ViewBinding(MyTableReturnDialog target) {
    // Views are found this way only if the content layout is already inside the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTableReturnDialog_ViewBinding(MyTableReturnDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID throws with the field name in the message. The typed
    // lookups also fail when the view has a different class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtProduceDate = Utils.findRequiredViewAsType(source, R.id.et_produce_date, "field 'mEtProduceDate'", EditText.class);
    target.mIvProduceDate = Utils.findRequiredViewAsType(source, R.id.iv_produce_date, "field 'mIvProduceDate'", ImageView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mViewCount = Utils.findRequiredView(source, R.id.view_count, "field 'mViewCount'");
    target.mViewUnit = Utils.findRequiredView(source, R.id.view_unit, "field 'mViewUnit'");
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mViewRemark = Utils.findRequiredView(source, R.id.view_remark, "field 'mViewRemark'");
    target.mViewWareRemark = Utils.findRequiredView(source, R.id.view_ware_remark, "field 'mViewWareRemark'");
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTableReturnDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling fields
    // again. Afterwards every bound view field of the dialog is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvUnit = null;
    target.mEtCount = null;
    target.mEtPrice = null;
    target.mEtProduceDate = null;
    target.mIvProduceDate = null;
    target.mEtRemark = null;
    target.mViewCount = null;
    target.mViewUnit = null;
    target.mViewPrice = null;
    target.mViewRemark = null;
    target.mViewWareRemark = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
