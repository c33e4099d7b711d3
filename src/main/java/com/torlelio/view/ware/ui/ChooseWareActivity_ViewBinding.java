/*
 * Connects ChooseWareActivity's view fields to the views with matching ids in its layout, and
 * later clears them. One constructor searches the whole window. The other assigns every field from
 * a given root view, failing with the field's name if an id is absent. After unbind the activity
 * holds none of these views, and a second unbind throws.
 */
package com.torlelio.view.ware.ui;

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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class ChooseWareActivity_ViewBinding implements Unbinder {
    private ChooseWareActivity target;

    @UiThread
    public ChooseWareActivity_ViewBinding(ChooseWareActivity target) {
        // The window's decor view is the root of the whole activity, so every id below is searched
        // across all of its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWareActivity_ViewBinding(ChooseWareActivity target, View source) {
        // The target is kept so unbind can clear these same fields; a null target later marks the
        // bindings as already cleared.
        this.target = target;

        // findRequiredView gives a plain View, while findRequiredViewAsType also checks and casts
        // to the given class; the quoted field name only appears in the error raised when a lookup
        // fails.
        target.mViewWareTypeAndBrand = Utils.findRequiredView(source, R.id.view_ware_type_ware_brand, "field 'mViewWareTypeAndBrand'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        target.mHeadRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mHeadRight3'");
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mViewSearch = Utils.findRequiredView(source, R.id.sb_search, "field 'mViewSearch'");
        target.mTvStorage0 = Utils.findRequiredViewAsType(source, R.id.tv_storage_0, "field 'mTvStorage0'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_choose_shop, "field 'mTvConfirm'", TextView.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_choose_shop, "field 'mTvSum'", TextView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        // The field name and the id differ here (mLvLeft comes from lv_tree), so renaming that id
        // in the layout breaks this line, not one named after the field.
        target.mLvLeft = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLvLeft'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWareActivity target = this.target;
        // Checking before clearing makes a repeated unbind fail loudly instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the activity stops referencing
        // these views; any field added above must also be cleared in this list.
        target.mViewWareTypeAndBrand = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mHeadRight3 = null;
        target.mIvHeadRight = null;
        target.mIvHeadRight2 = null;
        target.mIvHeadRight3 = null;
        target.mTvHeadTitle = null;
        target.mEtSearch = null;
        target.mViewSearch = null;
        target.mTvStorage0 = null;
        target.mTvConfirm = null;
        target.mTvSum = null;
        target.mRvRight = null;
        target.mRefreshLayout = null;
        target.mLvLeft = null;
    }
}
