/*
 * Binds RzMobileActivity's two text views, the code input and the code button, and routes clicks
 * on btn_code and btn_regist to the activity's onClick. The two clicked views are kept in fields.
 * This lets unbind detach their listeners as well as clear the target's fields. unbind throws if
 * it is called after the bindings have already been cleared.
 */
package com.torlelio.view.base.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class RzMobileActivity_ViewBinding implements Unbinder {
  private RzMobileActivity target;

  private View btnCodeView;

  private View btnRegistView;

  @UiThread
  public RzMobileActivity_ViewBinding(RzMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RzMobileActivity_ViewBinding(final RzMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.edit_yanzm = Utils.findRequiredViewAsType(source, R.id.edit_yanzm, "field 'edit_yanzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    // One looked-up view serves as both the btn_code field, cast to Button, and the click source.
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    // Clicks pass through DebouncingOnClickListener, which filters near-simultaneous repeats,
    // before onClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_regist has no field. Only its click is bound, and it shares onClick with btn_code.
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RzMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.edit_yanzm = null;
    target.btn_code = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity. The view
    // fields are then cleared.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
  }
}
