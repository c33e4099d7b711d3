/*
 * Connects each view field of SaleEditActivity to the view with the matching id in its layout, and
 * clears those fields again on unbind. The one-argument constructor takes the window's decor view
 * as the search root and passes it to the two-argument constructor, which does all the lookups.
 * Each lookup throws with the quoted field description if the id is absent or, for typed lookups,
 * the view has another class, so the layout must already be set before binding. unbind then nulls
 * every field, and the held target marks whether bindings are still live.
 */
package com.torlelio.view.sale.ui;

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

public class SaleEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is set to null by unbind, so null here means the
   * bindings are already cleared.
   */
  private SaleEditActivity target;

  @UiThread
  public SaleEditActivity_ViewBinding(SaleEditActivity target) {
    // The decor view is the root of the whole window, so every id inside the activity's content
    // view can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleEditActivity_ViewBinding(SaleEditActivity target, View source) {
    this.target = target;

    // Plain findRequiredView is used for fields that need only View methods, such as click or
    // visibility; the typed calls below also cast to the given class.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'mHeadLeft2'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
    target.mTvHeadLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_head_left2, "field 'mTvHeadLeft2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.tv_head_right3, "field 'mTvHeadRight3'", TextView.class);
    target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    // Fields with an Et prefix are cast to EditText, so the views at these ids must be EditText or
    // a subclass of it.
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtShr = Utils.findRequiredViewAsType(source, R.id.et_shr, "field 'mEtShr'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
    // The field name and the id differ here (mEtBz binds et_remark); renaming either side must
    // keep this pairing.
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
    target.mViewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'mViewHide'");
    target.mViewHide2 = Utils.findRequiredView(source, R.id.view_hide2, "field 'mViewHide2'");
    target.mViewHide3 = Utils.findRequiredView(source, R.id.view_hide3, "field 'mViewHide3'");
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mTvEPCustomer = Utils.findRequiredViewAsType(source, R.id.tv_ep_customer, "field 'mTvEPCustomer'", TextView.class);
    target.mViewRelateOutNo = Utils.findRequiredView(source, R.id.view_relate_out_no, "field 'mViewRelateOutNo'");
    target.mTvSourceBillNo = Utils.findRequiredViewAsType(source, R.id.tv_source_bill_no, "field 'mTvSourceBillNo'", TextView.class);
    // This field is cast only to TextView, which an EditText also satisfies because EditText
    // extends TextView.
    target.mEtRelateOutNo = Utils.findRequiredViewAsType(source, R.id.et_relate_out_no, "field 'mEtRelateOutNo'", TextView.class);
    target.mIvRelateOutNoScan = Utils.findRequiredViewAsType(source, R.id.iv_relate_out_no_scan, "field 'mIvRelateOutNoScan'", ImageView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
    target.mTvTableTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_table_title_count, "field 'mTvTableTitleCount'", TextView.class);
    target.mViewTableTitleSort = Utils.findRequiredView(source, R.id.view_table_title_sort, "field 'mViewTableTitleSort'");
    target.mTvTableTitleRemark = Utils.findRequiredViewAsType(source, R.id.tv_table_title_remark, "field 'mTvTableTitleRemark'", TextView.class);
    target.mViewTableTitleDel = Utils.findRequiredView(source, R.id.view_table_title_del, "field 'mViewTableTitleDel'");
    target.mTvTableTitleSort = Utils.findRequiredViewAsType(source, R.id.tv_table_title_sort, "field 'mTvTableTitleSort'", TextView.class);
    target.mViewTableTitleSalePrice = Utils.findRequiredView(source, R.id.view_table_title_sale_price, "field 'mViewTableTitleSalePrice'");
    target.mViewTableTitleDiscountRate = Utils.findRequiredView(source, R.id.view_table_title_discount_rate, "field 'mViewTableTitleDiscountRate'");
    // The table header and body scroll views must be these exact custom classes or subclasses, or
    // the typed lookup throws.
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mViewLooseQty = Utils.findRequiredView(source, R.id.view_loose_qty, "field 'mViewLooseQty'");
    target.mLayoutZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mLayoutZdzk'");
    target.mViewMoney = Utils.findRequiredView(source, R.id.view_money, "field 'mViewMoney'");
    target.mEtLooseQty = Utils.findRequiredViewAsType(source, R.id.et_loose_qty, "field 'mEtLooseQty'", EditText.class);
    target.mEtWholeQty = Utils.findRequiredViewAsType(source, R.id.et_whole_qty, "field 'mEtWholeQty'", EditText.class);
    target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
    // mEtZdzkParent binds the et_zdzk_percent view, not a parent layout of et_zdzk.
    target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
    target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
    // tv_zje_ and tv_zje, like tv_cjje_ and tv_cjje below, are separate views, and the underscore
    // fields must not be swapped with their plain twins.
    target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
    target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
    target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
    target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a second
    // unbind call finds null and throws instead of silently repeating.
    SaleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the activity keeps no view references
    // after unbinding; a field added to the constructor needs a matching line in this list.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadLeft2 = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mHeadRight3 = null;
    target.mTvHeadLeft2 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadRight3 = null;
    target.mTvKhNm = null;
    target.mTvNo = null;
    target.mTvStorage = null;
    target.mEtAddress = null;
    target.mEtPhone = null;
    target.mEtShr = null;
    target.mTvTime = null;
    target.mTvPszd = null;
    target.mEtBz = null;
    target.mViewHide = null;
    target.mViewHide2 = null;
    target.mViewHide3 = null;
    target.mIvShow = null;
    target.mTvEPCustomer = null;
    target.mViewRelateOutNo = null;
    target.mTvSourceBillNo = null;
    target.mEtRelateOutNo = null;
    target.mIvRelateOutNoScan = null;
    target.mTvTableTitleLeft = null;
    target.mTvTableTitleCount = null;
    target.mViewTableTitleSort = null;
    target.mTvTableTitleRemark = null;
    target.mViewTableTitleDel = null;
    target.mTvTableTitleSort = null;
    target.mViewTableTitleSalePrice = null;
    target.mViewTableTitleDiscountRate = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mViewLooseQty = null;
    target.mLayoutZdzk = null;
    target.mViewMoney = null;
    target.mEtLooseQty = null;
    target.mEtWholeQty = null;
    target.mEtZdzk = null;
    target.mEtZdzkParent = null;
    target.mBtnZdzkConvert = null;
    target.mTvZje_ = null;
    target.mTvZje = null;
    target.mTvCjje_ = null;
    target.mTvCjje = null;
  }
}
