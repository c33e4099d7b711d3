/*
 * Binds each annotated view field of FlowActivity to its view by resource id, and clears the
 * fields again. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one looks up every field under source. Each lookup requires the view to exist, and
 * typed lookups also require the given class. unbind drops the target first and then nulls every
 * field, so a second call throws IllegalStateException.
 */
package com.torlelio.view.flow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.xm.qwb.voicerecorder.widget.VoiceRecorderView;
import com.talvatec.qiweibao.R;

public class FlowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private FlowActivity target;

  @UiThread
  public FlowActivity_ViewBinding(FlowActivity target) {
    // The decor view holds the activity's content, so binding needs the layout to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowActivity_ViewBinding(FlowActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found under source.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // Typed lookups also check the class, so tv_head_title must be a TextView.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mtvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mtvHeadRight'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mPbRefreshAddress = Utils.findRequiredViewAsType(source, R.id.pb_refresh_address, "field 'mPbRefreshAddress'", ProgressBar.class);
    target.mIvRefreshAddress = Utils.findRequiredViewAsType(source, R.id.iv_refresh_address, "field 'mIvRefreshAddress'", ImageView.class);
    target.mViewVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mViewVoice'");
    target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", StateButton.class);
    target.mViewPlayVoice = Utils.findRequiredView(source, R.id.layout_play_voice, "field 'mViewPlayVoice'");
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mViewDelVoice = Utils.findRequiredView(source, R.id.layout_del_voice, "field 'mViewDelVoice'");
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", VoiceRecorderView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mEtCustomer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'mEtCustomer'", EditText.class);
    target.mSbCustomerLocation = Utils.findRequiredViewAsType(source, R.id.sb_customer_location, "field 'mSbCustomerLocation'", StateButton.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mIvDelPic = Utils.findRequiredViewAsType(source, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail fast at the check
    // above.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mtvHeadRight = null;
    target.mTvAddress = null;
    target.mPbRefreshAddress = null;
    target.mIvRefreshAddress = null;
    target.mViewVoice = null;
    target.mBtnVoice = null;
    target.mViewPlayVoice = null;
    target.mIvVoice = null;
    target.mTvVoiceTime = null;
    target.mViewDelVoice = null;
    target.voiceRecorderView = null;
    target.mEtRemark = null;
    target.mEtCustomer = null;
    target.mSbCustomerLocation = null;
    target.mIvAddPic = null;
    target.mIvDelPic = null;
    target.mRecyclerView = null;
  }
}
