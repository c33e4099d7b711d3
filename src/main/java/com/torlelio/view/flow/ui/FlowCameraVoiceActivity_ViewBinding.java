/*
 * Binds the views of a camera-and-voice screen into fields of FlowCameraVoiceActivity and routes
 * clicks on three of them to its onClickLocation method. unbind undoes both the fields and the
 * listeners. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. unbind can run only once, because it clears the target
 * and throws on a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class FlowCameraVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FlowCameraVoiceActivity target;

  /**
   * Kept only so unbind can detach the click listener from the address view.
   */
  private View view7f0a0803;

  /**
   * Kept only so unbind can detach the click listener from the refresh layout.
   */
  private View view7f0a046d;

  /**
   * Kept only so unbind can detach the click listener from the btn_dtbz view.
   */
  private View view7f0a00b1;

  @UiThread
  public FlowCameraVoiceActivity_ViewBinding(FlowCameraVoiceActivity target) {
    // Uses the whole window decor view as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowCameraVoiceActivity_ViewBinding(final FlowCameraVoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting the given description if the id is absent from
    // source, so a layout that drops one of these ids breaks binding at once.
    target.mLayoutParent = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mtvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mtvHeadRight'", TextView.class);
    // tv_address is both stored in a field and given a click handler, so one lookup serves both
    // and the description names both.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClickLocation'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view7f0a0803 = view;
    // The debouncing listener drops a rapid repeat tap instead of calling onClickLocation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLocation(clicked);
      }
    });
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mPbRefresh = Utils.findRequiredViewAsType(source, R.id.pb_refresh, "field 'mPbRefresh'", ProgressBar.class);
    target.mLayoutVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice'");
    target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", StateButton.class);
    target.mLayoutPlayVoice = Utils.findRequiredView(source, R.id.layout_play_voice, "field 'mLayoutPlayVoice'");
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mLayoutDelVoice = Utils.findRequiredView(source, R.id.layout_del_voice, "field 'mLayoutDelVoice'");
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'mEtBz'", EditText.class);
    target.mEtCustomerTmp = Utils.findRequiredViewAsType(source, R.id.et_customer_tmp, "field 'mEtCustomerTmp'", EditText.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mIvDelPic = Utils.findRequiredViewAsType(source, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
    // layout_refresh has no field; it is looked up only to send its clicks to onClickLocation, so
    // that handler must tell its three callers apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.layout_refresh, "method 'onClickLocation'");
    view7f0a046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLocation(clicked);
      }
    });
    // btn_dtbz also goes to onClickLocation, making three views share one handler.
    view = Utils.findRequiredView(source, R.id.btn_dtbz, "method 'onClickLocation'");
    view7f0a00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLocation(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowCameraVoiceActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mLayoutParent = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mtvHeadRight = null;
    target.mTvAddress = null;
    target.mIvRefresh = null;
    target.mPbRefresh = null;
    target.mLayoutVoice = null;
    target.mBtnVoice = null;
    target.mLayoutPlayVoice = null;
    target.mIvVoice = null;
    target.mTvVoiceTime = null;
    target.mLayoutDelVoice = null;
    target.mEtBz = null;
    target.mEtCustomerTmp = null;
    target.mIvAddPic = null;
    target.mIvDelPic = null;
    target.mRecyclerViewPic = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0a0803.setOnClickListener(null);
    view7f0a0803 = null;
    view7f0a046d.setOnClickListener(null);
    view7f0a046d = null;
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
  }
}
