/*
 * Binds the activity's views in the Butter Knife style. The constructor looks up each view id in a
 * root view and assigns the result to the matching public field on the activity. unbind clears
 * those fields and forbids a second call. The one-argument constructor uses the window's decor
 * view as the root, so lookups cover the whole activity layout. Binding has to finish before any
 * of the activity's init methods touch these fields.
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

import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class ReturnLossOutEditActivity_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are active. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ReturnLossOutEditActivity target;

  @UiThread
  public ReturnLossOutEditActivity_ViewBinding(ReturnLossOutEditActivity target) {
    // Uses the decor view as the search root, so a view anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnLossOutEditActivity_ViewBinding(ReturnLossOutEditActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, instead of leaving the field null.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // The typed lookup also casts the found view to the given class, so a layout that uses a
    // different widget type for this id fails here.
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The field name differs from the id: the customer view id tv_khNm goes into mTvProName.
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvProName'", TextView.class);
    target.mTvStkName = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStkName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mViewZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mViewZdzk'");
    target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
    target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
    // The percent input, id et_zdzk_percent, is bound to mEtZdzkParent.
    target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
    target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
    target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
    target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
    target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
    target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
    // The table's scroll containers are custom widget types, so the layout must use those exact
    // classes.
    target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
    target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
    target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
    target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
    target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and checked first, so a second unbind throws
    // IllegalStateException. The shared reference is then cleared before the fields.
    ReturnLossOutEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity holds no references to its views after
    // unbinding.
    target.mParent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
    target.mTvTip = null;
    target.mTvProName = null;
    target.mTvStkName = null;
    target.mTvTime = null;
    target.mTvMember = null;
    target.mEtPhone = null;
    target.mEtBz = null;
    target.mViewBottom = null;
    target.mViewZdzk = null;
    target.mViewVoice = null;
    target.mEtZdzk = null;
    target.mEtZdzkParent = null;
    target.mBtnZdzkConvert = null;
    target.mTvZje_ = null;
    target.mTvZje = null;
    target.mTvCjje_ = null;
    target.mTvCjje = null;
    target.mSvTableTitleRight = null;
    target.mLvTableContentLeft = null;
    target.mSvTableContentRight = null;
    target.mLvTableContentRight = null;
    target.mTvTableTitleLeft = null;
  }
}
