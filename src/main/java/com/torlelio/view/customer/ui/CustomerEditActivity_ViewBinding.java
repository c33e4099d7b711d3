/*
 * Connects CustomerEditActivity to its layout. The constructor looks up each view under the given
 * root and stores it in a field of the activity. On the eleven clickable views it installs a
 * debounced listener that forwards the clicked view to target.onClick, which must tell the views
 * apart by id. Fields and listeners stay in place until unbind, which clears every field the
 * constructor set, detaches every listener and refuses a second call. Construction must therefore
 * happen after the layout exists.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class CustomerEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and setting it to
     * null is what marks the bindings as cleared.
     */
    private CustomerEditActivity target;

    /**
     * Each of these fields holds a clickable view only so that unbind can remove the listener set
     * on it. The activity never sees these references.
     */
    private View cbIsEpClick;
    private View viewEpClick;
    private View llQDTypeClick;
    private View llClientGradeClick;
    private View llSalesStageClick;
    private View llCallOnCountClick;
    private View llHzfsClick;
    private View viewSettleTypeClick;
    private View viewAddressClick;
    private View llDateClick;
    private View viewRegionClick;

    @UiThread
    public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view. Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
        this.target = target;

        // Each findRequiredView call throws an IllegalStateException naming the quoted field when
        // the id is absent under source. A missing view therefore fails here rather than as a
        // later null pointer.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        // Ids come from three R classes (app, dev.utils, com.zenmelio.cashier). The layout must
        // contain each id exactly as the R class named on that line gives it.
        target.mScrollView = Utils.findRequiredViewAsType(source, dev.utils.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // findRequiredViewAsType also casts to the given class. It throws if the view found has
        // another type, for example a TextView placed where a ProgressBar is expected.
        target.mPbMapRefresh = Utils.findRequiredViewAsType(source, R.id.pb_map_refresh, "field 'mPbMapRefresh'", ProgressBar.class);
        target.mIvMapRefresh = Utils.findRequiredViewAsType(source, R.id.iv_map_refresh, "field 'mIvMapRefresh'", ImageView.class);
        target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        // One local is reused for every view that gets a click listener: the view is looked up
        // once, stored as a field when needed, kept in its ...Click field and given a listener.
        View view;
        // The check box is both a field and a click source, so it is looked up once and cast
        // separately. castView throws if the id resolves to something other than a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_is_ep, "field 'mCbIsEp' and method 'onClick'");
        target.mCbIsEp = Utils.castView(view, R.id.cb_is_ep, "field 'mCbIsEp'", CheckBox.class);
        cbIsEpClick = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
        // bound view funnels into the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mViewEp is a plain View, so it is stored without a cast. It shares the check box's
        // onClick handler.
        view = Utils.findRequiredView(source, R.id.view_ep, "field 'mViewEp' and method 'onClick'");
        target.mViewEp = view;
        viewEpClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvEpCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_epCustomerName, "field 'mTvEpCustomerName'", TextView.class);
        target.mViewProvinceCityArea = Utils.findRequiredView(source, R.id.view_province_city_area, "field 'mViewProvinceCityArea'");
        target.mTvProvinceCityArea = Utils.findRequiredViewAsType(source, R.id.tv_province_city_area, "field 'mTvProvinceCityArea'", TextView.class);
        target.mSbNormalAddress = Utils.findRequiredViewAsType(source, R.id.sb_normal_address, "field 'mSbNormalAddress'", StateButton.class);
        target.mSbMarkAddress = Utils.findRequiredViewAsType(source, R.id.sb_mark_address, "field 'mSbMarkAddress'", StateButton.class);
        target.mEtHouseNumber = Utils.findRequiredViewAsType(source, R.id.et_house_number, "field 'mEtHouseNumber'", EditText.class);
        target.mTvSettleType = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'mTvSettleType'", TextView.class);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
        // From here on the views are click sources only. The activity gets no field for them, and
        // the ...Click field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.ll_QDType, "method 'onClick'");
        llQDTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clientGrade, "method 'onClick'");
        llClientGradeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_salesStage, "method 'onClick'");
        llSalesStageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_callOnCount, "method 'onClick'");
        llCallOnCountClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hzfs, "method 'onClick'");
        llHzfsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_settle_type, "method 'onClick'");
        viewSettleTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_address, "method 'onClick'");
        viewAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like mIvHeadLeft, this id comes from the cashier module's R class, so the layout must
        // use that module's ll_date id.
        view = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.ll_date, "method 'onClick'");
        llDateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_region, "method 'onClick'");
        viewRegionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before nulling the field, so the rest of the method can
        // still clear the activity's fields.
        CustomerEditActivity target = this.target;
        // A second unbind, or any unbind after clearing, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor filled, so the activity holds no views after
        // unbind. Activity code that touches these fields afterwards sees null.
        target.parent = null;
        target.mScrollView = null;
        target.mPbMapRefresh = null;
        target.mIvMapRefresh = null;
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mIvHeadLeft = null;
        target.mTvRegion = null;
        target.mCbIsEp = null;
        target.mViewEp = null;
        target.mTvEpCustomerName = null;
        target.mViewProvinceCityArea = null;
        target.mTvProvinceCityArea = null;
        target.mSbNormalAddress = null;
        target.mSbMarkAddress = null;
        target.mEtHouseNumber = null;
        target.mTvSettleType = null;
        target.mRecyclerViewPic = null;

        // Removing each listener detaches the anonymous listener, which captures target, from its
        // view. The view reference itself is then released.
        cbIsEpClick.setOnClickListener(null);
        cbIsEpClick = null;
        viewEpClick.setOnClickListener(null);
        viewEpClick = null;
        llQDTypeClick.setOnClickListener(null);
        llQDTypeClick = null;
        llClientGradeClick.setOnClickListener(null);
        llClientGradeClick = null;
        llSalesStageClick.setOnClickListener(null);
        llSalesStageClick = null;
        llCallOnCountClick.setOnClickListener(null);
        llCallOnCountClick = null;
        llHzfsClick.setOnClickListener(null);
        llHzfsClick = null;
        viewSettleTypeClick.setOnClickListener(null);
        viewSettleTypeClick = null;
        viewAddressClick.setOnClickListener(null);
        viewAddressClick = null;
        llDateClick.setOnClickListener(null);
        llDateClick = null;
        viewRegionClick.setOnClickListener(null);
        viewRegionClick = null;
    }
}
