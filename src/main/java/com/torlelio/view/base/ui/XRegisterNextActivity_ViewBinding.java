/*
 * Binds an XRegisterNextActivity's view fields and its submit button to the views in its layout,
 * and releases them again on unbind. The constructor looks up each required view by id and assigns
 * it straight into the activity's fields. It also attaches a debouncing click listener to the
 * submit button that forwards to the activity's onClick. unbind may run once per binding: it drops
 * the target, nulls every bound field and detaches the listener, and a second call throws
 * IllegalStateException.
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

public class XRegisterNextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which also marks the binding as
   * already cleared.
   */
  private XRegisterNextActivity target;

  /**
   * Kept so unbind can remove the listener it attached, since the activity holds no field for this
   * button.
   */
  private View btnSubmit;

  @UiThread
  public XRegisterNextActivity_ViewBinding(XRegisterNextActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRegisterNextActivity_ViewBinding(final XRegisterNextActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once when the id is missing from the view tree, and the quoted
    // text names the field in that failure message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", TextView.class);
    target.mHead = Utils.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    // These two header ids come from a different package's R class, so that resource set must
    // supply them.
    target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    View view;
    // Labelled as a method binding, so a missing button reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    // Rapid repeated taps are collapsed, so onClick runs once per burst rather than once per tap.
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
    XRegisterNextActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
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

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // field.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
