/*
 * Binds views from the inflated layout to fields of ChooseWareActivity3 by resource id, and clears
 * them again on unbind. The constructor looks up each field once, under either a given root view
 * or the activity's decor view, and unbind sets the same fields back to null. A binding must be
 * built after the layout is inflated, and it can be unbound only once.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

/**
 * 选择商品
 */

public class ChooseWareActivity3_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private ChooseWareActivity3 target;

    @UiThread
    public ChooseWareActivity3_ViewBinding(ChooseWareActivity3 target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWareActivity3_ViewBinding(ChooseWareActivity3 target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, quoting the field description string,
        // when no view with this id exists under source.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");

        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");

        target.mHeadLeft2 = Utils.findRequiredView(source, R.id.head_left2, "field 'mHeadLeft2'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
        // The AsType variants also cast the found view to the given class, and fail if the layout
        // holds a different widget type under that id.
        target.mTvHeadLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_head_left2, "field 'mTvHeadLeft2'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mViewSearch = Utils.findRequiredView(source, R.id.sb_search, "field 'mViewSearch'");
        target.mViewScreen = Utils.findRequiredView(source, R.id.iv_screen, "field 'mViewScreen'");

        target.mViewWareTypeWareBrand = Utils.findRequiredView(source, R.id.view_ware_type_ware_brand, "field 'mViewWareTypeWareBrand'");
        target.mTvWareTypeWareBrand = Utils.findRequiredViewAsType(source, R.id.tv_ware_type_ware_brand, "field 'mTvWareTypeWareBrand'", TextView.class);

        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_choose_shop, "field 'mTvSum'", TextView.class);
        target.mTvStorage0 = Utils.findRequiredViewAsType(source, R.id.tv_storage_0, "field 'mTvStorage0'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_choose_shop, "field 'mTvConfirm'", TextView.class);
        // This id comes from the com.zenmelio.cashier R class rather than the app's own, so the
        // inflated layout must contain that module's view.
        target.mTvAddWareModelChange = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_add_ware_model_change, "field 'mTvAddWareModelChange'", TextView.class);
        target.mSbCloseLeft = Utils.findRequiredViewAsType(source, R.id.sb_close_left, "field 'mSbCloseLeft'", StateButton.class);
        target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mTreeListView'", ListView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
        // RefreshLayout is an interface from the smartrefresh library, so the view with id
        // refreshLayout must implement it.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvWareBrand = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvWareBrand'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWareActivity3 target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the check above.
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity stops holding the
        // views once unbound; a field added to the constructor needs a matching line in this
        // method.
        target.parent = null;

        target.mHeadLeft = null;
        target.mHeadLeft2 = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mHeadRight3 = null;
        target.mTvHeadLeft2 = null;
        target.mTvHeadTitle = null;
        target.mIvHeadRight = null;
        target.mIvHeadRight2 = null;
        target.mIvHeadRight3 = null;

        target.mEtSearch = null;
        target.mViewSearch = null;
        target.mViewScreen = null;

        target.mViewWareTypeWareBrand = null;
        target.mTvWareTypeWareBrand = null;

        target.mTvSum = null;
        target.mTvStorage0 = null;
        target.mTvConfirm = null;
        target.mTvAddWareModelChange = null;
        target.mSbCloseLeft = null;
        target.mTreeListView = null;
        target.mRvRight = null;
        target.mRefreshLayout = null;

        target.mRvWareBrand = null;

    }
}
