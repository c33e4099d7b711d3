/*
 * Binds the header, bill, storage, time, remark and table view fields of a StorehouseOutActivity
 * to views in a root view, and clears them again. The constructor finds each view by resource id
 * and assigns it into the activity's field. unbind then nulls those same fields and drops its own
 * target reference, so it succeeds only once per binding.
 */
package com.torlelio.view.storehouse.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class StorehouseOutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run, which marks the bindings as cleared.
   */
  private StorehouseOutActivity target;

  @UiThread
  public StorehouseOutActivity_ViewBinding(StorehouseOutActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorehouseOutActivity_ViewBinding(StorehouseOutActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is not found and names the field in the error, so a
    // layout missing any of these views fails here rather than later.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // The typed lookups also fail if the found view is not of the given class.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'mTvBillNo'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mSvWare = Utils.findRequiredViewAsType(source, R.id.sv_ware, "field 'mSvWare'", TableHorizontalScrollView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorehouseOutActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvBillNo = null;
    target.mTvStorage = null;
    target.mTvTime = null;
    target.mEtRemark = null;
    target.mRvLeft = null;
    target.mRvRight = null;
    target.mSvWare = null;
    target.mTvTableTitleLeft = null;
  }
}
