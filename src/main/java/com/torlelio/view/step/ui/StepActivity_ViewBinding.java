/*
 * Binds the views of a StepActivity to its fields by resource id and sends clicks on seventeen of
 * them to the activity's single onClick(View) method. A view that is both a field and a click
 * source is found once, cast, kept in a private field of this binder, and given a debouncing
 * listener. A view that only takes clicks is kept only in the binder. unbind() first nulls the
 * activity's bound fields, then removes every listener and drops the binder's own view references.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  /**
   * Each *ClickView field keeps the view that was given a listener, so unbind() can remove it. For
   * click-only views such as tv_phone or ll_1 it is the only reference kept.
   */
  private View tvHistoryOrderTimeClickView;

  private View tvHzfsClickView;

  private View tvSaleStepClickView;

  private View btnCarOrderClickView;

  private View ll2ClickView;

  private View ll3ClickView;

  private View ll4ClickView;

  private View ll5ClickView;

  private View tvPhoneClickView;

  private View tvShangFirstClickView;

  private View tvBenFirstClickView;

  private View ll1ClickView;

  private View ll6ClickView;

  private View ll9ClickView;

  private View ll10ClickView;

  private View ll11ClickView;

  private View viewHistoryOrderClickView;

  @UiThread
  public StepActivity_ViewBinding(StepActivity target) {
    // Falls back to the decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepActivity_ViewBinding(final StepActivity target, View source) {
    // Kept so unbind() knows which activity to clear and can detect a repeated call.
    this.target = target;

    // Reused for each click source: it holds the raw view found by id before the cast and the
    // listener are applied.
    View view;
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    // The description string appears only in the exception thrown when the id is missing, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.tv_history_order_time, "field 'mTvHistoryOrderTime' and method 'onClick'");
    // castView checks the view already found against TextView instead of searching again; a view
    // of another type fails here with an error that names the field.
    target.mTvHistoryOrderTime = Utils.castView(view, R.id.tv_history_order_time, "field 'mTvHistoryOrderTime'", TextView.class);
    tvHistoryOrderTimeClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable post from
    // the previous debounced click has run. That flag is shared by all such listeners, so two
    // quick taps on any of these views reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view to the same onClick, so that method can tell the
        // sources apart only from the view it receives.
        target.onClick(p0);
      }
    });
    // Field only, with no click handler, so no cast step or binder reference is needed.
    target.mTvHistoryOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_history_order_count, "field 'mTvHistoryOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hzfs, "field 'mTvHzfs' and method 'onClick'");
    target.mTvHzfs = Utils.castView(view, R.id.tv_hzfs, "field 'mTvHzfs'", TextView.class);
    tvHzfsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_step, "field 'mTvSaleStep' and method 'onClick'");
    target.mTvSaleStep = Utils.castView(view, R.id.tv_sale_step, "field 'mTvSaleStep'", TextView.class);
    tvSaleStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_order, "field 'mBtnCarOrder' and method 'onClick'");
    // Cast to StateButton, so a layout that puts a different view type under this id fails here.
    target.mBtnCarOrder = Utils.castView(view, R.id.btn_car_order, "field 'mBtnCarOrder'", StateButton.class);
    btnCarOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClick'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onClick'");
    target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
    ll4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onClick'");
    target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
    ll5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llStep is a field only; unlike ll_2 to ll_5 it gets no click listener.
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    // From here on, views are click sources only: no activity field is set, and the matching
    // *ClickView field is the only handle kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    tvPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangFirst, "method 'onClick'");
    tvShangFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_benFirst, "method 'onClick'");
    tvBenFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    ll1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "method 'onClick'");
    ll6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_9, "method 'onClick'");
    ll9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_10, "method 'onClick'");
    ll10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_11, "method 'onClick'");
    ll11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_history_order, "method 'onClick'");
    viewHistoryOrderClickView = view;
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
    StepActivity target = this.target;
    // Throws if unbind is called twice, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields makes code that runs after unbind see null instead of
    // detached views.
    target.mParent = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvHistoryOrderTime = null;
    target.mTvHistoryOrderCount = null;
    target.mTvHzfs = null;
    target.mTvSaleStep = null;
    target.mBtnCarOrder = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.llStep = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them set would keep the activity reachable from any view that
    // outlives it.
    tvHistoryOrderTimeClickView.setOnClickListener(null);
    tvHistoryOrderTimeClickView = null;
    tvHzfsClickView.setOnClickListener(null);
    tvHzfsClickView = null;
    tvSaleStepClickView.setOnClickListener(null);
    tvSaleStepClickView = null;
    btnCarOrderClickView.setOnClickListener(null);
    btnCarOrderClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    ll5ClickView.setOnClickListener(null);
    ll5ClickView = null;
    tvPhoneClickView.setOnClickListener(null);
    tvPhoneClickView = null;
    tvShangFirstClickView.setOnClickListener(null);
    tvShangFirstClickView = null;
    tvBenFirstClickView.setOnClickListener(null);
    tvBenFirstClickView = null;
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll6ClickView.setOnClickListener(null);
    ll6ClickView = null;
    ll9ClickView.setOnClickListener(null);
    ll9ClickView = null;
    ll10ClickView.setOnClickListener(null);
    ll10ClickView = null;
    ll11ClickView.setOnClickListener(null);
    ll11ClickView = null;
    viewHistoryOrderClickView.setOnClickListener(null);
    viewHistoryOrderClickView = null;
  }
}
