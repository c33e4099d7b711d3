/*
 * Binds each annotated view field of PurchaseOrderEditActivity to its layout view by id and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one takes any root view, so the same binding works on a view other than the whole
 * window. Utils.findRequiredView fails when an id is absent, with the field name in the message.
 */
package com.torlelio.view.purchase.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class PurchaseOrderEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then also serves as the marker that bindings are already cleared.
   */
  private PurchaseOrderEditActivity target;

  @UiThread
  public PurchaseOrderEditActivity_ViewBinding(PurchaseOrderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderEditActivity_ViewBinding(PurchaseOrderEditActivity target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    // The AsType lookups also cast the found view to the field's class, failing with the field
    // name when the types differ.
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvProName'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds references to its views once
    // unbound.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mTvHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvProName = null;
    target.mTvStorage = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mEtBz = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mTvTableTitleLeft = null;
  }
}
