/*
 * Looks up the views of a FootEditActivity layout, stores them in the activity's fields, and sends
 * clicks on the address text and the refresh layout to onClickLocation. A required view that is
 * missing, or of the wrong type, makes binding fail at once instead of leaving a null field.
 * unbind undoes the work: it nulls each field and removes both click listeners. It may be called
 * only once per binding.
 */
package com.torlelio.view.foot.ui;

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

public class FootEditActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private FootEditActivity target;

  /**
   * Kept only so unbind can detach the listener from the address view.
   */
  private View view7f0a0803;

  /**
   * Kept only so unbind can detach the listener from the refresh layout.
   */
  private View view7f0a046d;

  @UiThread
  public FootEditActivity_ViewBinding(FootEditActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootEditActivity_ViewBinding(final FootEditActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mtvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mtvHeadRight'", TextView.class);
    // Looked up once as a plain View so the same instance serves as both the field and the click
    // source; the quoted text names both in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClickLocation'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view7f0a0803 = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLocation(clickedView);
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
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
    target.mIvDelPic = Utils.findRequiredViewAsType(source, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
    // This view gets no field, only the click; both views share onClickLocation, which receives
    // the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.layout_refresh, "method 'onClickLocation'");
    view7f0a046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLocation(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootEditActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mIvAddPic = null;
    target.mIvDelPic = null;
    target.mRecyclerViewPic = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f0a0803.setOnClickListener(null);
    view7f0a0803 = null;
    view7f0a046d.setOnClickListener(null);
    view7f0a046d = null;
  }
}
