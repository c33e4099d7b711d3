/*
 * Looks up the views of a MyTableDialog's layout by id, stores them in the dialog's fields, and
 * clears those fields again on request. The one-argument constructor searches under the dialog
 * window's decor view, and the two-argument constructor searches under any given root. Both fill
 * every field in one pass, so the dialog's fields must be reachable from this package. unbind
 * nulls the same fields and drops the target, and after that the binding cannot be used again.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyTableDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields get filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MyTableDialog target;

  /**
   * The window's decor view is the search root, so the dialog's content must already be on its
   * window; otherwise the required lookups below fail.
   */
  @UiThread
  public MyTableDialog_ViewBinding(MyTableDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches by id under source, and a missing id throws with the quoted field name in
   * its message. The typed variants also fail when the found view is not of the given class.
   * Fields are written in order, so a failure partway leaves the earlier ones set.
   */
  @UiThread
  public MyTableDialog_ViewBinding(MyTableDialog target, View source) {
    this.target = target;

    // findRequiredView returns a plain View and does no class check, so parent and the mView*
    // fields can be any view type in the layout.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvReceiverLabel = Utils.findRequiredViewAsType(source, R.id.tv_receiver_label, "field 'mTvReceiverLabel'", TextView.class);
    target.mEtReceiverCount = Utils.findRequiredViewAsType(source, R.id.et_receiver_count, "field 'mEtReceiverCount'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mViewReceiverCount = Utils.findRequiredView(source, R.id.view_receiver_count, "field 'mViewReceiverCount'");
    target.mViewCount = Utils.findRequiredView(source, R.id.view_count, "field 'mViewCount'");
    target.mViewUnit = Utils.findRequiredView(source, R.id.view_unit, "field 'mViewUnit'");
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mViewRemark = Utils.findRequiredView(source, R.id.view_remark, "field 'mViewRemark'");
    target.mViewWareRemark = Utils.findRequiredView(source, R.id.view_ware_remark, "field 'mViewWareRemark'");
    target.mViewQty = Utils.findRequiredView(source, R.id.view_qty, "field 'mViewQty'");
    // These three quantity labels are typed as TextView, so the layout must use TextView or a
    // subclass at these ids.
    target.mTvStkQty = Utils.findRequiredViewAsType(source, R.id.tv_stk_qty, "field 'mTvStkQty'", TextView.class);
    target.mTvOocQty = Utils.findRequiredViewAsType(source, R.id.tv_ooc_qty, "field 'mTvOocQty'", TextView.class);
    target.mTvSyQty = Utils.findRequiredViewAsType(source, R.id.tv_sy_qty, "field 'mTvSyQty'", TextView.class);
    target.mViewSalePrice = Utils.findRequiredView(source, R.id.view_sale_price, "field 'mViewSalePrice'");
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mViewDiscountRate = Utils.findRequiredView(source, R.id.view_discount_rate, "field 'mViewDiscountRate'");
    target.mEtDiscountRate = Utils.findRequiredViewAsType(source, R.id.et_discount_rate, "field 'mEtDiscountRate'", EditText.class);
    target.mViewMaxQty = Utils.findRequiredView(source, R.id.view_max_qty, "field 'mViewMaxQty'");
    target.mTvMaxQtyLabel = Utils.findRequiredViewAsType(source, R.id.tv_max_qty_label, "field 'mTvMaxQtyLabel'", TextView.class);
    target.mEtMaxQty = Utils.findRequiredViewAsType(source, R.id.et_max_qty, "field 'mEtMaxQty'", EditText.class);
    target.mViewMinQty = Utils.findRequiredView(source, R.id.view_min_qty, "field 'mViewMinQty'");
    target.mTvMinQtyLabel = Utils.findRequiredViewAsType(source, R.id.tv_min_qty_label, "field 'mTvMinQtyLabel'", TextView.class);
    target.mEtMinQty = Utils.findRequiredViewAsType(source, R.id.et_min_qty, "field 'mEtMinQty'", EditText.class);
    target.mViewProduceDate = Utils.findRequiredView(source, R.id.view_produce_date, "field 'mViewProduceDate'");
    target.mEtProduceDate = Utils.findRequiredViewAsType(source, R.id.et_produce_date, "field 'mEtProduceDate'", EditText.class);
    // The produce-date row is the only one that binds an ImageView, so the class check here is
    // against ImageView.
    target.mIvProduceDate = Utils.findRequiredViewAsType(source, R.id.iv_produce_date, "field 'mIvProduceDate'", ImageView.class);
    // The cancel, reset and OK controls are bound as plain View, so any clickable view type in the
    // layout satisfies them.
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the member is nulled, so the fields can still be
    // cleared through it.
    MyTableDialog target = this.target;
    // A second call finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the dialog no longer holds its views; code
    // that touches these fields afterwards sees null.
    target.parent = null;
    target.mTvTitle = null;
    target.mTvReceiverLabel = null;
    target.mEtReceiverCount = null;
    target.mTvUnit = null;
    target.mTvCount = null;
    target.mEtCount = null;
    target.mTvPrice = null;
    target.mEtPrice = null;
    target.mEtRemark = null;
    target.mViewReceiverCount = null;
    target.mViewCount = null;
    target.mViewUnit = null;
    target.mViewPrice = null;
    target.mViewRemark = null;
    target.mViewWareRemark = null;
    target.mViewQty = null;
    target.mTvStkQty = null;
    target.mTvOocQty = null;
    target.mTvSyQty = null;
    target.mViewSalePrice = null;
    target.mTvSalePrice = null;
    target.mViewDiscountRate = null;
    target.mEtDiscountRate = null;
    target.mViewMaxQty = null;
    target.mTvMaxQtyLabel = null;
    target.mEtMaxQty = null;
    target.mViewMinQty = null;
    target.mTvMinQtyLabel = null;
    target.mEtMinQty = null;
    target.mViewProduceDate = null;
    target.mEtProduceDate = null;
    target.mIvProduceDate = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
