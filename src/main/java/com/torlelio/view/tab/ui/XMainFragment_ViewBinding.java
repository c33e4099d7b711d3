/*
 * Wires an XMainFragment's fields to views in an inflated layout, sends clicks on two layouts to
 * the fragment's onClickView, and undoes all of it in unbind. The constructor looks up each view
 * by id in source and stores it on the target. It keeps the two clickable views in its own fields
 * so unbind can detach their listeners. unbind may run only once per instance.
 */
package com.torlelio.view.tab.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.talvatec.qiweibao.R;

public class XMainFragment_ViewBinding implements Unbinder {
  private XMainFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View layoutCompanyView;

  private View layoutSpanView;

  @UiThread
  public XMainFragment_ViewBinding(XMainFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view is not a
    // CommonTabLayout; the quoted text names the field in the error.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mCbRingScan = Utils.findRequiredViewAsType(source, R.id.cb_ring_scan, "field 'mCbRingScan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_company, "method 'onClickView'");
    layoutCompanyView = view;
    // DebouncingOnClickListener ignores further clicks until a reset is posted to the main thread,
    // so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both layouts share onClickView, so the fragment must tell them apart by v's id.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_span, "method 'onClickView'");
    layoutSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMainFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mTvCompanyName = null;
    target.mCbRingScan = null;

    // The listeners capture target, so they are removed before the references are dropped.
    layoutCompanyView.setOnClickListener(null);
    layoutCompanyView = null;
    layoutSpanView.setOnClickListener(null);
    layoutSpanView = null;
  }
}
