/*
 * Looks up each view the order-edit screen uses and stores it in a field of the given
 * OrderEditActivity, then clears those same fields again on unbind. The one-argument constructor
 * passes the window's decor view to the two-argument constructor, which does every lookup in one
 * fixed sequence. Each lookup throws as soon as an id is missing or has the wrong view class, so a
 * failed bind leaves only the fields before that point filled. unbind works once per binding: it
 * drops the stored activity first, then nulls the 75 fields the constructor assigned, in the same
 * order.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.CommonTabLayout;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class OrderEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null here is how unbind tells that it was
     * already called.
     */
    private OrderEditActivity target;

    /**
     * Searches from the decor view, the root of the activity's window, so ids anywhere in the
     * window can be found, the header row included. The layout must already be in the window when
     * this runs, or the first lookup throws.
     */
    @UiThread
    public OrderEditActivity_ViewBinding(OrderEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree holds all these ids. The quoted "field '...'" strings
     * only name the field in Butterknife's error message when a lookup fails.
     */
    @UiThread
    public OrderEditActivity_ViewBinding(OrderEditActivity target, View source) {
        // Stored first so that unbind can later reach the same activity whose fields are filled
        // below.
        this.target = target;

        // findRequiredView finds a view by id under source and throws IllegalStateException when
        // it is absent. It returns a plain View, so any view class is accepted for these fields.
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        // findRequiredViewAsType also casts the result, and reports a view of another class as
        // IllegalStateException instead of ClassCastException. Changing a widget's class in the
        // layout must be matched by the field type here.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
        target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
        target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
        // The field name does not follow the id (view_hide). A search for the field name will not
        // find the layout id, so use this line as the map between them.
        target.mLayoutHide = Utils.findRequiredView(source, R.id.view_hide, "field 'mLayoutHide'");
        target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtShr = Utils.findRequiredViewAsType(source, R.id.et_shr, "field 'mEtShr'", EditText.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // This id comes from the com.zenmelio.cashier resource class, not the app's own R. The layout
        // must use that module's id, and renaming it there breaks this lookup.
        target.mViewIsPay = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.view_is_pay, "field 'mViewIsPay'");
        // Unlike the line above, this id comes from the app's own R, so this layout must hold ids
        // from both resource classes at once.
        target.mTvIsPay = Utils.findRequiredViewAsType(source, R.id.tv_is_pay, "field 'mTvIsPay'", TextView.class);
        target.mViewPszd = Utils.findRequiredView(source, R.id.view_pszd, "field 'mViewPszd'");
        target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
        target.mTvPszd2 = Utils.findRequiredViewAsType(source, R.id.tv_pszd2, "field 'mTvPszd2'", TextView.class);
        target.mViewEPCustomer = Utils.findRequiredView(source, R.id.view_ep_customer, "field 'mViewEPCustomer'");
        target.mTvEpCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tv_ep_customer_label, "field 'mTvEpCustomerLabel'", TextView.class);
        target.mTvEpCustomer = Utils.findRequiredViewAsType(source, R.id.tv_ep_customer, "field 'mTvEpCustomer'", TextView.class);
        // Bound to et_remark, not to an id that echoes the field name.
        target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
        target.mTvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
        target.mViewSettleType = Utils.findRequiredView(source, R.id.view_settle_type, "field 'mViewSettleType'");
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
        target.mTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'mTvTimeLabel'", TextView.class);
        target.mViewTopShop = Utils.findRequiredView(source, R.id.view_top_shop, "field 'mViewTopShop'");
        target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mViewDriver = Utils.findRequiredView(source, R.id.view_driver, "field 'mViewDriver'");
        target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
        // Like mViewIsPay, this id is taken from com.zenmelio.cashier.R.
        target.mTvVehicle = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
        target.mViewFixed = Utils.findRequiredView(source, R.id.view_fixed, "field 'mViewFixed'");
        target.mTvFixed = Utils.findRequiredViewAsType(source, R.id.tv_fixed, "field 'mTvFixed'", TextView.class);
        // Must be a CommonTabLayout from the tab-layout library; a plain view with this id fails
        // the cast.
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mViewTabOrder = Utils.findRequiredView(source, R.id.view_tab_order, "field 'mViewTabOrder'");
        target.mViewTabOrderFee = Utils.findRequiredView(source, R.id.view_tab_order_fee, "field 'mViewTabOrderFee'");
        // The order table is split into a left list plus a right part. The right part has a title
        // scroll view and a content scroll view wrapping a list. Each piece must have the exact
        // custom scroll-view or ListView class named here.
        target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
        target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
        target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
        target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        // These title cells are bound as plain Views, so any view class works for them.
        target.mViewTableTitlePrice = Utils.findRequiredView(source, R.id.view_table_title_price, "field 'mViewTableTitlePrice'");
        target.mViewTableTitleSalePrice = Utils.findRequiredView(source, R.id.view_table_title_sale_price, "field 'mViewTableTitleSalePrice'");
        target.mViewTableTitleDiscountRate = Utils.findRequiredView(source, R.id.view_table_title_discount_rate, "field 'mViewTableTitleDiscountRate'");
        target.mViewTableTitleMoney = Utils.findRequiredView(source, R.id.view_table_title_money, "field 'mViewTableTitleMoney'");
        target.mViewTableTitleHistoryPrice = Utils.findRequiredView(source, R.id.view_table_title_history_price, "field 'mViewTableTitleHistoryPrice'");
        target.mViewTableTitleProduceDate = Utils.findRequiredView(source, R.id.view_table_title_produce_date, "field 'mViewTableTitleProduceDate'");
        target.mViewTableTitleDel = Utils.findRequiredView(source, R.id.view_table_title_del, "field 'mViewTableTitleDel'");
        target.mTvTableTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_table_title_price, "field 'mTvTableTitlePrice'", TextView.class);
        target.mViewTableTitleFixed = Utils.findRequiredView(source, R.id.view_table_title_fixed, "field 'mViewTableTitleFixed'");
        // Same five-part table as above, for the fee tab, using the ids ending in _fee. The two
        // sets must stay distinct ids in the layout, or both fields would get the same view.
        target.mTvTableTitleLeftFee = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left_fee, "field 'mTvTableTitleLeftFee'", TextView.class);
        target.mSvTableTitleRightFee = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right_fee, "field 'mSvTableTitleRightFee'", TableTitleHorizontalScrollView.class);
        target.mLvTableContentLeftFee = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left_fee, "field 'mLvTableContentLeftFee'", ListView.class);
        target.mSvTableContentRightFee = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right_fee, "field 'mSvTableContentRightFee'", TableContentHorizontalScrollView.class);
        target.mLvTableContentRightFee = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right_fee, "field 'mLvTableContentRightFee'", ListView.class);
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        // Bound to layout_zdzk rather than an id that repeats the field name. The same holds for
        // mEtZdzkParent below, which reads et_zdzk_percent.
        target.mViewZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mViewZdzk'");
        target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
        target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
        target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
        // Cast to StateButton; a plain Button with this id fails the lookup.
        target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
        target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
        target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
        target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
        target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
        target.mViewZkl = Utils.findRequiredView(source, R.id.view_zkl, "field 'mViewZkl'");
        target.mEtZkl = Utils.findRequiredViewAsType(source, R.id.et_zkl, "field 'mEtZkl'", EditText.class);
        // Also a StateButton; the same cast rule as mBtnZdzkConvert applies.
        target.mSbZkl = Utils.findRequiredViewAsType(source, R.id.sb_zkl, "field 'mSbZkl'", StateButton.class);
        target.mViewPic = Utils.findRequiredView(source, R.id.view_pic, "field 'mViewPic'");
        target.mViewAddPic = Utils.findRequiredView(source, R.id.view_add_pic, "field 'mViewAddPic'");
        // Last lookup. It only runs after every lookup above has succeeded, and it maps the field
        // to recyclerView_pic.
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'mRvPic'", RecyclerView.class);
    }

    /**
     * Subclasses that override this must call it, because it is what clears the activity's view
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderEditActivity target = this.target;
        // A second call on the same binding throws, since the first call set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity, and any later
        // call hits the check above.
        this.target = null;

        // After unbind every one of these fields reads null. Code in the activity that may run
        // after unbind, such as delayed callbacks, must check for null before using a view.
        target.mParent = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadTitle = null;
        target.mIvHeadRight = null;
        target.mTvHeadRight2 = null;
        target.mTvKhNm = null;
        target.mTvStorage = null;
        target.mLayoutHide = null;
        target.mIvShow = null;
        target.mEtAddress = null;
        target.mEtPhone = null;
        target.mEtShr = null;
        target.mTvTime = null;
        target.mViewIsPay = null;
        target.mTvIsPay = null;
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
        target.mTvTimeLabel = null;
        target.mViewTopShop = null;
        target.mEtFreight = null;
        target.mTvOrderAmount = null;
        target.mViewDriver = null;
        target.mTvDriver = null;
        target.mTvVehicle = null;
        target.mViewFixed = null;
        target.mTvFixed = null;
        // The tab layout field is cleared here as well, though its listeners, if any, are not
        // touched by this method.
        target.mCommonTabLayout = null;
        target.mViewTabOrder = null;
        target.mViewTabOrderFee = null;
        target.mSvTableTitleRight = null;
        target.mLvTableContentLeft = null;
        target.mSvTableContentRight = null;
        target.mLvTableContentRight = null;
        target.mTvTableTitleLeft = null;
        target.mViewTableTitlePrice = null;
        target.mViewTableTitleSalePrice = null;
        target.mViewTableTitleDiscountRate = null;
        target.mViewTableTitleMoney = null;
        target.mViewTableTitleHistoryPrice = null;
        target.mViewTableTitleProduceDate = null;
        target.mViewTableTitleDel = null;
        target.mTvTableTitlePrice = null;
        target.mViewTableTitleFixed = null;
        target.mTvTableTitleLeftFee = null;
        target.mSvTableTitleRightFee = null;
        target.mLvTableContentLeftFee = null;
        target.mSvTableContentRightFee = null;
        target.mLvTableContentRightFee = null;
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
        target.mTvCjje = null;
        target.mViewZkl = null;
        target.mEtZkl = null;
        target.mSbZkl = null;
        target.mViewPic = null;
        target.mViewAddPic = null;
        // This list must stay in step with the constructor. A field added there but not here keeps
        // its view after unbind, and a field left out there stays null.
        target.mRvPic = null;
    }
}
