/*
 * Connects MyCrmLabelDialog's view fields and its OnClick handler to an inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id and stores it into the dialog.
 * It gives the cancel, reset and OK views a debouncing click listener that forwards to OnClick. It
 * keeps those three views so unbind can detach their listeners.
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

public class MyCrmLabelDialog_ViewBinding implements Unbinder {
  private MyCrmLabelDialog target;

  private View viewCancel;

  private View viewReset;

  private View viewOk;

  @UiThread
  public MyCrmLabelDialog_ViewBinding(MyCrmLabelDialog target) {
    // Looks views up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrmLabelDialog_ViewBinding(final MyCrmLabelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_member, "field 'mViewChooseMember'");
    target.mViewCheckedMember = Utils.findRequiredView(source, R.id.view_checked_member, "field 'mViewCheckedMember'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mRvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'mRvChecked'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
    // Kept only so unbind can remove the listener later.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "method 'OnClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ok, "method 'OnClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrmLabelDialog target = this.target;
    // target is nulled next, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mViewChooseMember = null;
    target.mViewCheckedMember = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mRvSearch = null;
    target.mRvChecked = null;

    // Removing the listeners stops later clicks from reaching the released dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
