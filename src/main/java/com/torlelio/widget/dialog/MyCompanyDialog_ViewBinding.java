/*
 * ButterKnife view binding for MyCompanyDialog. Its two-argument constructor, used by
 * ButterKnife.bind(dialog, view), assigns seven views found by resource id to the dialog's fields,
 * and unbind sets them back to null. Each binder handles a single bind/unbind cycle.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCompanyDialog_ViewBinding implements Unbinder {
  private MyCompanyDialog target;

  @UiThread
  public MyCompanyDialog_ViewBinding(MyCompanyDialog target) {
    // When no root view is given, views are looked up under the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyDialog_ViewBinding(MyCompanyDialog target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field when the id is absent or the view is not of the
    // requested class, such as the EditText required for the search box.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.pop_et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.pop_tv_search, "field 'mTvSearch'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.pop_tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.pop_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.pop_et_member_name, "field 'mEtMemberName'", EditText.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.popup_tv_ok, "field 'mTvOk'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pop_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompanyDialog target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTvTel = null;
    target.mTvCompanyName = null;
    target.mEtMemberName = null;
    target.mTvOk = null;
    target.recyclerView = null;
  }
}
