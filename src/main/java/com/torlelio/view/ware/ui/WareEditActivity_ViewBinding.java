/*
 * Binds the views of a ware-editing screen to fields of a WareEditActivity, and clears them again.
 * The one-argument constructor takes the activity's window decor view as the root and hands off to
 * the two-argument constructor. That constructor looks up each required view by resource id
 * beneath the root and stores it on the target, casting it to a widget type where the field needs
 * one. unbind reverses this once per binding: it drops its own reference first, then sets every
 * bound field back to null. Binding must happen on the UI thread, after the layout holding all
 * these ids is in place.
 */
package com.torlelio.view.ware.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

/**
 * Holds the only link between the activity and its bound views, so unbinding is tracked per
 * instance rather than per activity.
 */
public class WareEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is the check that
   * stops a second unbind.
   */
  private WareEditActivity target;

  /**
   * Convenience entry for an activity: it searches the activity's whole window.
   */
  @UiThread
  public WareEditActivity_ViewBinding(WareEditActivity target) {
    // The decor view only contains the form after the activity's content view has been set, so
    // calling this earlier makes the first lookup below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view under source can be bound, so a fragment or inflated layout root works as well as the
   * decor view.
   */
  @UiThread
  public WareEditActivity_ViewBinding(WareEditActivity target, View source) {
    // Stored before any lookup, so a lookup that throws part-way leaves this binding holding the
    // target with some fields already assigned.
    this.target = target;

    // Each lookup is required: if the id is absent under source, Butter Knife's Utils throws, and
    // the quoted string only serves to name the field in that error.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    // The AsType variant also casts the found view to the given class and throws if the view at
    // that id is of another type.
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mEtWareNm = Utils.findRequiredViewAsType(source, R.id.et_wareNm, "field 'mEtWareNm'", EditText.class);
    // Container views like this are bound as plain View with no cast, since only visibility or
    // clicks are needed from them.
    target.mViewWareIsType = Utils.findRequiredView(source, R.id.view_ware_is_type, "field 'mViewWareIsType'");
    target.mTvWareIsType = Utils.findRequiredViewAsType(source, R.id.tv_ware_is_type, "field 'mTvWareIsType'", TextView.class);
    target.mTvWareType = Utils.findRequiredViewAsType(source, R.id.tv_wareType, "field 'mTvWareType'", TextView.class);
    target.mLayoutWareType = Utils.findRequiredView(source, R.id.layout_wareType, "field 'mLayoutWareType'");
    target.mViewWareFeatures = Utils.findRequiredView(source, R.id.view_ware_features, "field 'mViewWareFeatures'");
    target.mEtWareFeatures = Utils.findRequiredViewAsType(source, R.id.et_ware_features, "field 'mEtWareFeatures'", EditText.class);
    // StateButton comes from an external widget library; its lookup and cast work the same as for
    // platform widgets.
    target.mSbSubmit = Utils.findRequiredViewAsType(source, R.id.sb_submit, "field 'mSbSubmit'", StateButton.class);
    // The field name RgWare is used exactly as written; the group and its two buttons below are
    // looked up separately by their own ids rather than read from the group.
    target.RgWare = Utils.findRequiredViewAsType(source, R.id.rg_ware, "field 'RgWare'", RadioGroup.class);
    target.mRbEntityWare = Utils.findRequiredViewAsType(source, R.id.rb_entity_ware, "field 'mRbEntityWare'", RadioButton.class);
    target.mRbServiceWare = Utils.findRequiredViewAsType(source, R.id.rb_service_ware, "field 'mRbServiceWare'", RadioButton.class);
    // Though its name suggests a TextView, this field receives the untyped View from
    // findRequiredView, so no type check happens here.
    target.mTvCustomerTypePrice = Utils.findRequiredView(source, R.id.tv_customer_type_price, "field 'mTvCustomerTypePrice'");
    target.mViewWareAuxiliaryInfo1 = Utils.findRequiredView(source, R.id.view_ware_auxiliary_info1, "field 'mViewWareAuxiliaryInfo1'");
    target.mViewSubWareAuxiliaryInfo1 = Utils.findRequiredView(source, R.id.view_sub_ware_auxiliary_info1, "field 'mViewSubWareAuxiliaryInfo1'");
    target.mTvWareAuxiliaryInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_ware_auxiliary_info1, "field 'mTvWareAuxiliaryInfo1'", TextView.class);
    target.mViewInnerAccPrice = Utils.findRequiredView(source, R.id.view_inner_acc_price, "field 'mViewInnerAccPrice'");
    target.mViewLowestSalePrice = Utils.findRequiredView(source, R.id.view_lowest_sale_price, "field 'mViewLowestSalePrice'");
    target.mEtInnerAccPriceDefault = Utils.findRequiredViewAsType(source, R.id.et_inner_acc_price_default, "field 'mEtInnerAccPriceDefault'", EditText.class);
    target.mEtLowestSalePrice = Utils.findRequiredViewAsType(source, R.id.et_lowest_sale_price, "field 'mEtLowestSalePrice'", EditText.class);
    target.mViewSort = Utils.findRequiredView(source, R.id.view_sort, "field 'mViewSort'");
    target.mViewWareTypeSort = Utils.findRequiredView(source, R.id.view_ware_type_sort, "field 'mViewWareTypeSort'");
    target.mEtWareTypeSort = Utils.findRequiredViewAsType(source, R.id.et_ware_type_sort, "field 'mEtWareTypeSort'", EditText.class);
    target.mTvMaxSortCode = Utils.findRequiredViewAsType(source, R.id.tv_max_sort_code, "field 'mTvMaxSortCode'", TextView.class);
    target.mTvMinSortCode = Utils.findRequiredViewAsType(source, R.id.tv_min_sort_code, "field 'mTvMinSortCode'", TextView.class);
    target.mEtSumSort = Utils.findRequiredViewAsType(source, R.id.et_sum_sort, "field 'mEtSumSort'", EditText.class);
    target.mEtSumMinSort = Utils.findRequiredViewAsType(source, R.id.et_sum_min_sort, "field 'mEtSumMinSort'", EditText.class);
    // Field and id names differ here (StarPrice against shop_price), and the error string uses the
    // field name, so a missing id is reported as mViewStarPrice.
    target.mViewStarPrice = Utils.findRequiredView(source, R.id.view_shop_price, "field 'mViewStarPrice'");
    target.mEtMaxStarPrice = Utils.findRequiredViewAsType(source, R.id.et_max_shop_price, "field 'mEtMaxStarPrice'", EditText.class);
    target.mEtMinStarPrice = Utils.findRequiredViewAsType(source, R.id.et_min_shop_price, "field 'mEtMinStarPrice'", EditText.class);
    target.mSbAudit = Utils.findRequiredViewAsType(source, R.id.sb_audit, "field 'mSbAudit'", StateButton.class);
    target.mSbPutOn = Utils.findRequiredViewAsType(source, R.id.sb_put_on, "field 'mSbPutOn'", StateButton.class);
    target.mViewWareAuxiliaryInfo2 = Utils.findRequiredView(source, R.id.view_ware_auxiliary_info2, "field 'mViewWareAuxiliaryInfo2'");
    target.mViewSubWareAuxiliaryInfo2 = Utils.findRequiredView(source, R.id.view_sub_ware_auxiliary_info2, "field 'mViewSubWareAuxiliaryInfo2'");
    // Like mTvCustomerTypePrice, this is bound without a cast even though its siblings on the
    // lines before use typed lookups.
    target.mTvWareAuxiliaryInfo2 = Utils.findRequiredView(source, R.id.tv_ware_auxiliary_info2, "field 'mTvWareAuxiliaryInfo2'");
    target.mEtQualityDays = Utils.findRequiredViewAsType(source, R.id.et_quality_days, "field 'mEtQualityDays'", EditText.class);
    target.mTvQualityUnit = Utils.findRequiredViewAsType(source, R.id.tv_quality_unit, "field 'mTvQualityUnit'", TextView.class);
    target.mEtQualityAlert = Utils.findRequiredViewAsType(source, R.id.et_quality_alert, "field 'mEtQualityAlert'", EditText.class);
    target.mTvSup = Utils.findRequiredViewAsType(source, R.id.tv_sup, "field 'mTvSup'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mEtWarnQty = Utils.findRequiredViewAsType(source, R.id.et_warn_qty, "field 'mEtWarnQty'", EditText.class);
    // Only the RecyclerView and its surrounding layout are located here; this class sets no
    // adapter or layout manager on it.
    target.mLayoutAddPic = Utils.findRequiredView(source, R.id.layout_add_pic, "field 'mLayoutAddPic'");
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
    // The Max block from here and the Min block further down use matching field groups with
    // separate ids, so each side has to be kept in step with the layout on its own.
    target.mEtMaxWareDw = Utils.findRequiredViewAsType(source, R.id.et_max_wareDw, "field 'mEtMaxWareDw'", EditText.class);
    target.mEtMaxWareGg = Utils.findRequiredViewAsType(source, R.id.et_max_wareGg, "field 'mEtMaxWareGg'", EditText.class);
    target.mEtMaxLsPrice = Utils.findRequiredViewAsType(source, R.id.et_max_ls_price, "field 'mEtMaxLsPrice'", EditText.class);
    target.mEtMaxWareDj = Utils.findRequiredViewAsType(source, R.id.et_max_wareDj, "field 'mEtMaxWareDj'", EditText.class);
    target.mEtMaxBarCode = Utils.findRequiredViewAsType(source, R.id.et_max_barCode, "field 'mEtMaxBarCode'", EditText.class);
    target.mEtMaxInPrice = Utils.findRequiredViewAsType(source, R.id.et_max_inPrice, "field 'mEtMaxInPrice'", EditText.class);
    target.mLayoutMaxScan = Utils.findRequiredView(source, R.id.layout_max_scan, "field 'mLayoutMaxScan'");
    target.mEtBUnit = Utils.findRequiredViewAsType(source, R.id.et_bUnit, "field 'mEtBUnit'", EditText.class);
    target.mViewPfPrice = Utils.findRequiredView(source, R.id.view_pf_price, "field 'mViewPfPrice'");
    target.mViewInPrice = Utils.findRequiredView(source, R.id.view_in_price, "field 'mViewInPrice'");
    target.mEtMinWareGg = Utils.findRequiredViewAsType(source, R.id.et_min_wareGg, "field 'mEtMinWareGg'", EditText.class);
    target.mEtMinWareDw = Utils.findRequiredViewAsType(source, R.id.et_min_wareDw, "field 'mEtMinWareDw'", EditText.class);
    target.mEtMinWareDj = Utils.findRequiredViewAsType(source, R.id.et_min_wareDj, "field 'mEtMinWareDj'", EditText.class);
    target.mEtMinLsPrice = Utils.findRequiredViewAsType(source, R.id.et_min_ls_price, "field 'mEtMinLsPrice'", EditText.class);
    target.mEtMinBarCode = Utils.findRequiredViewAsType(source, R.id.et_min_barCode, "field 'mEtMinBarCode'", EditText.class);
    target.mEtMinInPrice = Utils.findRequiredViewAsType(source, R.id.et_min_inPrice, "field 'mEtMinInPrice'", EditText.class);
    // Both scan layouts are bound as plain views, while the price, code and unit entries next to
    // them are typed EditTexts.
    target.mLayoutMinScan = Utils.findRequiredView(source, R.id.layout_min_scan, "field 'mLayoutMinScan'");
    target.mEtSUnit = Utils.findRequiredViewAsType(source, R.id.et_sUnit, "field 'mEtSUnit'", EditText.class);
    // The last lookups; only when these succeed has the constructor filled every field listed in
    // unbind.
    target.mTvWareBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_ware_base_info, "field 'mTvWareBaseInfo'", TextView.class);
    target.mViewWareBaseInfo1 = Utils.findRequiredView(source, R.id.view_ware_base_info1, "field 'mViewWareBaseInfo1'");
    target.mViewWareBaseInfo2 = Utils.findRequiredView(source, R.id.view_ware_base_info2, "field 'mViewWareBaseInfo2'");
  }

  /**
   * CallSuper makes any subclass that overrides unbind call this version, or the fields below
   * would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable
    // through the copy.
    WareEditActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means that even if code below threw, the binding would still
    // count as unbound.
    this.target = null;

    // Nulling drops the activity's hold on each view; after this any code in the activity that
    // reads these fields gets null, so they must not be used once unbound.
    target.parent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mEtWareNm = null;
    target.mViewWareIsType = null;
    target.mTvWareIsType = null;
    target.mTvWareType = null;
    target.mLayoutWareType = null;
    target.mViewWareFeatures = null;
    target.mEtWareFeatures = null;
    target.mSbSubmit = null;
    // Cleared under the same odd capitalised name it was bound with.
    target.RgWare = null;
    target.mRbEntityWare = null;
    target.mRbServiceWare = null;
    target.mTvCustomerTypePrice = null;
    target.mViewWareAuxiliaryInfo1 = null;
    target.mViewSubWareAuxiliaryInfo1 = null;
    target.mTvWareAuxiliaryInfo1 = null;
    target.mViewInnerAccPrice = null;
    target.mViewLowestSalePrice = null;
    target.mEtInnerAccPriceDefault = null;
    target.mEtLowestSalePrice = null;
    target.mViewSort = null;
    target.mViewWareTypeSort = null;
    target.mEtWareTypeSort = null;
    target.mTvMaxSortCode = null;
    target.mTvMinSortCode = null;
    target.mEtSumSort = null;
    target.mEtSumMinSort = null;
    target.mViewStarPrice = null;
    target.mEtMaxStarPrice = null;
    target.mEtMinStarPrice = null;
    target.mSbAudit = null;
    target.mSbPutOn = null;
    target.mViewWareAuxiliaryInfo2 = null;
    target.mViewSubWareAuxiliaryInfo2 = null;
    target.mTvWareAuxiliaryInfo2 = null;
    target.mEtQualityDays = null;
    target.mTvQualityUnit = null;
    target.mEtQualityAlert = null;
    target.mTvSup = null;
    target.mTvBrand = null;
    target.mEtWarnQty = null;
    target.mLayoutAddPic = null;
    // Only the field is cleared; the RecyclerView's adapter and any listeners on it are left as
    // they are.
    target.mRecyclerViewPic = null;
    target.mEtMaxWareDw = null;
    target.mEtMaxWareGg = null;
    target.mEtMaxLsPrice = null;
    target.mEtMaxWareDj = null;
    target.mEtMaxBarCode = null;
    target.mEtMaxInPrice = null;
    target.mLayoutMaxScan = null;
    target.mEtBUnit = null;
    target.mViewPfPrice = null;
    target.mViewInPrice = null;
    target.mEtMinWareGg = null;
    target.mEtMinWareDw = null;
    target.mEtMinWareDj = null;
    target.mEtMinLsPrice = null;
    target.mEtMinBarCode = null;
    target.mEtMinInPrice = null;
    target.mLayoutMinScan = null;
    target.mEtSUnit = null;
    target.mTvWareBaseInfo = null;
    target.mViewWareBaseInfo1 = null;
    // Each field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
    target.mViewWareBaseInfo2 = null;
  }
}
