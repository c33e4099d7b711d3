/*
 * Binds the sort-doing activity's header, summary text and split-table views to that activity's
 * fields, and releases them again. The constructor resolves every field from a root view, and
 * unbind clears the same set so the activity stops referencing its views.
 */
package com.torlelio.view.sort.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

/**
 * Keeps the bound activity until unbind, and uses null in that field to mark the bindings as
 * already released.
 */
public class SortMastDoingActivity_ViewBinding implements Unbinder {
  private SortMastDoingActivity target;

  @UiThread
  public SortMastDoingActivity_ViewBinding(SortMastDoingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortMastDoingActivity_ViewBinding(SortMastDoingActivity target, View source) {
    this.target = target;

    target.viewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.head_right, "field 'viewRight'");
    target.viewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'viewRight2'");
    target.viewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'viewRight3'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // This id comes from com.zenmelio.cashier.R rather than the app's R. The layout must still
    // contain a view with that id or binding throws.
    target.tvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'tvHeadLeft'", TextView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    target.tvSortNo = Utils.findRequiredViewAsType(source, R.id.tv_sort_no, "field 'tvSortNo'", TextView.class);
    target.tvWareNum = Utils.findRequiredViewAsType(source, R.id.tv_ware_num, "field 'tvWareNum'", TextView.class);
    target.tvWareCargo = Utils.findRequiredViewAsType(source, R.id.tv_ware_cargo, "field 'tvWareCargo'", TextView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
    // Bound as a plain View, so no cast is applied and any view type with this id is accepted.
    target.mViewTableTitleSortNum = Utils.findRequiredView(source, R.id.tv_table_title_sort_num, "field 'mViewTableTitleSortNum'");
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mLLTableTitleDriver = Utils.findRequiredViewAsType(source, R.id.ll_title_driver, "field 'mLLTableTitleDriver'", LinearLayout.class);
    target.mLLTableTitleVeh = Utils.findRequiredViewAsType(source, R.id.ll_title_veh, "field 'mLLTableTitleVeh'", LinearLayout.class);
    target.mLLTableTitleBucket = Utils.findRequiredViewAsType(source, R.id.ll_title_bucket, "field 'mLLTableTitleBucket'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fields listed below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SortMastDoingActivity target = this.target;
    // Unbind works only once: a second call finds the target cleared and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binder no longer holds the activity,
    // even while its fields are being reset.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so the activity drops every view
    // reference this binder created.
    target.viewLeft = null;
    target.viewRight = null;
    target.viewRight2 = null;
    target.viewRight3 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.tvHeadTitle = null;
    target.tvHeadLeft = null;
    target.tvHeadRight = null;
    target.tvSortNo = null;
    target.tvWareNum = null;
    target.tvWareCargo = null;
    target.mTvTableTitleLeft = null;
    target.mViewTableTitleSortNum = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mLLTableTitleDriver = null;
    target.mLLTableTitleVeh = null;
    target.mLLTableTitleBucket = null;
  }
}
