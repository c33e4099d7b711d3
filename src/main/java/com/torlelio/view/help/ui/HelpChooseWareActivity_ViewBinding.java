/*
 * Binds the activity's view fields by looking up each id in a root view, by default the window's
 * decor view, and clears them again in unbind. Binding has to happen after the content view is
 * set, because every lookup is required and throws when an id is absent or the view has another
 * type. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.torlelio.view.help.ui;

import android.view.View;
import android.widget.EditText;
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

public class HelpChooseWareActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are active; null marks them as cleared.
   */
  private HelpChooseWareActivity target;

  @UiThread
  public HelpChooseWareActivity_ViewBinding(HelpChooseWareActivity target) {
    // Uses the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpChooseWareActivity_ViewBinding(HelpChooseWareActivity target, View source) {
    this.target = target;

    // Each required lookup names the field in its failure message, which points to the layout id
    // to check.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mViewSearch = Utils.findRequiredView(source, R.id.sb_search, "field 'mViewSearch'");
    target.mViewScreen = Utils.findRequiredView(source, R.id.iv_screen, "field 'mViewScreen'");
    target.mViewWareTypeWareBrand = Utils.findRequiredView(source, R.id.view_ware_type_ware_brand, "field 'mViewWareTypeWareBrand'");
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_choose_shop, "field 'mTvSum'", TextView.class);
    target.mTvStorage0 = Utils.findRequiredViewAsType(source, R.id.tv_storage_0, "field 'mTvStorage0'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_choose_shop, "field 'mTvConfirm'", TextView.class);
    // Uses the same com.zenmelio.cashier.R id as the field declaration.
    target.mTvAddWareModelChange = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_add_ware_model_change, "field 'mTvAddWareModelChange'", TextView.class);
    target.mSbCloseLeft = Utils.findRequiredViewAsType(source, R.id.sb_close_left, "field 'mSbCloseLeft'", StateButton.class);
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mTreeListView'", ListView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpChooseWareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above, so the activity no longer holds these views after unbind.
    target.parent = null;
    target.mHeadLeft = null;
    target.mTvHeadTitle = null;
    target.mEtSearch = null;
    target.mViewSearch = null;
    target.mViewScreen = null;
    target.mViewWareTypeWareBrand = null;
    target.mTvSum = null;
    target.mTvStorage0 = null;
    target.mTvConfirm = null;
    target.mTvAddWareModelChange = null;
    target.mSbCloseLeft = null;
    target.mTreeListView = null;
    target.mRvRight = null;
    target.mRefreshLayout = null;
  }
}
