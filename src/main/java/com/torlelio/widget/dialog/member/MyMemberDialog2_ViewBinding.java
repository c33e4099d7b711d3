/*
 * Connects MyMemberDialog2 to its layout: it finds each required view by id, stores it in the
 * dialog's fields, and sends taps on the cancel, reset and OK views to the dialog's OnClick.
 * unbind reverses this by clearing the fields and listeners so the dialog stops holding the views,
 * and it may run only once per binding.
 */
package com.torlelio.widget.dialog.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class MyMemberDialog2_ViewBinding implements Unbinder {
    /**
     * Set while bound; unbind nulls it, which is how a second unbind is detected.
     */
    private MyMemberDialog2 target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View viewCancel;
    private View viewReset;
    private View viewOk;

    @UiThread
    public MyMemberDialog2_ViewBinding(MyMemberDialog2 target) {
        // Uses the dialog window's decor view as the root when no view is given; MyMemberDialog2
        // itself binds against its inflated layout, which reaches the two-argument constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMemberDialog2_ViewBinding(final MyMemberDialog2 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // or method in the message.
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'",
                SegmentTabLayout.class);
        target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_member, "field 'mViewChooseMember'");
        target.mViewCheckedMember = Utils.findRequiredView(source, R.id.view_checked_member, "field 'mViewCheckedMember'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'",
                EditText.class);
        target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'",
                StateButton.class);
        target.mLvTree = Utils.findRequiredViewAsType(source, R.id.tree_member, "field 'mLvTree'", ListView.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
        target.mRvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'mRvChecked'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
        viewCancel = view;
        // A debounced listener, so a rapid repeat tap is ignored; all three views call the same
        // OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_reset, "method 'OnClick'");
        viewReset = view;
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
        MyMemberDialog2 target = this.target;
        // A second unbind fails here instead of working on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTab = null;
        target.mViewChooseMember = null;
        target.mViewCheckedMember = null;
        target.mEtSearch = null;
        target.mSbSearch = null;
        target.mLvTree = null;
        target.mRvSearch = null;
        target.mRvChecked = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
