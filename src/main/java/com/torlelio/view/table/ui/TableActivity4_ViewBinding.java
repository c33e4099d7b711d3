/*
 * Looks up the views of TableActivity4's layout by resource id, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's single onClickView handler. The
 * constructor does all the binding. unbind undoes it, and it can run only once per instance. The
 * five clickable views are also kept here so that their listeners can still be removed after the
 * activity's fields are cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class TableActivity4_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private TableActivity4 target;

  /**
   * This holds the same view as target.mIvSearch. Together with the fields below, it lets unbind
   * detach click listeners without reading the activity's fields, which unbind has already set to
   * null by then.
   */
  private View viewIvSearch;

  private View viewTvDate;

  private View viewTvOrderZt;

  private View viewTvPszd;

  private View viewTvSaleType;

  @UiThread
  public TableActivity4_ViewBinding(TableActivity4 target) {
    // Passes the window's decor view as the search root, so every id lookup covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity4_ViewBinding(final TableActivity4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // absent from the source hierarchy. Binding therefore stops at the first missing view.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The view is found once and then used three times: cast into the field, kept for unbind, and
    // given a listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClickView'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", TextView.class);
    viewIvSearch = view;
    // DebouncingOnClickListener drops a click that arrives before a recently accepted click has
    // been allowed to finish. A fast double tap therefore reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEtSearchMemberName = Utils.findRequiredViewAsType(source, R.id.et_search_member_name, "field 'mEtSearchMemberName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClickView'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views repeat the search-button pattern, so the same onClickView receives clicks
    // from all five views. It must tell them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.tv_orderZt, "field 'mTvOrderZt' and method 'onClickView'");
    target.mTvOrderZt = Utils.castView(view, R.id.tv_orderZt, "field 'mTvOrderZt'", TextView.class);
    viewTvOrderZt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pszd, "field 'mTvPszd' and method 'onClickView'");
    target.mTvPszd = Utils.castView(view, R.id.tv_pszd, "field 'mTvPszd'", TextView.class);
    viewTvPszd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_type, "field 'mTvSaleType' and method 'onClickView'");
    target.mTvSaleType = Utils.castView(view, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
    viewTvSaleType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_zsl = Utils.findRequiredViewAsType(source, R.id.tv_zsl, "field 'tv_zsl'", TextView.class);
    target.tv_zje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'tv_zje'", TextView.class);
    // The found view must implement RefreshLayout, otherwise the cast check throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableActivity4 target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mEtSearchMemberName = null;
    target.mTvDate = null;
    target.mTvOrderZt = null;
    target.mTvPszd = null;
    target.mTvSaleType = null;
    target.tv_zsl = null;
    target.tv_zje = null;
    target.mRefreshLayout = null;

    // This step reads the locally held views because the activity's fields were nulled above.
    // Removing each listener drops the reference from the anonymous listener back to the activity.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvOrderZt.setOnClickListener(null);
    viewTvOrderZt = null;
    viewTvPszd.setOnClickListener(null);
    viewTvPszd = null;
    viewTvSaleType.setOnClickListener(null);
    viewTvSaleType = null;
  }
}
