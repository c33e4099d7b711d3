/*
 * Binds the widgets of an order-editing screen into fields of HelpOrderEditActivity and clears
 * them again through the Unbinder contract. A constructor looks up each view by resource id under
 * a root view and writes it straight into a field of the activity. unbind() later sets every one
 * of those fields back to null. The only state is the single target reference: it is non-null
 * between construction and the first unbind() call, and null afterwards.
 */
package com.torlelio.view.help.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

/**
 * Writes into the activity's fields directly rather than through setters, so each bound field must
 * be visible from this package and must not be private.
 */
public class HelpOrderEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind(); a null value here is how unbind()
   * detects a repeated call.
   */
  private HelpOrderEditActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's content must already be inflated, or the first required lookup fails.
   */
  @UiThread
  public HelpOrderEditActivity_ViewBinding(HelpOrderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in one pass from top to bottom. If any id is missing, the constructor
   * throws at that line, and the fields already assigned above it stay set on the activity.
   */
  @UiThread
  public HelpOrderEditActivity_ViewBinding(HelpOrderEditActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, and its string argument names the field in the
    // exception message when the id is not found under source.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'mHeadLeft2'");
    target.mHeadLeft3 = Utils.findRequiredView(source, R.id.head_left3, "field 'mHeadLeft3'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
    // findRequiredViewAsType also casts the found view to the given class. If the layout holds a
    // view of another type under this id, the cast fails and the constructor throws.
    target.mTvHeadLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_head_left2, "field 'mTvHeadLeft2'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeaLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_head_left3, "field 'mIvHeaLeft3'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mTvShopMemberName = Utils.findRequiredViewAsType(source, R.id.tv_shop_member_name, "field 'mTvShopMemberName'", TextView.class);
    target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The EditText fields (mEtPhone, mEtAddress, mEtShr, mEtBz, mEtFreight, mEtTitle, mEtZdzk,
    // mEtZdzkParent) must be EditText or a subclass in the layout.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    // Field names and ids do not always match. mLayoutHide takes view_hide, mEtBz takes et_remark,
    // mViewZdzk takes layout_zdzk and mEtZdzkParent takes et_zdzk_percent. Renaming an id in the
    // layout means changing the R.id reference here, not the field name.
    target.mLayoutHide = Utils.findRequiredView(source, R.id.view_hide, "field 'mLayoutHide'");
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtShr = Utils.findRequiredViewAsType(source, R.id.et_shr, "field 'mEtShr'", EditText.class);
    // Container views such as this one are bound as plain View, so the activity can only rely on
    // View methods on them without its own cast.
    target.mViewPszd = Utils.findRequiredView(source, R.id.view_pszd, "field 'mViewPszd'");
    target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
    target.mTvPszd2 = Utils.findRequiredViewAsType(source, R.id.tv_pszd2, "field 'mTvPszd2'", TextView.class);
    target.mViewEPCustomer = Utils.findRequiredView(source, R.id.view_ep_customer, "field 'mViewEPCustomer'");
    target.mTvEpCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_ep_customer_label, "field 'mTvEpCustomerLabel'", TextView.class);
    target.mTvEpCustomer = Utils.findRequiredViewAsType(source, R.id.tv_ep_customer, "field 'mTvEpCustomer'", TextView.class);
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
    target.mTvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
    target.mViewSettleType = Utils.findRequiredView(source, R.id.view_settle_type, "field 'mViewSettleType'");
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mViewTopShop = Utils.findRequiredView(source, R.id.view_top_shop, "field 'mViewTopShop'");
    target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mViewDriver = Utils.findRequiredView(source, R.id.view_driver, "field 'mViewDriver'");
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    // This id comes from com.zenmelio.cashier.R instead of this module's R. The inflated layout must
    // still contain a view with that id, or the lookup throws.
    target.mTvVehicle = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    // mEtTitle uses this module's R again. Only mTvVehicle and mViewTableTitleXstp go through the
    // other package.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // The table area binds a title scroll view, a content scroll view and two ListViews by their
    // custom classes. The layout must declare exactly these widget types under these ids.
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
    // Like mTvVehicle, this id is resolved through com.zenmelio.cashier.R.
    target.mViewTableTitleXstp = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.view_table_title_xstp, "field 'mViewTableTitleXstp'");
    // Each column header below is bound as a plain View, while mTvTableTitlePrice is bound
    // separately as a TextView under its own id.
    target.mViewTableTitlePrice = Utils.findRequiredView(source, R.id.view_table_title_price, "field 'mViewTableTitlePrice'");
    target.mViewTableTitleSalePrice = Utils.findRequiredView(source, R.id.view_table_title_sale_price, "field 'mViewTableTitleSalePrice'");
    target.mViewTableTitleDiscountRate = Utils.findRequiredView(source, R.id.view_table_title_discount_rate, "field 'mViewTableTitleDiscountRate'");
    target.mViewTableTitleMoney = Utils.findRequiredView(source, R.id.view_table_title_money, "field 'mViewTableTitleMoney'");
    target.mViewTableTitleHistoryPrice = Utils.findRequiredView(source, R.id.view_table_title_history_price, "field 'mViewTableTitleHistoryPrice'");
    target.mViewTableTitleProduceDate = Utils.findRequiredView(source, R.id.view_table_title_produce_date, "field 'mViewTableTitleProduceDate'");
    target.mViewTableTitleDel = Utils.findRequiredView(source, R.id.view_table_title_del, "field 'mViewTableTitleDel'");
    target.mTvTableTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_table_title_price, "field 'mTvTableTitlePrice'", TextView.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mViewZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mViewZdzk'");
    target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
    target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
    target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
    // The button must be a StateButton in the layout; a plain Button under btn_zdzk_convert would
    // fail the type check.
    target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
    // mTvZje_ and mTvZje are two distinct ids that differ only by the trailing underscore, and so
    // do mTvCjje_ and mTvCjje. Swapping them binds the wrong widgets without any error.
    target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
    target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
    target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
    target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the per-field
    // resets.
    HelpOrderEditActivity target = this.target;
    // A second unbind() call finds target already null and throws. Each binding instance can
    // therefore be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means that even if a later line threw, this binding would no
    // longer hold the activity.
    this.target = null;

    // Each field assigned in the constructor is reset in the same order, so the activity stops
    // holding references to views of the window. A field added to the constructor needs a matching
    // null assignment in this list.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadLeft2 = null;
    target.mHeadLeft3 = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mHeadRight3 = null;
    target.mTvHeadLeft2 = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mIvHeaLeft3 = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mTvShopMemberName = null;
    target.mTvKhNm = null;
    target.mTvLinkman = null;
    target.mTvAddress = null;
    target.mEtPhone = null;
    target.mTvStorage = null;
    target.mLayoutHide = null;
    target.mIvShow = null;
    target.mEtAddress = null;
    target.mEtShr = null;
    target.mViewPszd = null;
    target.mTvPszd = null;
    target.mTvPszd2 = null;
    target.mViewEPCustomer = null;
    target.mTvEpCustomerLabel = null;
    target.mTvEpCustomer = null;
    target.mEtBz = null;
    target.mTvSettle = null;
    target.mViewSettleType = null;
    target.mTvMember = null;
    target.mViewTopShop = null;
    target.mEtFreight = null;
    target.mTvOrderAmount = null;
    target.mViewDriver = null;
    target.mTvDriver = null;
    // mTvVehicle is cleared like the others, even though its id came from the other package's R.
    target.mTvVehicle = null;
    target.mEtTitle = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mTvTableTitleLeft = null;
    target.mViewTableTitleXstp = null;
    target.mViewTableTitlePrice = null;
    target.mViewTableTitleSalePrice = null;
    target.mViewTableTitleDiscountRate = null;
    target.mViewTableTitleMoney = null;
    target.mViewTableTitleHistoryPrice = null;
    target.mViewTableTitleProduceDate = null;
    target.mViewTableTitleDel = null;
    target.mTvTableTitlePrice = null;
    target.mViewBottom = null;
    target.mTvTotalCount = null;
    target.mViewZdzk = null;
    target.mViewVoice = null;
    target.mEtZdzk = null;
    target.mEtZdzkParent = null;
    target.mBtnZdzkConvert = null;
    target.mTvZje_ = null;
    target.mTvZje = null;
    target.mTvCjje_ = null;
    // This is the last reset. After it, any code on the activity that still reads these fields
    // gets null.
    target.mTvCjje = null;
  }
}
