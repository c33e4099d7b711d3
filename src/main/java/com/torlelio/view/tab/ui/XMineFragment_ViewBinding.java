/*
 * Binds views from a fragment's layout into the fields of an XMineFragment and sends taps on six
 * of them to its OnClick method, then undoes both in unbind. The constructor finds each view by
 * resource id under the source view, casts it where a type is needed, and stores it on the target.
 * It also keeps the six clickable views in its own fields so unbind can later remove their
 * listeners. Each tap goes through a DebouncingOnClickListener, which ignores repeated taps in
 * quick succession. unbind may run only once; a second call throws.
 */
package com.torlelio.view.tab.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

public class XMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the bindings as already released.
     */
    private XMineFragment target;

    /**
     * These are kept apart from the target's fields because unbind clears those first but still
     * needs these views to remove their listeners; the last four have no field on the target at
     * all.
     */
    private View versionClickView;
    private View codeClickView;
    private View userClickView;
    private View feedbackClickView;
    private View settingClickView;
    private View pcTipClickView;

    @UiThread
    public XMineFragment_ViewBinding(final XMineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mIvVersionNew = Utils.findRequiredViewAsType(source, R.id.iv_version_new, "field 'mIvVersionNew'", ImageView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mViewVersion = Utils.findRequiredView(source, R.id.view_version, "field 'mViewVersion' and method 'OnClick'");
        versionClickView = target.mViewVersion;
        versionClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // This view is fetched untyped first and then cast, because the same view also gets the
        // click listener below.
        target.mIvCode = Utils.castView(Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'OnClick'"), R.id.iv_code, "field 'mIvCode'", ImageView.class);
        codeClickView = target.mIvCode;
        codeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvCompanyOpenVersion = Utils.findRequiredViewAsType(source, R.id.tv_company_open_version, "field 'mTvCompanyOpenVersion'", TextView.class);

        // Only the click is bound here; the target gets no field for this view.
        userClickView = Utils.findRequiredView(source, R.id.view_user, "method 'OnClick'");
        userClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        feedbackClickView = Utils.findRequiredView(source, R.id.view_feedback, "method 'OnClick'");
        feedbackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        settingClickView = Utils.findRequiredView(source, R.id.view_setting, "method 'OnClick'");
        settingClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        pcTipClickView = Utils.findRequiredView(source, R.id.iv_pc_tip, "method 'OnClick'");
        pcTipClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XMineFragment target = this.target;
        // Makes unbind fail loudly rather than clear a fragment's fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mIvVersionNew = null;
        target.mTvVersion = null;
        target.mViewVersion = null;
        target.mIvCode = null;
        target.mTvCompanyOpenVersion = null;

        // Removing the listeners releases the anonymous classes that capture the fragment, so the
        // views no longer keep it reachable.
        versionClickView.setOnClickListener(null);
        versionClickView = null;
        codeClickView.setOnClickListener(null);
        codeClickView = null;
        userClickView.setOnClickListener(null);
        userClickView = null;
        feedbackClickView.setOnClickListener(null);
        feedbackClickView = null;
        settingClickView.setOnClickListener(null);
        settingClickView = null;
        pcTipClickView.setOnClickListener(null);
        pcTipClickView = null;
    }
}
