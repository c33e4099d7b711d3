/*
 * Looks up sixteen views by resource id under a root view and stores them in fields of a
 * TableActivity3, then clears those same fields when unbind is called. Create it once, after the
 * activity's layout is set. The constructor fills every field. unbind nulls those fields and the
 * stored target, so a second unbind throws instead of silently doing nothing.
 */
package com.torlelio.view.table.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class TableActivity3_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind, and is null afterwards; unbind uses that
   * null to detect a repeated call.
   */
  private TableActivity3 target;

  @UiThread
  public TableActivity3_ViewBinding(TableActivity3 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity3_ViewBinding(TableActivity3 target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, and the quoted text names the field
    // in that error. The typed lookups below also cast the view, so a view of the wrong class
    // fails here at bind time rather than at first use.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", TextView.class);
    target.mEtSearchMemberName = Utils.findRequiredViewAsType(source, R.id.et_search_member_name, "field 'mEtSearchMemberName'", EditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvXstp = Utils.findRequiredViewAsType(source, R.id.tv_xstp, "field 'mTvXstp'", TextView.class);
    target.mTvPszd = Utils.findRequiredViewAsType(source, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
    target.mTvMoneySort = Utils.findRequiredViewAsType(source, R.id.tv_money_sort, "field 'mTvMoneySort'", TextView.class);
    target.mTvNumSort = Utils.findRequiredViewAsType(source, R.id.tv_num_sort, "field 'mTvNumSort'", TextView.class);
    target.tv_zsl = Utils.findRequiredViewAsType(source, R.id.tv_zsl, "field 'tv_zsl'", TextView.class);
    target.tv_zje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'tv_zje'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableActivity3 target = this.target;
    // The target is cleared before the fields, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so the activity no longer
    // keeps them reachable.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mEtSearchMemberName = null;
    target.mTvDate = null;
    target.mTvXstp = null;
    target.mTvPszd = null;
    target.mTvMoneySort = null;
    target.mTvNumSort = null;
    target.tv_zsl = null;
    target.tv_zje = null;
    target.mRefreshLayout = null;
  }
}
