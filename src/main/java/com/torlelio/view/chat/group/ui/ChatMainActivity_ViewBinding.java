/*
 * Links ChatMainActivity's twelve bottom-bar fields to the views with the matching ids, and later
 * clears them. The constructor looks up each view by id and stores it in the activity's field.
 * unbind sets every field back to null and drops its own reference to the activity, so it can run
 * only once.
 */
package com.torlelio.view.chat.group.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class ChatMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity holds the bound fields. It is null after unbind, and unbind uses that to detect a
   * second call.
   */
  private ChatMainActivity target;

  @UiThread
  public ChatMainActivity_ViewBinding(ChatMainActivity target) {
    // With no source view given, the activity's window decor view is used as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMainActivity_ViewBinding(ChatMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has a different type, so a layout without one of these twelve ids fails here.
    target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_group_list'", LinearLayout.class);
    target.ll_mail_list = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'll_mail_list'", LinearLayout.class);
    target.ll_group_space = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'll_group_space'", LinearLayout.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.iv_group_list = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_group_list'", ImageView.class);
    target.iv_mail_list = Utils.findRequiredViewAsType(source, R.id.iv_mail, "field 'iv_mail_list'", ImageView.class);
    target.iv_group_space = Utils.findRequiredViewAsType(source, R.id.iv_space, "field 'iv_group_space'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_group_list = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_group_list'", TextView.class);
    target.tv_mail_list = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail_list'", TextView.class);
    target.tv_group_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_group_space'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMainActivity target = this.target;
    // A second unbind is rejected because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves no view references in the activity, so any later use of them in
    // ChatMainActivity throws a NullPointerException.
    target.ll_group_list = null;
    target.ll_mail_list = null;
    target.ll_group_space = null;
    target.ll_msg = null;
    target.iv_group_list = null;
    target.iv_mail_list = null;
    target.iv_group_space = null;
    target.iv_msg = null;
    target.tv_group_list = null;
    target.tv_mail_list = null;
    target.tv_group_space = null;
    target.tv_msg = null;
  }
}
