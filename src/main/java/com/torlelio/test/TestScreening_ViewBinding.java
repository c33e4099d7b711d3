/*
 * Binds the search bar and three screening tabs of a TestScreening, each tab as a container view
 * plus its TextView label. The constructor resolves nine ids under source into the target's
 * fields; unbind nulls them all and forgets the target.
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

public class TestScreening_ViewBinding implements Unbinder {
  private TestScreening target;

  @UiThread
  public TestScreening_ViewBinding(TestScreening target, View source) {
    this.target = target;

    // Plain views are only checked for presence; the EditText and TextView fields are also cast,
    // and a missing id or wrong type throws naming the quoted field.
    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mViewScreeningTab1 = Utils.findRequiredView(source, R.id.view_screening_tab1, "field 'mViewScreeningTab1'");
    target.mViewScreeningTab2 = Utils.findRequiredView(source, R.id.view_screening_tab2, "field 'mViewScreeningTab2'");
    target.mViewScreeningTab3 = Utils.findRequiredView(source, R.id.view_screening_tab3, "field 'mViewScreeningTab3'");
    target.mTvScreeningTab1 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab1, "field 'mTvScreeningTab1'", TextView.class);
    target.mTvScreeningTab2 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab2, "field 'mTvScreeningTab2'", TextView.class);
    target.mTvScreeningTab3 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab3, "field 'mTvScreeningTab3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestScreening target = this.target;
    // The target is cleared before the fields, so a second unbind throws here rather than nulling
    // already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binder no longer keeps the target reachable after unbind.
    this.target = null;

    target.mViewSearch = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mViewScreeningTab1 = null;
    target.mViewScreeningTab2 = null;
    target.mViewScreeningTab3 = null;
    target.mTvScreeningTab1 = null;
    target.mTvScreeningTab2 = null;
    target.mTvScreeningTab3 = null;
  }
}
