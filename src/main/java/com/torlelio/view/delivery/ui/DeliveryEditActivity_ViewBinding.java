/*
 * Connects a DeliveryEditActivity's fields to its layout: header buttons and labels, order detail
 * TextViews, a remark EditText, count and sort controls, and a split table. The table is made of a
 * title scroll view, a left ListView, and a right scroll view that wraps a second ListView.
 * Construction resolves every id in one pass and fails fast on the first one that is missing or of
 * the wrong type. unbind() releases exactly the same set of fields once.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class DeliveryEditActivity_ViewBinding implements Unbinder {
  private DeliveryEditActivity target;

  @UiThread
  public DeliveryEditActivity_ViewBinding(DeliveryEditActivity target) {
    // The decor view is the lookup root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryEditActivity_ViewBinding(DeliveryEditActivity target, View source) {
    // Lookups run in declaration order, so the first failing id ends construction and leaves the
    // later fields unassigned.
    this.target = target;

    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'mHeadLeft2'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
    target.mTvHeadLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_head_left2, "field 'mTvHeadLeft2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.tv_head_right3, "field 'mTvHeadRight3'", TextView.class);
    target.mTvKhNm = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvKhNm'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPick = Utils.findRequiredViewAsType(source, R.id.tv_pick, "field 'mTvPick'", TextView.class);
    // This id comes from com.zenmelio.cashier.R rather than com.talvatec.qiweibao.R. The inflated layout
    // must contain a TextView under that id.
    target.mTvVehicle = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The id is named tv_remark but is cast to EditText. The view under that id must be an
    // EditText or one of its subclasses, or this throws.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mEtRemark'", EditText.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mViewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'mViewHide'");
    // These four views form the table, and the two scroll views must be the project's own
    // TableTitleHorizontalScrollView and TableContentHorizontalScrollView classes. A plain
    // HorizontalScrollView at either id fails the typed lookup.
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    // The count, delete and sort views are bound as plain View, so any view type at these ids is
    // accepted; only their TextView labels are type-checked.
    target.mViewThisCount = Utils.findRequiredView(source, R.id.view_this_count, "field 'mViewThisCount'");
    target.mViewTakeCount = Utils.findRequiredView(source, R.id.view_take_count, "field 'mViewTakeCount'");
    target.mViewTableDel = Utils.findRequiredView(source, R.id.view_table_del, "field 'mViewTableDel'");
    target.mTvThisCount = Utils.findRequiredViewAsType(source, R.id.tv_this_count, "field 'mTvThisCount'", TextView.class);
    target.mTvTakeCount = Utils.findRequiredViewAsType(source, R.id.tv_take_count, "field 'mTvTakeCount'", TextView.class);
    target.mViewTableTitleSort = Utils.findRequiredView(source, R.id.view_table_title_sort, "field 'mViewTableTitleSort'");
    target.mTvTableTitleSort = Utils.findRequiredViewAsType(source, R.id.tv_table_title_sort, "field 'mTvTableTitleSort'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliveryEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulling list mirrors the binding list above one for one. After unbind, any activity
    // code that touches these fields gets a NullPointerException rather than a stale view.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadLeft2 = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mHeadRight3 = null;
    target.mTvHeadLeft2 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadRight3 = null;
    target.mTvKhNm = null;
    target.mTvStorage = null;
    target.mTvTime = null;
    target.mTvPick = null;
    // It is released like the other fields even though its id comes from a different R class.
    target.mTvVehicle = null;
    target.mTvDriver = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mEtRemark = null;
    target.mIvShow = null;
    target.mViewHide = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mViewThisCount = null;
    target.mViewTakeCount = null;
    target.mViewTableDel = null;
    target.mTvThisCount = null;
    target.mTvTakeCount = null;
    target.mViewTableTitleSort = null;
    target.mTvTableTitleSort = null;
  }
}
