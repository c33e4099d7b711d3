/*
 * Butter Knife binding for XTableFragment. The constructor looks up each bound view in the given
 * root and assigns it to the fragment's field, and unbind clears those fields. Every lookup is
 * required, so a layout missing any of these ids makes construction throw.
 */
package com.torlelio.view.tab.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.web.MyWebView;
import com.talvatec.qiweibao.R;

public class XTableFragment_ViewBinding implements Unbinder {
  private XTableFragment target;

  @UiThread
  public XTableFragment_ViewBinding(XTableFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headClose = Utils.findRequiredView(source, R.id.head_close, "field 'headClose'");
    // The view with id web_view_close is stored in the field named head2.
    target.head2 = Utils.findRequiredView(source, R.id.web_view_close, "field 'head2'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XTableFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.head = null;
    target.tvHeadTitle = null;
    target.headClose = null;
    target.head2 = null;
    target.progressBar = null;
    target.mWebView = null;
  }
}
