/*
 * Binds the search bar and two screening tabs of a TestScreening2 and clears them again. The
 * constructor finds each view by id under source and stores it in the target's fields; unbind
 * nulls all seven and drops the target, so a second unbind fails.
 */
package com.torlelio.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class TestScreening2_ViewBinding implements Unbinder {
  private TestScreening2 target;

  @UiThread
  public TestScreening2_ViewBinding(TestScreening2 target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists; the AsType variants also cast, and either
    // throws with the quoted field name in the message if an id is missing or the view has the
    // wrong type.
    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mViewScreeningTab1 = Utils.findRequiredView(source, R.id.view_screening_tab1, "field 'mViewScreeningTab1'");
    target.mViewScreeningTab2 = Utils.findRequiredView(source, R.id.view_screening_tab2, "field 'mViewScreeningTab2'");
    target.mTvScreeningTab1 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab1, "field 'mTvScreeningTab1'", TextView.class);
    target.mTvScreeningTab2 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab2, "field 'mTvScreeningTab2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestScreening2 target = this.target;
    // The target is cleared before the fields, so unbinding twice throws here rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSearch = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mViewScreeningTab1 = null;
    target.mViewScreeningTab2 = null;
    target.mTvScreeningTab1 = null;
    target.mTvScreeningTab2 = null;
  }
}
