/*
 * ButterKnife binding for StkCheckTabMultipleFragment. The constructor looks up five views in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears them again. One
 * binding object serves one target and can be unbound only once.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StkCheckTabMultipleFragment_ViewBinding implements Unbinder {
    private StkCheckTabMultipleFragment target;

    @UiThread
    public StkCheckTabMultipleFragment_ViewBinding(StkCheckTabMultipleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when a view id is missing or
        // has another type. A layout change therefore shows up at bind time instead of as a null
        // field later.
        target.mTvStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_end_time, "field 'mTvStartEndTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mSbBottom1 = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.sb_bottom_1, "field 'mSbBottom1'", StateButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StkCheckTabMultipleFragment target = this.target;
        // A second unbind throws, because the target reference is cleared here before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStartEndTime = null;
        target.mTvStatus = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mSbBottom1 = null;
    }
}
