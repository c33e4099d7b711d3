/*
 * Connects MyMemberDialog to its layout, looking up the tab bar, the two tab pages, the branch
 * tree, the search box and button, and both member lists by id and storing them in the dialog's
 * fields. The cancel, reset and OK views get listeners that all call the dialog's OnClick. unbind
 * undoes the wiring and may be called once.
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

public class MyMemberDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; nulled by unbind so a repeated unbind can be caught.
     */
    private MyMemberDialog target;

    /**
     * Held so unbind can remove the click listeners attached to these views.
     */
    private View viewCancel;
    private View viewReset;
    private View viewOk;

    @UiThread
    public MyMemberDialog_ViewBinding(MyMemberDialog target) {
        // Without an explicit root, lookups start from the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMemberDialog_ViewBinding(final MyMemberDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view is not of the requested
        // class, with the field name in the message.
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'",
                SegmentTabLayout.class);
        target.mViewChooseMember = Utils.findRequiredView(source, R.id.view_choose_member, "field 'mViewChooseMember'");
        target.mViewCheckedMember = Utils.findRequiredView(source, R.id.view_checked_member, "field 'mViewCheckedMember'");
        target.mLvTree = Utils.findRequiredViewAsType(source, R.id.tree_member, "field 'mLvTree'", ListView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'",
                EditText.class);
        target.mSbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mSbSearch'",
                StateButton.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
        target.mRvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'mRvChecked'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_cancel, "method 'OnClick'");
        viewCancel = view;
        // Debounced, so a quick second tap is dropped; the three buttons share one OnClick, which
        // tells them apart by view id.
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
        MyMemberDialog target = this.target;
        // Calling unbind twice is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTab = null;
        target.mViewChooseMember = null;
        target.mViewCheckedMember = null;
        target.mLvTree = null;
        target.mEtSearch = null;
        target.mSbSearch = null;
        target.mRvSearch = null;
        target.mRvChecked = null;

        // Detaching the listeners first means a later tap on these views no longer reaches the
        // dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
