/*
 * Binds CustomerEditNewActivity's view fields to the views in its layout and sends taps on ten of
 * those views to the activity's one onClick method. The constructor finds each view under a root,
 * casts it where the field is typed, and stores it on the activity. For each clickable view it
 * also installs a debouncing listener and keeps the view in one of the view1 to view10 fields.
 * unbind reverses this: it nulls the activity fields it set, removes the listeners from the kept
 * views and drops them. It therefore needs a finished constructor and can run only once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class CustomerEditNewActivity_ViewBinding implements Unbinder {
    private CustomerEditNewActivity target;

    /**
     * The ten clickable views are held here because five of them have no field on the activity,
     * and unbind must reach all ten to detach their listeners. Numbering runs downward in binding
     * order: view10 is cb_is_ep, view9 is view_ep, and so on down to view1, which is view_region.
     */
    private View view10;
    private View view9;
    private View view8;
    private View view7;
    private View view6;
    private View view5;
    private View view4;
    private View view3;
    private View view2;
    private View view1;

    @UiThread
    public CustomerEditNewActivity_ViewBinding(CustomerEditNewActivity target) {
        // The search root is the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditNewActivity_ViewBinding(final CustomerEditNewActivity target, View source) {
        this.target = target;

        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        // This id comes from a different R class than most of the others, so the inflated layout
        // must contain a view carrying that library's id or the lookup throws.
        target.mScrollView = Utils.findRequiredViewAsType(source, dev.utils.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        // This is another id taken from a separate R class, with the same requirement that the
        // layout uses that exact id.
        target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
        target.mViewCustomerType = Utils.findRequiredView(source, R.id.view_customer_type, "field 'mViewCustomerType'");
        target.mRgCustomerType = Utils.findRequiredViewAsType(source, R.id.rg_customer_type, "field 'mRgCustomerType'", RadioGroup.class);
        target.mRbCustomerTypeCustomer = Utils.findRequiredViewAsType(source, R.id.rb_customer_type_customer, "field 'mRbCustomerTypeCustomer'", RadioButton.class);
        target.mRbCustomerTypeProvider = Utils.findRequiredViewAsType(source, R.id.rb_customer_type_provider, "field 'mRbCustomerTypeProvider'", RadioButton.class);
        target.mRbCustomerTypeFinUnit = Utils.findRequiredViewAsType(source, R.id.rb_customer_type_fin_unit, "field 'mRbCustomerTypeFinUnit'", RadioButton.class);
        target.mViewCustomerTypeCustomer = Utils.findRequiredView(source, R.id.view_customer_type_customer, "field 'mViewCustomerTypeCustomer'");
        target.mViewCustomerTypeProvider = Utils.findRequiredView(source, R.id.view_customer_type_provider, "field 'mViewCustomerTypeProvider'");
        target.mPbMapRefresh = Utils.findRequiredViewAsType(source, R.id.pb_map_refresh, "field 'mPbMapRefresh'", ProgressBar.class);
        target.mIvMapRefresh = Utils.findRequiredViewAsType(source, R.id.iv_map_refresh, "field 'mIvMapRefresh'", ImageView.class);
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        // The description names both the field and the method, so a missing view reports both
        // bindings in the exception.
        View view = Utils.findRequiredView(source, R.id.cb_is_ep, "field 'mCbIsEp' and method 'onClick'");
        // castView throws if the found view is not a CheckBox, which keeps the typed field from
        // ever holding a wrong widget.
        target.mCbIsEp = Utils.castView(view, R.id.cb_is_ep, "field 'mCbIsEp'", CheckBox.class);
        // The listener is removed through this reference later, not through mCbIsEp.
        view10 = view;
        // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession
        // before doClick is reached, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener in this constructor forwards the clicked view to the same
                // onClick. That method must therefore tell sources apart by the view's id, and
                // adding a new clickable view here needs a matching branch there.
                target.onClick(clicked);
            }
        });
        // mViewEp is both a plain View field and a click source, so it keeps a field and a slot in
        // view9.
        view = Utils.findRequiredView(source, R.id.view_ep, "field 'mViewEp' and method 'onClick'");
        target.mViewEp = view;
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvEpCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_epCustomerName, "field 'mTvEpCustomerName'", TextView.class);
        target.mTvProvinceCityArea = Utils.findRequiredViewAsType(source, R.id.tv_province_city_area, "field 'mTvProvinceCityArea'", TextView.class);
        target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mEtLocation'", EditText.class);
        target.mSbNormalAddress = Utils.findRequiredViewAsType(source, R.id.sb_normal_address, "field 'mSbNormalAddress'", StateButton.class);
        target.mSbMarkAddress = Utils.findRequiredViewAsType(source, R.id.sb_mark_address, "field 'mSbMarkAddress'", StateButton.class);
        target.mEtHouseNumber = Utils.findRequiredViewAsType(source, R.id.et_house_number, "field 'mEtHouseNumber'", EditText.class);
        target.mViewUscCode = Utils.findRequiredView(source, R.id.view_usc_code, "field 'mViewUscCode'");
        target.mEditUscCode = Utils.findRequiredViewAsType(source, R.id.edit_usc_code, "field 'mEditUscCode'", EditText.class);
        target.mViewCustomerMember = Utils.findRequiredView(source, R.id.view_customer_member, "field 'mViewCustomerMember'");
        target.mTvCustomerMember = Utils.findRequiredViewAsType(source, R.id.tv_customer_member, "field 'mTvCustomerMember'", TextView.class);
        target.mTvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_QDType, "field 'mTvCustomerType'", TextView.class);
        target.mTvCallOnCount = Utils.findRequiredViewAsType(source, R.id.tv_callOnCount, "field 'mTvCallOnCount'", TextView.class);
        target.mTvSalesStage = Utils.findRequiredViewAsType(source, R.id.tv_salesStage, "field 'mTvSalesStage'", TextView.class);
        target.mTvHzfs = Utils.findRequiredViewAsType(source, R.id.tv_hzfs, "field 'mTvHzfs'", TextView.class);
        target.mTvSettleType = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'mTvSettleType'", TextView.class);
        target.mTvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'mTvProvider'", TextView.class);
        target.mTvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOpenDate'", TextView.class);
        target.mEtQq = Utils.findRequiredViewAsType(source, R.id.edit_QQ, "field 'mEtQq'", EditText.class);
        target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.edit_weixin, "field 'mEtWeChat'", EditText.class);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
        target.mRecyclerViewPicAttach = Utils.findRequiredViewAsType(source, R.id.recyclerView_attach, "field 'mRecyclerViewPicAttach'", RecyclerView.class);
        // From here on the views only carry a click listener and get no activity field. view8
        // through view1 are therefore the only references that let unbind remove these listeners.
        view = Utils.findRequiredView(source, R.id.ll_QDType, "method 'onClick'");
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_salesStage, "method 'onClick'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_callOnCount, "method 'onClick'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hzfs, "method 'onClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The settle type, address and region rows follow the same listener-only pattern.
        view = Utils.findRequiredView(source, R.id.view_settle_type, "method 'onClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_address, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The date row's id is taken from the separate cashier R class, like the head-left image.
        view = Utils.findRequiredView(source, com.zenmelio.cashier.R.id.ll_date, "method 'onClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // view_region is the last of the ten click bindings; view1 holds it.
        view = Utils.findRequiredView(source, R.id.view_region, "method 'onClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerEditNewActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above stays accurate even if a
        // later step throws.
        this.target = null;

        // Nulling each field releases the activity's hold on the view hierarchy. Code in the
        // activity that reads these fields after unbind will see null.
        target.parent = null;
        target.mScrollView = null;
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mIvHeadLeft = null;
        target.mViewCustomerType = null;
        target.mRgCustomerType = null;
        target.mRbCustomerTypeCustomer = null;
        target.mRbCustomerTypeProvider = null;
        target.mRbCustomerTypeFinUnit = null;
        target.mViewCustomerTypeCustomer = null;
        target.mViewCustomerTypeProvider = null;
        target.mPbMapRefresh = null;
        target.mIvMapRefresh = null;
        target.mTvRegion = null;
        target.mCbIsEp = null;
        target.mViewEp = null;
        target.mTvEpCustomerName = null;
        target.mTvProvinceCityArea = null;
        target.mEtLocation = null;
        target.mSbNormalAddress = null;
        target.mSbMarkAddress = null;
        target.mEtHouseNumber = null;
        target.mViewUscCode = null;
        target.mEditUscCode = null;
        target.mViewCustomerMember = null;
        target.mTvCustomerMember = null;
        target.mTvCustomerType = null;
        target.mTvCallOnCount = null;
        target.mTvSalesStage = null;
        target.mTvHzfs = null;
        target.mTvSettleType = null;
        target.mTvProvider = null;
        target.mTvOpenDate = null;
        target.mEtQq = null;
        target.mEtWeChat = null;
        target.mRecyclerViewPic = null;
        target.mRecyclerViewPicAttach = null;

        // Listeners are detached through the kept views, because each anonymous listener captures
        // the activity and would otherwise stay reachable from the view. For example, view8 is
        // ll_QDType, which has no activity field, so it is reachable only here.
        view10.setOnClickListener(null);
        view10 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view1.setOnClickListener(null);
        // After this last step no reference from the binding to the activity or its views remains.
        view1 = null;
    }
}
