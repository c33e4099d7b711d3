/*
 * Connects a MyMcTagAllDialog to its layout. It looks up each view by id into the dialog's fields
 * and sends clicks on the cancel, reset and OK views to the dialog's OnClick. unbind releases all
 * of it. The dialog's handlers only work after this binding has run, and after unbind the fields
 * are null.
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

public class MyMcTagAllDialog_ViewBinding implements Unbinder {
  private MyMcTagAllDialog target;

  private View viewCancel;

  private View viewReset;

  private View viewOk;

  @UiThread
  public MyMcTagAllDialog_ViewBinding(MyMcTagAllDialog target) {
    // Searches from the window's decor view, so the dialog's layout must already be in that
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMcTagAllDialog_ViewBinding(final MyMcTagAllDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_member, "field 'mViewChooseMember'");
    target.mViewCheckedMember = Utils.findRequiredView(source, R.id.view_checked_member, "field 'mViewCheckedMember'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'", StateButton.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mRvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'mRvChecked'", RecyclerView.class);
    // The three click views are kept in fields so unbind can detach their listeners. The
    // debouncing listener ignores clicks that arrive too soon after one it has just handled.
    viewCancel = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    viewReset = Utils.findRequiredView(source, R.id.view_reset, "method 'OnClick'");
    viewReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    viewOk = Utils.findRequiredView(source, R.id.view_ok, "method 'OnClick'");
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMcTagAllDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mViewChooseMember = null;
    target.mViewCheckedMember = null;
    target.mEtSearch = null;
    target.mSbSearch = null;
    target.mRvSearch = null;
    target.mRvChecked = null;

    // Removing the listeners stops these views from calling back into the dialog after unbind.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
