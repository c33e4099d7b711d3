/*
 * Binds the views of a MyPublicSearchPopup's layout to that popup's fields, and clears them again.
 * One constructor resolves each field by resource id from a root view and stops at the first id
 * that is missing or of the wrong class. The other constructor passes the window's decor view as
 * that root. The popup is held in a single field that unbind nulls, so one bind is paired with one
 * unbind per instance. Between the two calls the popup can read every listed field without a null
 * check; after unbind every one of them is null.
 */
package com.torlelio.widget.dialog.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object as that interface and
 * release all bound views with one unbind call.
 */
public class MyPublicSearchPopup_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled in; it is non-null from construction until unbind, and
   * setting it to null is what marks the bindings as cleared.
   */
  private MyPublicSearchPopup target;

  /**
   * Entry point for a popup that already has a window; like the other constructor it must run on
   * the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public MyPublicSearchPopup_ViewBinding(MyPublicSearchPopup target) {
    // The decor view is the root of the popup's window, so each id below is searched for anywhere
    // in that window. getWindow must not return null here, or getDecorView throws, and the layout
    // must already be in the window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a view other than the decor view, as long
   * as every id below lies inside it.
   */
  @UiThread
  public MyPublicSearchPopup_ViewBinding(MyPublicSearchPopup target, View source) {
    // Stored before any lookup, so if a lookup throws partway through, the fields assigned so far
    // stay set and this binding still refers to the popup.
    this.target = target;

    // findRequiredView returns the view with the given id under source, or throws an exception
    // naming the quoted field; fields bound this way keep the plain View type, so only their id is
    // checked.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.tv_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.tv_ok, "field 'mViewOk'");
    // The AsType variant also casts the found view to the given class, so a layout with, for
    // example, a plain TextView under et_search makes construction fail instead of producing a
    // mistyped field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    // From here most rows follow one pattern: a TextView, an EditText and then a plain View
    // sharing the row's name, each resolved from its own id.
    target.mTvWareNm = Utils.findRequiredViewAsType(source, R.id.tv_ware_nm, "field 'mTvWareNm'", TextView.class);
    target.mEtWareNm = Utils.findRequiredViewAsType(source, R.id.et_ware_nm, "field 'mEtWareNm'", EditText.class);
    target.mViewWareNm = Utils.findRequiredView(source, R.id.view_ware_nm, "field 'mViewWareNm'");
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mEtOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'mEtOrderNo'", EditText.class);
    target.mViewOrderNo = Utils.findRequiredView(source, R.id.view_order_no, "field 'mViewOrderNo'");
    target.mTvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'mTvBillNo'", TextView.class);
    target.mEtBillNo = Utils.findRequiredViewAsType(source, R.id.et_bill_no, "field 'mEtBillNo'", EditText.class);
    target.mViewBillNo = Utils.findRequiredView(source, R.id.view_bill_no, "field 'mViewBillNo'");
    // This row binds only an EditText and its plain View; no TextView is looked up for it.
    target.mEtRelateOutNo = Utils.findRequiredViewAsType(source, R.id.et_relate_out_no, "field 'mEtRelateOutNo'", EditText.class);
    target.mViewRelateOutNo = Utils.findRequiredView(source, R.id.view_relate_out_no, "field 'mViewRelateOutNo'");
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mViewMobile = Utils.findRequiredView(source, R.id.view_mobile, "field 'mViewMobile'");
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'mEtLinkman'", EditText.class);
    target.mViewLinkman = Utils.findRequiredView(source, R.id.view_linkman, "field 'mViewLinkman'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mViewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress'");
    // None of the remaining lookups casts to EditText; rows from here on bind a TextView and a
    // plain View, with the few extras noted below.
    target.mTvWareIsType = Utils.findRequiredViewAsType(source, R.id.tv_ware_is_type, "field 'mTvWareIsType'", TextView.class);
    target.mViewWareIsType = Utils.findRequiredView(source, R.id.view_ware_is_type, "field 'mViewWareIsType'");
    target.mTvOrderTimeType = Utils.findRequiredViewAsType(source, R.id.tv_order_time_type, "field 'mTvOrderTimeType'", TextView.class);
    target.mViewOrderTimeType = Utils.findRequiredView(source, R.id.view_order_time_type, "field 'mViewOrderTimeType'");
    target.mTvMcTimeType = Utils.findRequiredViewAsType(source, R.id.tv_mc_time_type, "field 'mTvMcTimeType'", TextView.class);
    target.mViewMcTimeType = Utils.findRequiredView(source, R.id.view_mc_time_type, "field 'mViewMcTimeType'");
    target.mTvMcShowType = Utils.findRequiredViewAsType(source, R.id.tv_mc_show_type, "field 'mTvMcShowType'", TextView.class);
    target.mViewMcShowType = Utils.findRequiredView(source, R.id.view_mc_show_type, "field 'mViewMcShowType'");
    target.mTvMcShowFolder = Utils.findRequiredViewAsType(source, R.id.tv_mc_show_folder, "field 'mTvMcShowFolder'", TextView.class);
    target.mViewMcShowFolder = Utils.findRequiredView(source, R.id.view_mc_show_folder, "field 'mViewMcShowFolder'");
    // The field name and the id name differ here; the lookup goes by the id alone, so the id must
    // match the layout whatever the field is called.
    target.mTvMcShowDirect = Utils.findRequiredViewAsType(source, R.id.tv_mc_show_directory, "field 'mTvMcShowDirect'", TextView.class);
    target.mViewMcShowDirect = Utils.findRequiredView(source, R.id.view_mc_show_directory, "field 'mViewMcShowDirect'");
    target.mTvMcTagType = Utils.findRequiredViewAsType(source, R.id.tv_mc_show_tag, "field 'mTvMcTagType'", TextView.class);
    target.mViewMcTagType = Utils.findRequiredView(source, R.id.view_mc_show_tag, "field 'mViewMcTagType'");
    target.mTvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'mTvAttendance'", TextView.class);
    target.mViewAttendance = Utils.findRequiredView(source, R.id.view_attendance, "field 'mViewAttendance'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mViewDate = Utils.findRequiredView(source, R.id.view_date, "field 'mViewDate'");
    target.mTvDoubleDate = Utils.findRequiredViewAsType(source, R.id.tv_double_date, "field 'mTvDoubleDate'", TextView.class);
    target.mViewDoubleDate = Utils.findRequiredView(source, R.id.view_double_date, "field 'mViewDoubleDate'");
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    // The member row, like the create-name row below, binds two TextViews, a label and a value,
    // each from its own id, plus the row's plain View.
    target.mTvMemberLabel = Utils.findRequiredViewAsType(source, R.id.tv_member_label, "field 'mTvMemberLabel'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mViewMember = Utils.findRequiredView(source, R.id.view_member, "field 'mViewMember'");
    target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
    target.mTvCreateNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_create_name_label, "field 'mTvCreateNameLabel'", TextView.class);
    target.mViewCreateName = Utils.findRequiredView(source, R.id.view_create_name, "field 'mViewCreateName'");
    target.mTvWareType = Utils.findRequiredViewAsType(source, R.id.tv_ware_type, "field 'mTvWareType'", TextView.class);
    target.mViewWareType = Utils.findRequiredView(source, R.id.view_ware_type, "field 'mViewWareType'");
    target.mTvWareBrand = Utils.findRequiredViewAsType(source, R.id.tv_ware_brand, "field 'mTvWareBrand'", TextView.class);
    target.mViewWareBrand = Utils.findRequiredView(source, R.id.view_ware_brand, "field 'mViewWareBrand'");
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mViewRegion = Utils.findRequiredView(source, R.id.view_region, "field 'mViewRegion'");
    target.mTvCustomerLevel = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'mTvCustomerLevel'", TextView.class);
    target.mViewCustomerLevel = Utils.findRequiredView(source, R.id.view_customer_level, "field 'mViewCustomerLevel'");
    // The ids for this and the next four customer rows carry a crm prefix that the field names do
    // not; the match is made only through the id passed in each call.
    target.mTvCustomerTag = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_tag, "field 'mTvCustomerTag'", TextView.class);
    target.mViewCustomerTag = Utils.findRequiredView(source, R.id.view_crm_customer_tag, "field 'mViewCustomerTag'");
    target.mTvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_label, "field 'mTvCustomerLabel'", TextView.class);
    target.mViewCustomerLabel = Utils.findRequiredView(source, R.id.view_crm_customer_label, "field 'mViewCustomerLabel'");
    target.mTvCustomerLabelSale = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_label_sale, "field 'mTvCustomerLabelSale'", TextView.class);
    target.mViewCustomerLabelSale = Utils.findRequiredView(source, R.id.view_crm_customer_label_sale, "field 'mViewCustomerLabelSale'");
    target.mTvCustomerCityArea = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_city_area, "field 'mTvCustomerCityArea'", TextView.class);
    target.mViewCustomerCityArea = Utils.findRequiredView(source, R.id.view_crm_customer_city_area, "field 'mViewCustomerCityArea'");
    target.mTvCustomerLabelPartner = Utils.findRequiredViewAsType(source, R.id.tv_crm_customer_label_partner, "field 'mTvCustomerLabelPartner'", TextView.class);
    target.mViewCustomerLabelPartner = Utils.findRequiredView(source, R.id.view_crm_customer_label_partner, "field 'mViewCustomerLabelPartner'");
    target.mTvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'mTvCustomerType'", TextView.class);
    target.mViewCustomerType = Utils.findRequiredView(source, R.id.view_customer_type, "field 'mViewCustomerType'");
    target.mTvCustomerSource = Utils.findRequiredViewAsType(source, R.id.tv_customer_source, "field 'mTvCustomerSource'", TextView.class);
    target.mViewCustomerSource = Utils.findRequiredView(source, R.id.view_customer_source, "field 'mViewCustomerSource'");
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mViewSort = Utils.findRequiredView(source, R.id.view_sort, "field 'mViewSort'");
    target.mTvPick = Utils.findRequiredViewAsType(source, R.id.tv_pick, "field 'mTvPick'", TextView.class);
    target.mViewPick = Utils.findRequiredView(source, R.id.view_pick, "field 'mViewPick'");
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mViewDriver = Utils.findRequiredView(source, R.id.view_driver, "field 'mViewDriver'");
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mViewStorage = Utils.findRequiredView(source, R.id.view_storage, "field 'mViewStorage'");
    target.mTvRequestType = Utils.findRequiredViewAsType(source, R.id.tv_request_type, "field 'mTvRequestType'", TextView.class);
    target.mViewRequestType = Utils.findRequiredView(source, R.id.view_request_type, "field 'mViewRequestType'");
    // Request type is the one row that binds a second plain View next to its container, from its
    // own id.
    target.mViewRequestTypeClose = Utils.findRequiredView(source, R.id.view_request_type_close, "field 'mViewRequestTypeClose'");
    target.mTvHzfs = Utils.findRequiredViewAsType(source, R.id.tv_hzfs, "field 'mTvHzfs'", TextView.class);
    target.mViewHzfs = Utils.findRequiredView(source, R.id.view_hzfs, "field 'mViewHzfs'");
    target.mTvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
    target.mViewSaleType = Utils.findRequiredView(source, R.id.view_sale_type, "field 'mViewSaleType'");
    target.mTvSaleOrderType = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_type, "field 'mTvSaleOrderType'", TextView.class);
    target.mViewSaleOrderType = Utils.findRequiredView(source, R.id.view_sale_order_type, "field 'mViewSaleOrderType'");
    // This row binds two TextViews and three plain Views in the listed order, so if view_pszd2
    // were missing, the earlier four would already be assigned when the exception is thrown.
    target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
    target.mTvPszd2 = Utils.findRequiredViewAsType(source, R.id.tv_pszd2, "field 'mTvPszd2'", TextView.class);
    target.viewPszd = Utils.findRequiredView(source, R.id.view_pszd, "field 'viewPszd'");
    target.viewPszd1 = Utils.findRequiredView(source, R.id.view_pszd1, "field 'viewPszd1'");
    target.viewPszd2 = Utils.findRequiredView(source, R.id.view_pszd2, "field 'viewPszd2'");
    target.mTvSortBillNo = Utils.findRequiredViewAsType(source, R.id.tv_sort_bill_no, "field 'mTvSortBillNo'", TextView.class);
    // Cast to TextView rather than EditText, unlike the input fields of the earlier rows; an
    // EditText under this id still passes the check, because EditText extends TextView.
    target.mEtSortBillNo = Utils.findRequiredViewAsType(source, R.id.et_sort_bill_no, "field 'mEtSortBillNo'", TextView.class);
    target.mViewSortBillNo = Utils.findRequiredView(source, R.id.view_sort_bill_no, "field 'mViewSortBillNo'");
  }

  /**
   * Clears every reference the constructor set, so the popup no longer holds its views through
   * these fields; a subclass that overrides this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are, while the rest of the
    // method works on the copy.
    MyPublicSearchPopup target = this.target;
    // A second call on the same binding throws here instead of doing nothing, which exposes a
    // doubled unbind at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the view fields, so this binding drops its own reference to the popup as the
    // first step of the release.
    this.target = null;

    // Fields are reset in the order they were bound; each bound field needs its own line here, or
    // that view stays referenced after unbind.
    target.mViewLeft = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
    target.mEtSearch = null;
    target.mViewSearch = null;
    target.mTvWareNm = null;
    target.mEtWareNm = null;
    target.mViewWareNm = null;
    target.mTvOrderNo = null;
    target.mEtOrderNo = null;
    target.mViewOrderNo = null;
    target.mTvBillNo = null;
    target.mEtBillNo = null;
    target.mViewBillNo = null;
    target.mEtRelateOutNo = null;
    target.mViewRelateOutNo = null;
    target.mTvMobile = null;
    target.mEtMobile = null;
    target.mViewMobile = null;
    target.mTvLinkman = null;
    target.mEtLinkman = null;
    target.mViewLinkman = null;
    target.mTvAddress = null;
    target.mEtAddress = null;
    target.mViewAddress = null;
    target.mTvWareIsType = null;
    target.mViewWareIsType = null;
    target.mTvOrderTimeType = null;
    target.mViewOrderTimeType = null;
    target.mTvMcTimeType = null;
    target.mViewMcTimeType = null;
    target.mTvMcShowType = null;
    target.mViewMcShowType = null;
    target.mTvMcShowFolder = null;
    target.mViewMcShowFolder = null;
    target.mTvMcShowDirect = null;
    target.mViewMcShowDirect = null;
    target.mTvMcTagType = null;
    target.mViewMcTagType = null;
    target.mTvAttendance = null;
    target.mViewAttendance = null;
    target.mTvDate = null;
    target.mViewDate = null;
    target.mTvDoubleDate = null;
    target.mViewDoubleDate = null;
    target.mTvStatus = null;
    target.mViewStatus = null;
    // Label TextViews are cleared as well, since the constructor bound them like every other
    // field.
    target.mTvMemberLabel = null;
    target.mTvMember = null;
    target.mViewMember = null;
    target.mTvCreateName = null;
    target.mTvCreateNameLabel = null;
    target.mViewCreateName = null;
    target.mTvWareType = null;
    target.mViewWareType = null;
    target.mTvWareBrand = null;
    target.mViewWareBrand = null;
    target.mTvRegion = null;
    target.mViewRegion = null;
    target.mTvCustomerLevel = null;
    target.mViewCustomerLevel = null;
    target.mTvCustomerTag = null;
    target.mViewCustomerTag = null;
    target.mTvCustomerLabel = null;
    target.mViewCustomerLabel = null;
    target.mTvCustomerLabelSale = null;
    target.mViewCustomerLabelSale = null;
    target.mTvCustomerCityArea = null;
    target.mViewCustomerCityArea = null;
    target.mTvCustomerLabelPartner = null;
    target.mViewCustomerLabelPartner = null;
    target.mTvCustomerType = null;
    target.mViewCustomerType = null;
    target.mTvCustomerSource = null;
    target.mViewCustomerSource = null;
    target.mTvSort = null;
    target.mViewSort = null;
    target.mTvPick = null;
    target.mViewPick = null;
    target.mTvDriver = null;
    target.mViewDriver = null;
    target.mTvStorage = null;
    target.mViewStorage = null;
    target.mTvRequestType = null;
    target.mViewRequestType = null;
    // The extra request-type View is cleared along with its row, so no reference bound by the
    // constructor is left.
    target.mViewRequestTypeClose = null;
    target.mTvHzfs = null;
    target.mViewHzfs = null;
    target.mTvSaleType = null;
    target.mViewSaleType = null;
    target.mTvSaleOrderType = null;
    target.mViewSaleOrderType = null;
    target.mTvPszd = null;
    target.mTvPszd2 = null;
    target.viewPszd = null;
    target.viewPszd1 = null;
    target.viewPszd2 = null;
    target.mTvSortBillNo = null;
    target.mEtSortBillNo = null;
    // From here on every field the constructor assigned is null, so popup code that can still run
    // after unbind must check these fields before use.
    target.mViewSortBillNo = null;
  }
}
