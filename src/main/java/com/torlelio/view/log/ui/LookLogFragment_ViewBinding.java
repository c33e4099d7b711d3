/*
 * Connects a LookLogFragment to the views of its inflated layout and later disconnects it. The
 * constructor finds each required view in source by id, casts it and stores it in a field of the
 * fragment. For six clickable views it also installs a listener that forwards every click to the
 * fragment's single onClick method. It keeps its own reference to each clicked view so unbind can
 * detach those listeners and clear the fragment's view fields; the constructor must run before
 * unbind, and unbind may run only once.
 */
package com.torlelio.view.log.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmelio.cashier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.cnlife.widget.ComputeHeightGridView;

public class LookLogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private LookLogFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners;
   * ll_screening is both a fragment field and a click target.
   */
  private View llScreeningClick;

  private View radioShoudaoClick;

  private View radioSendClick;

  private View llStartTimeClick;

  private View llEndTimeClick;

  private View btnConfirmClick;

  @UiThread
  public LookLogFragment_ViewBinding(final LookLogFragment target, View source) {
    this.target = target;

    // Reused holder for each view that gets a click listener and may also be cast into a fragment
    // field.
    View view;
    // A missing id or a view of the wrong type makes the lookup fail at once with the quoted
    // description, so the layout must contain every view listed here.
    target.mLlReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'mLlReceive'", LinearLayout.class);
    target.mLlSend = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.ll_send, "field 'mLlSend'", LinearLayout.class);
    target.mIvHeadBack = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.iv_head_back, "field 'mIvHeadBack'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mRvReceive = Utils.findRequiredViewAsType(source, R.id.rv_receiver, "field 'mRvReceive'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvSend = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.rv_send, "field 'mRvSend'", RecyclerView.class);
    target.mRefreshLayoutSend = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.refreshLayout_send, "field 'mRefreshLayoutSend'", RefreshLayout.class);
    target.cb_shaixuan = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.cb_shaixuan, "field 'cb_shaixuan'", TextView.class);
    target.iv_screening = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.iv_screening, "field 'iv_screening'", ImageView.class);
    // Looked up once without a type, then cast for the field, so the same view object serves as
    // both the field value and the click target.
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.ll_screening, "field 'll_screening' and method 'onClick'");
    target.ll_screening = Utils.castView(view, com.talvatec.qiweibao.R.id.ll_screening, "field 'll_screening'", LinearLayout.class);
    llScreeningClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled; all six listeners pass the clicked view to onClick, which must tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, so no cast or type check is made for this id.
    target.ll_shaixuan = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.ll_shaixuan, "field 'll_shaixuan'");
    target.tv_startTime = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.gv_person = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.gv_person, "field 'gv_person'", ComputeHeightGridView.class);
    // Only a click target; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.radio_shoudao, "method 'onClick'");
    radioShoudaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.radio_send, "method 'onClick'");
    radioSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.ll_startTime, "method 'onClick'");
    llStartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.ll_endTime, "method 'onClick'");
    llEndTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.talvatec.qiweibao.R.id.btn_confirm, "method 'onClick'");
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookLogFragment target = this.target;
    // Clearing the reference before nulling the fields means a repeated call throws here rather
    // than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlReceive = null;
    target.mLlSend = null;
    target.mIvHeadBack = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRvReceive = null;
    target.mRefreshLayout = null;
    target.mRvSend = null;
    target.mRefreshLayoutSend = null;
    target.cb_shaixuan = null;
    target.iv_screening = null;
    target.ll_screening = null;
    target.ll_shaixuan = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.gv_person = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so these views
    // no longer reach it after unbinding.
    llScreeningClick.setOnClickListener(null);
    llScreeningClick = null;
    radioShoudaoClick.setOnClickListener(null);
    radioShoudaoClick = null;
    radioSendClick.setOnClickListener(null);
    radioSendClick = null;
    llStartTimeClick.setOnClickListener(null);
    llStartTimeClick = null;
    llEndTimeClick.setOnClickListener(null);
    llEndTimeClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
  }
}
