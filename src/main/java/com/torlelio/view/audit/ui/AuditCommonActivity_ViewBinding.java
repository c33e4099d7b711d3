/*
 * Binds the activity's view fields to views found by id, and clears them again on unbind. The
 * constructors fill each field in turn from one source view. unbind then drops the activity
 * reference and sets every bound field to null, so the binder can be cleared only once.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class AuditCommonActivity_ViewBinding implements Unbinder {
  private AuditCommonActivity target;

  @UiThread
  public AuditCommonActivity_ViewBinding(AuditCommonActivity target) {
    // Without a source view, every lookup runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditCommonActivity_ViewBinding(AuditCommonActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws an exception whose message names the field. A
    // layout that drops one of these ids therefore fails during binding, not later on first use.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    // The AsType lookups also cast the found view to the field's type, so a view of the wrong
    // class fails here too.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mSearchViewDoubleTime = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.search_view_double_time, "field 'mSearchViewDoubleTime'");
    target.mSearchTvDoubleTime = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.search_tv_double_time, "field 'mSearchTvDoubleTime'", TextView.class);
    target.mSearchEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEtSearch'", EditText.class);
    target.mSearchSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSearchSbSearch'", StateButton.class);
    target.mSearchIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mSearchIvScreen'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRefreshLayoutRetreat = Utils.findRequiredViewAsType(source, R.id.refreshLayout_retreat, "field 'mRefreshLayoutRetreat'", RefreshLayout.class);
    target.mRvRetreat = Utils.findRequiredViewAsType(source, R.id.rv_retreat, "field 'mRvRetreat'", RecyclerView.class);
    target.mViewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'mViewOrder'");
    target.mViewRetreat = Utils.findRequiredView(source, R.id.view_retreat, "field 'mViewRetreat'");
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditCommonActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding, and they must
    // not be used from this point on.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mSearchViewDoubleTime = null;
    target.mSearchTvDoubleTime = null;
    target.mSearchEtSearch = null;
    target.mSearchSbSearch = null;
    target.mSearchIvScreen = null;
    target.mRefreshLayout = null;
    target.mRvOrder = null;
    target.mRefreshLayoutRetreat = null;
    target.mRvRetreat = null;
    target.mViewOrder = null;
    target.mViewRetreat = null;
    target.mCommonTabLayout = null;
  }
}
