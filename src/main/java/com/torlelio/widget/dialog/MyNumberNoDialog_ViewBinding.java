/*
 * Connects a MyNumberNoDialog to its layout by looking up the search box, search button, refresh
 * layout and list by id into the dialog's fields. unbind releases them, and a second call throws.
 * Only fields are bound here, so the dialog's own code sets up every listener.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class MyNumberNoDialog_ViewBinding implements Unbinder {
  private MyNumberNoDialog target;

  @UiThread
  public MyNumberNoDialog_ViewBinding(MyNumberNoDialog target) {
    // Searches from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNumberNoDialog_ViewBinding(MyNumberNoDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or has the wrong
    // type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNumberNoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
