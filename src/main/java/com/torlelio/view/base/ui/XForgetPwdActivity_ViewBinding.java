/*
 * Binds an XForgetPwdActivity's phone and code inputs, code label and header views to its fields,
 * and routes clicks on the btn_next view to the activity's onClick. The lookups run in the
 * constructor against a source view, which defaults to the window's decor view. Each lookup is
 * required, so a missing id or a wrong type throws there. The button is kept in btnNext so unbind
 * can detach its listener. unbind clears the fields and the listener and may run only once.
 */
package com.torlelio.view.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XForgetPwdActivity_ViewBinding implements Unbinder {
  private XForgetPwdActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View btnNext;

  @UiThread
  public XForgetPwdActivity_ViewBinding(XForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XForgetPwdActivity_ViewBinding(final XForgetPwdActivity target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mHead = Utils.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    // These two ids come from com.zenmelio.cashier.R, not the app's R, so the layout must hold views
    // with those ids.
    target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // This label names the method the view feeds, for use in the error raised if btn_next is
    // missing.
    View view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so rapid taps on
    // the button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so that this listener can capture it, and the clicked view is passed on
        // so that onClick can tell which view fired.
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XForgetPwdActivity target = this.target;
    // Because this.target is nulled right after this check, a second unbind throws before touching
    // btnNext.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mHead = null;
    target.mHeadLeft = null;
    target.mTvHeadLeft = null;
    target.mIvHeadLeft = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;

    // Removing the listener drops the button's reference to the activity through the captured
    // target.
    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
