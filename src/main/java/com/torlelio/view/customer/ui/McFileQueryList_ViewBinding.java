/*
 * Looks up the views of McFileQueryList's layout by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any root it is given. Either
 * way, all ten fields are set before the constructor returns. The binder holds the only link to
 * its target, and unbind can run only once per binding.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.torlelio.view.dialog.HorizontalListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class McFileQueryList_ViewBinding implements Unbinder {
    private McFileQueryList target;

    @UiThread
    public McFileQueryList_ViewBinding(McFileQueryList target) {
        // Searches the whole window, so the activity's layout must already be set, or every
        // required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public McFileQueryList_ViewBinding(McFileQueryList target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is not found
        // under source. The AsType variants also throw if the found view is not of the given
        // class.
        target.backView = Utils.findRequiredView(source, R.id.head_left, "field 'backView'");
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHead'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'llRight'", LinearLayout.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'imageViewRight'", ImageView.class);
        target.llRight2 = Utils.findRequiredViewAsType(source, R.id.head_right2, "field 'llRight2'", LinearLayout.class);
        target.imageViewRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'imageViewRight2'", ImageView.class);
        target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_view, "field 'horizontalListView'", HorizontalListView.class);
        target.mRefreshLayoutAll = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayoutAll'", RefreshLayout.class);
        target.mRvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'mRvAll'", RecyclerView.class);
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        McFileQueryList target = this.target;
        // A second call lands here, because the first call cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail fast instead of nulling the fields
        // twice.
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object lives
        // on.
        target.backView = null;
        target.tvHead = null;
        target.llRight = null;
        target.imageViewRight = null;
        target.llRight2 = null;
        target.imageViewRight2 = null;
        target.horizontalListView = null;
        target.mRefreshLayoutAll = null;
        target.mRvAll = null;
        target.mTlTab = null;
    }
}
