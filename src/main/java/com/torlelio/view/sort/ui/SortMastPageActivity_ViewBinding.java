/*
 * Connects SortMastPageActivity's view fields to the views of a layout and clears them again. Each
 * constructor looks up every field by resource id under the given root, and the one-argument form
 * uses the activity window's decor view as that root. unbind nulls the same fields so the activity
 * no longer holds the views. A binding can be unbound only once, because unbind drops its own
 * activity reference first and a second call then throws.
 */
package com.torlelio.view.sort.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class SortMastPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks bindings that are
   * already released.
   */
  private SortMastPageActivity target;

  @UiThread
  public SortMastPageActivity_ViewBinding(SortMastPageActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortMastPageActivity_ViewBinding(SortMastPageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing under
    // source. The typed lookups below also fail when the view is not of the given class, so a
    // layout change that drops or retypes one of these views surfaces here.
    target.viewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewLeft'");
    target.viewLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'viewLeft2'");
    target.viewRight = Utils.findRequiredView(source, R.id.head_right, "field 'viewRight'");
    target.viewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'viewRight2'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mRLSort = Utils.findRequiredViewAsType(source, R.id.refreshLayout_sort, "field 'mRLSort'", RefreshLayout.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
    target.mViewSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'mViewSort'", LinearLayout.class);
    target.mRLWare = Utils.findRequiredViewAsType(source, R.id.refreshLayout_retreat, "field 'mRLWare'", RefreshLayout.class);
    target.mRvWare = Utils.findRequiredViewAsType(source, R.id.rv_ware_list, "field 'mRvWare'", RecyclerView.class);
    target.mViewWare = Utils.findRequiredViewAsType(source, R.id.ll_ware_list, "field 'mViewWare'", LinearLayout.class);
    target.tvSortNum = Utils.findRequiredViewAsType(source, R.id.tv_sort_num, "field 'tvSortNum'", TextView.class);
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'tvSortTitle'", TextView.class);
    target.sortModelSwitch = Utils.findRequiredViewAsType(source, R.id.switch_sort, "field 'sortModelSwitch'", Switch.class);
    target.tvSortNo = Utils.findRequiredViewAsType(source, R.id.tv_sort_no, "field 'tvSortNo'", TextView.class);
    target.tvChangeSort = Utils.findRequiredViewAsType(source, R.id.tv_change_sort, "field 'tvChangeSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is nulled.
    SortMastPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor; a field added there must also be
    // nulled here.
    target.viewLeft = null;
    target.viewLeft2 = null;
    target.viewRight = null;
    target.viewRight2 = null;
    target.mIvHeadRight = null;
    target.mTlTab = null;
    target.mRLSort = null;
    target.mRvSort = null;
    target.mViewSort = null;
    target.mRLWare = null;
    target.mRvWare = null;
    target.mViewWare = null;
    target.tvSortNum = null;
    target.tvChangeType = null;
    target.llChange = null;
    target.tvSortTitle = null;
    target.sortModelSwitch = null;
    target.tvSortNo = null;
    target.tvChangeSort = null;
  }
}
