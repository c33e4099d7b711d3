/*
 * Wires an XForgetPwdNextActivity's views into its fields and routes submit-button clicks to its
 * onClick, then undoes all of it in unbind. The constructor looks up each id under a root view,
 * casting where a field is typed, and keeps the submit button so unbind can detach its listener.
 * unbind may run only once; a second call throws.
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

public class XForgetPwdNextActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private XForgetPwdNextActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View mBtnSubmit;

  @UiThread
  public XForgetPwdNextActivity_ViewBinding(XForgetPwdNextActivity target) {
    // Uses the window's decor view as the search root, so each id is searched for in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XForgetPwdNextActivity_ViewBinding(final XForgetPwdNextActivity target, View source) {
    this.target = target;

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
    target.mHead = Utils.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    // The two left-header views resolve their ids through com.zenmelio.cashier.R rather than the R
    // class imported above.
    target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    View view;
    // The description names the bound method, so a missing button yields an error pointing at
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    mBtnSubmit = view;
    // Debouncing drops clicks that follow too closely, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XForgetPwdNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mHead = null;
    target.mHeadLeft = null;
    target.mTvHeadLeft = null;
    target.mIvHeadLeft = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mBtnSubmit.setOnClickListener(null);
    mBtnSubmit = null;
  }
}
