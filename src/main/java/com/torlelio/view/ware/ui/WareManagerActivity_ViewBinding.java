/*
 * Finds each view field of WareManagerActivity by id inside a source view and assigns it, then
 * nulls every one of those fields on unbind.
 */
package com.torlelio.view.ware.ui;

import android.view.View;
import android.widget.CheckBox;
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

public class WareManagerActivity_ViewBinding implements Unbinder {
  private WareManagerActivity target;

  @UiThread
  public WareManagerActivity_ViewBinding(WareManagerActivity target) {
    // The source is the window's decor view, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareManagerActivity_ViewBinding(WareManagerActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is missing or the
    // view has the wrong type, so a layout change fails at binding time.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mSbCloseLeft = Utils.findRequiredViewAsType(source, R.id.sb_close_left, "field 'mSbCloseLeft'", StateButton.class);
    target.mSbSort = Utils.findRequiredViewAsType(source, R.id.sb_sort, "field 'mSbSort'", StateButton.class);
    target.mSbClearSort = Utils.findRequiredViewAsType(source, R.id.sb_clear_sort, "field 'mSbClearSort'", StateButton.class);
    target.mCbSwitchSort = Utils.findRequiredViewAsType(source, R.id.cb_switch_sort, "field 'mCbSwitchSort'", CheckBox.class);
    target.mViewSort = Utils.findRequiredView(source, R.id.view_sort, "field 'mViewSort'");
    target.mLvTree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLvTree'", ListView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareManagerActivity target = this.target;
    // Unbinding works only once; the target reference is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.parent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mHeadRight3 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mSbCloseLeft = null;
    target.mSbSort = null;
    target.mSbClearSort = null;
    target.mCbSwitchSort = null;
    target.mViewSort = null;
    target.mLvTree = null;
    target.mRvRight = null;
    target.mRefreshLayout = null;
  }
}
