/*
 * Connects MyCrmTagDialog's annotated fields to views found by id in a given root view. It also
 * routes clicks on the cancel, reset and OK views to the dialog's OnClick method. unbind reverses
 * this by clearing the fields and detaching the listeners.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class MyCrmTagDialog_ViewBinding implements Unbinder {
  private MyCrmTagDialog target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners.
   */
  private View viewCancel;

  private View viewReset;

  private View viewOk;

  @UiThread
  public MyCrmTagDialog_ViewBinding(MyCrmTagDialog target) {
    // With no root view given, views are searched in the dialog window's decor view. That means
    // the content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrmTagDialog_ViewBinding(final MyCrmTagDialog target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with an error that names the field when the
    // id is missing from the layout.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_member, "field 'mViewChooseMember'");
    target.mViewCheckedMember = Utils.findRequiredView(source, R.id.view_checked_member, "field 'mViewCheckedMember'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mRvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'mRvChecked'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
    viewCancel = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // runs OnClick once. The same method handles all three views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "method 'OnClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ok, "method 'OnClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrmTagDialog target = this.target;
    // A second unbind call throws an exception, so bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mViewChooseMember = null;
    target.mViewCheckedMember = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mRvSearch = null;
    target.mRvChecked = null;

    // Removing the listeners lets the click views stop holding a reference to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
