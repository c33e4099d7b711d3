/*
 * Binds the views of CompanyInfoActivity to its fields by resource id and clears them again. The
 * constructor looks up each id under a root view and writes the result into the matching activity
 * field, casting where a type is given. unbind() sets every one of those fields back to null. It
 * may run only once per instance, because the held target is cleared on the first call.
 */
package com.torlelio.view.company.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings were already cleared.
   */
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found, and the quoted field name goes into that
    // error message; the result is stored as a plain View with no cast.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    // findRequiredViewAsType also casts to the given class, so a view of another type under this
    // id fails here rather than later.
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompany'", EditText.class);
    // Industry and category are typed as TextView, not EditText, so the views under these two ids
    // only need to be TextViews.
    target.mEtIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'mEtIndustry'", TextView.class);
    target.mEtCategory = Utils.findRequiredViewAsType(source, R.id.et_category, "field 'mEtCategory'", TextView.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    target.mEtLeader = Utils.findRequiredViewAsType(source, R.id.et_leader, "field 'mEtLeader'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtEmployeeCount = Utils.findRequiredViewAsType(source, R.id.et_employee_count, "field 'mEtEmployeeCount'", EditText.class);
    target.mEtSalesmanCount = Utils.findRequiredViewAsType(source, R.id.et_salesman_count, "field 'mEtSalesmanCount'", EditText.class);
    target.mEtBizlicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_bizLicense_number, "field 'mEtBizlicenseNumber'", EditText.class);
    target.mLayoutAddPic = Utils.findRequiredView(source, R.id.layout_add_pic, "field 'mLayoutAddPic'");
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // The target is read and then cleared before the fields are reset, so a second unbind() hits
    // this check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mEtCompany = null;
    target.mEtIndustry = null;
    target.mEtCategory = null;
    target.mEtBrand = null;
    target.mEtLeader = null;
    target.mEtTel = null;
    target.mEtEmail = null;
    target.mEtEmployeeCount = null;
    target.mEtSalesmanCount = null;
    target.mEtBizlicenseNumber = null;
    target.mLayoutAddPic = null;
    target.mRecyclerViewPic = null;
  }
}
