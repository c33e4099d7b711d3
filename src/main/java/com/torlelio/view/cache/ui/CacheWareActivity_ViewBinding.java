/*
 * Attaches the views of a product-selection screen with a search bar, tree list, right-hand
 * RecyclerView and refresh layout to fields on its activity, and releases them in unbind(). The
 * constructors and unbind() pair up as in other ButterKnife Unbinder bindings: the one-argument
 * form binds against the window's decor view, the two-argument form does the lookups, and unbind()
 * nulls each field once.
 */
package com.torlelio.view.cache.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CacheWareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); null marks cleared bindings.
   */
  private CacheWareActivity target;

  @UiThread
  public CacheWareActivity_ViewBinding(CacheWareActivity target) {
    // Binding against the decor view requires the activity's content to be set first, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheWareActivity_ViewBinding(CacheWareActivity target, View source) {
    this.target = target;

    // Any lookup throws IllegalStateException naming its field if the id is missing or the view
    // has the wrong class, aborting construction with earlier fields already assigned.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // This id comes from the com.zenmelio.cashier R class, not this package's R. The layout must
    // contain the view declared under that class's layout_bottom id.
    target.mLayoutBottom = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_choose_shop, "field 'mTvSum'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_choose_shop, "field 'mTvConfirm'", TextView.class);
    // StateButton comes from a third-party library; the cast fails unless the layout uses that
    // class for this id.
    target.mSbCloseLeft = Utils.findRequiredViewAsType(source, R.id.sb_close_left, "field 'mSbCloseLeft'", StateButton.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The sb_search view is bound as a plain View, so any view class is accepted for it.
    target.mLayoutSearch = Utils.findRequiredView(source, R.id.sb_search, "field 'mLayoutSearch'");
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mTreeListView'", ListView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    // RefreshLayout is the SmartRefreshLayout API interface; the found view is cast to it, so it
    // must implement that interface.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheWareActivity target = this.target;
    // Checked before clearing, so calling unbind() twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor; keep this list in step with the constructor when
    // adding or removing a binding.
    target.parent = null;
    target.mLayoutBottom = null;
    target.mTvSum = null;
    target.mTvConfirm = null;
    target.mSbCloseLeft = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mEtSearch = null;
    target.mLayoutSearch = null;
    target.mTreeListView = null;
    target.mRvRight = null;
    target.mRefreshLayout = null;
  }
}
