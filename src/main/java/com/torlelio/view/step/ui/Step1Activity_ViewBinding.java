/*
 * Binds views from an activity's layout to fields of that activity, and later clears those fields.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each resource id under the given source view and assigns the result to the target.
 * unbind then sets each of those fields to null and works only once per binding.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvatec.qiweibao.R;

public class Step1Activity_ViewBinding implements Unbinder {
  private Step1Activity target;

  @UiThread
  public Step1Activity_ViewBinding(Step1Activity target) {
    // The decor view holds the activity's content only after its layout has been set, so this must
    // run after that point or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Step1Activity_ViewBinding(Step1Activity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted field name appears in that
    // error. The AsType calls below also fail when the found view is not the given class.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvAddress'", TextView.class);
    target.mIvRefresh = Utils.findRequiredView(source, R.id.ckin_bnt_refadr, "field 'mIvRefresh'");
    target.mPbRefresh = Utils.findRequiredView(source, R.id.pb_refresh, "field 'mPbRefresh'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mEtHbzt = Utils.findRequiredViewAsType(source, R.id.edit_hbzt, "field 'mEtHbzt'", EditText.class);
    target.mEtGgyy = Utils.findRequiredViewAsType(source, R.id.edit_ggyy, "field 'mEtGgyy'", EditText.class);
    target.mEtRemo = Utils.findRequiredViewAsType(source, R.id.edit_remo, "field 'mEtRemo'", EditText.class);
    target.mRbWu = Utils.findRequiredViewAsType(source, R.id.rb_wu, "field 'mRbWu'", RadioButton.class);
    target.mRbYou = Utils.findRequiredViewAsType(source, R.id.rb_you, "field 'mRbYou'", RadioButton.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it, or the fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    Step1Activity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each bound field reads null, so activity code touching them later must expect
    // null.
    target.mParent = null;
    target.mMapView = null;
    target.mTvAddress = null;
    target.mIvRefresh = null;
    target.mPbRefresh = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mEtHbzt = null;
    target.mEtGgyy = null;
    target.mEtRemo = null;
    target.mRbWu = null;
    target.mRbYou = null;
    target.mIvAddPic = null;
    target.mRecyclerViewPic = null;
  }
}
