/*
 * Wires MySortOutDialog to its layout: three fields are looked up by id, and the cancel and OK
 * views get click listeners that forward to the dialog's OnClick. The two clickable views are
 * remembered so unbind can detach their listeners as well as clear the fields.
 */
package com.torlelio.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class MySortOutDialog_ViewBinding implements Unbinder {
    private MySortOutDialog target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View viewCancel;
    private View viewOk;

    @UiThread
    public MySortOutDialog_ViewBinding(MySortOutDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySortOutDialog_ViewBinding(final MySortOutDialog target, View source) {
        this.target = target;

        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
        target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_out, "field 'mViewChooseMember'");
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
        viewCancel = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap does not run OnClick twice; both buttons share the one OnClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_ok, "method 'OnClick'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySortOutDialog target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTab = null;
        target.mViewChooseMember = null;
        target.mRvSearch = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
