/*
 * Looks up the views of a CallPageActivity layout, stores them in the activity's fields and sends
 * clicks on one button to the activity's onClickView. unbind later clears all of these. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Each required lookup throws if its id is absent or the view has the wrong type,
 * and names the field in the message. unbind works only once after binding; a second call throws.
 */
package com.torlelio.view.call.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CallPageActivity_ViewBinding implements Unbinder {
  private CallPageActivity target;
  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View btnFlowCallOn;
  @UiThread
  public CallPageActivity_ViewBinding(CallPageActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public CallPageActivity_ViewBinding(final CallPageActivity target, View source) {
    this.target = target;
    View view;
    // The description string is used only in the error raised when the id cannot be found.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle  = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.rl_editcontent = Utils.findRequiredView(source, R.id.rl_editcontent, "field 'rl_editcontent'");
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.bt_voice, "field 'mIvVoice'", ImageView.class);
    target.mBtnRecord = Utils.findRequiredViewAsType(source, R.id.record, "field 'mBtnRecord'", Button.class);
    target.et_repley = Utils.findRequiredViewAsType(source, R.id.et_repley, "field 'et_repley'", EditText.class);

    // The button id comes from the cashier module's resources
    view = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.btn_flow_call_on,
            "method 'onClickView'");
    btnFlowCallOn = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // rapid taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }
  @Override
  @CallSuper
  public void unbind() {
    CallPageActivity target = this.target;
    // The target is copied to a local first, so the field can be cleared before the view fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewLeft  = null;
    target.mHeadRight  = null;
    target.mTvHeadTitle  = null;
    target.mIvHeadRight  = null;
    target.mRecyclerView  = null;
    target.mRefreshLayout  = null;
    target.rl_editcontent  = null;
    target.mIvVoice  = null;
    target.mBtnRecord  = null;
    target.et_repley  = null;
    // Removing the listener drops the anonymous class's reference to the activity.
    btnFlowCallOn.setOnClickListener(null);
    btnFlowCallOn = null;
  }
}
