/*
 * Binds the views of an AuditTabCommonFragment layout into the fragment's fields and clears them
 * on unbind. Its one constructor takes the fragment and the root view to search, so the caller
 * must pass the inflated fragment view. Then unbind nulls the same fields and target, and throws
 * if called a second time.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

/**
 * 类描述:AuditTabCommonFragment 的视图绑定
 */
public class AuditTabCommonFragment_ViewBinding implements Unbinder {

    private AuditTabCommonFragment target;

    /**
     * Each required lookup throws IllegalStateException, with the field string in its message, if
     * its id is absent under source or the view has the wrong class.
     */
    @UiThread
    public AuditTabCommonFragment_ViewBinding(AuditTabCommonFragment target, View source) {
        this.target = target;
        target.mCommonTabLayout=Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mRlSearch=Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
        target.mEtSearch=Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // mIvSearch is typed TextView, so the view with id iv_search must be a TextView or a
        // subclass of one.
        target.mIvSearch=Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", TextView.class);
        // Resolved through the com.zenmelio.cashier R class rather than the app's, so the id must
        // exist in that module's resources.
        target.mTvStartEndTime=Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_start_end_time, "field 'mTvStartEndTime'", TextView.class);
        target.mTvSearch=Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.recyclerView_common, "field 'mRecyclerView'", RecyclerView.class);
        // RefreshLayout is an interface, so the type check passes only if the view found under
        // this id implements it.
        target.mRefreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout_common, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditTabCommonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the same eight fields the constructor set; keep both lists in step.
        target.mCommonTabLayout = null;
        target.mRlSearch = null;
        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mTvStartEndTime = null;
        target.mTvSearch = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
