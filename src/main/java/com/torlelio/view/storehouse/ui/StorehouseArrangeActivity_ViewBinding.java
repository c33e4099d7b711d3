/*
 * Binds the views of a storehouse arrange screen to fields of a StorehouseArrangeActivity, and
 * later clears them. Binding looks up each view by resource id under a root view and stores it in
 * the matching activity field. unbind sets those same fields back to null and drops the held
 * activity. Each binding object can be unbound once, and a second call throws.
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

import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class StorehouseArrangeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; a null value marks that unbind has already run.
   */
  private StorehouseArrangeActivity target;

  @UiThread
  public StorehouseArrangeActivity_ViewBinding(StorehouseArrangeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorehouseArrangeActivity_ViewBinding(StorehouseArrangeActivity target, View source) {
    this.target = target;

    // findRequiredView throws if no view with this id exists under source, and the quoted field
    // name appears in that error; the two head views are kept as plain View.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // findRequiredViewAsType also casts the found view to the given class and fails if the view is
    // of another type.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvStorehouse = Utils.findRequiredViewAsType(source, R.id.tv_storehouse, "field 'mTvStorehouse'", TextView.class);
    target.mTvWares = Utils.findRequiredViewAsType(source, R.id.tv_wares, "field 'mTvWares'", TextView.class);
    target.mSbLoadWare = Utils.findRequiredViewAsType(source, R.id.sb_load_ware, "field 'mSbLoadWare'", StateButton.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mSvWare = Utils.findRequiredViewAsType(source, R.id.sv_ware, "field 'mSvWare'", TableHorizontalScrollView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorehouseArrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeat call hits the check above even if nulling the
    // fields does not finish.
    this.target = null;

    // After this, the activity no longer holds references to the bound views.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvTime = null;
    target.mTvStorage = null;
    target.mEtRemark = null;
    target.mTvStorehouse = null;
    target.mTvWares = null;
    target.mSbLoadWare = null;
    target.mRvLeft = null;
    target.mRvRight = null;
    target.mSvWare = null;
    target.mTvTableTitleLeft = null;
  }
}
