/*
 * Binds ReturnMoveEditActivity's annotated view fields to views in its layout and clears them
 * again. One constructor uses the window's decor view as the root to search; the other takes any
 * root view. Each lookup names its field, so a missing or wrong-type view fails at binding time
 * with that name instead of surfacing later as a null view. unbind sets every field back to null
 * and drops the activity reference.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class ReturnMoveEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; becomes null afterwards, which is how a repeated unbind is detected.
   */
  private ReturnMoveEditActivity target;

  @UiThread
  public ReturnMoveEditActivity_ViewBinding(ReturnMoveEditActivity target) {
    // Searching from the decor view covers the whole window content, including the header and
    // table views set up by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnMoveEditActivity_ViewBinding(ReturnMoveEditActivity target, View source) {
    this.target = target;

    // These first three are kept as plain View because the activity uses them only for click
    // listeners; the others are checked against the declared widget type.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mTvStkInName = Utils.findRequiredViewAsType(source, R.id.tv_stk_in_name, "field 'mTvStkInName'", TextView.class);
    target.mTvStkOutName = Utils.findRequiredViewAsType(source, R.id.tv_stk_out_name, "field 'mTvStkOutName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
    // The two horizontal scroll views and two list views bound here are the parts the activity
    // passes to MyTableUtil to build its table.
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMoveEditActivity target = this.target;
    // A second call throws instead of running silently, because the target reference was already
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references held by the activity; the activity's code
    // touching these fields after unbind would then hit null.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mTvStkInName = null;
    target.mTvStkOutName = null;
    target.mTvTime = null;
    target.mEtBz = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mTvTableTitleLeft = null;
  }
}
