/*
 * Connects the views of the company registration layout to fields of RegisterCompanyActivity and
 * later detaches them. The constructor looks up each view by resource id under a root view and
 * writes it into the activity's field. unbind clears every one of those fields and the stored
 * activity, and it may run only once per binding.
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

public class RegisterCompanyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RegisterCompanyActivity target;

  @UiThread
  public RegisterCompanyActivity_ViewBinding(RegisterCompanyActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor is meant to run after
    // the activity has set its content view; before that, the ids below would not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompanyActivity_ViewBinding(RegisterCompanyActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is absent from the
    // layout, so a layout change that removes one of these ids breaks binding rather than leaving
    // a null field.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    // The AsType variant also casts the found view to the given class, so a layout view of an
    // incompatible type makes binding fail here.
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompany'", EditText.class);
    // Bound as TextView rather than EditText, so the layout may use a plain text view here, as it
    // may for the category and salesman fields.
    target.mEtIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'mEtIndustry'", TextView.class);
    target.mEtCategory = Utils.findRequiredViewAsType(source, R.id.et_category, "field 'mEtCategory'", TextView.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    target.mEtLeader = Utils.findRequiredViewAsType(source, R.id.et_leader, "field 'mEtLeader'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtEmployeeCount = Utils.findRequiredViewAsType(source, R.id.et_employee_count, "field 'mEtEmployeeCount'", EditText.class);
    target.mEtSalesmanCount = Utils.findRequiredViewAsType(source, R.id.et_salesman_count, "field 'mEtSalesmanCount'", EditText.class);
    target.mEtBizlicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_bizLicense_number, "field 'mEtBizlicenseNumber'", EditText.class);
    target.mEtRegisterMobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'mEtRegisterMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtSalesman = Utils.findRequiredViewAsType(source, R.id.et_salesman, "field 'mEtSalesman'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    // Bound without a type argument, so any view class is accepted for the add-picture area.
    target.mLayoutAddPic = Utils.findRequiredView(source, R.id.layout_add_pic, "field 'mLayoutAddPic'");
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompanyActivity target = this.target;
    // The field is read into a local first, so clearing it below still leaves the activity
    // reachable for nulling its views; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the view hierarchy be released even while the activity object
    // itself is still referenced.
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
    target.mEtRegisterMobile = null;
    target.mEtCode = null;
    target.mEtSalesman = null;
    target.mTvCode = null;
    target.mLayoutAddPic = null;
    target.mRecyclerViewPic = null;
  }
}
