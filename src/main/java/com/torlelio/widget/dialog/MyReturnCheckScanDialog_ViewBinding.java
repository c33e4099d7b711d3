/*
 * Finds MyReturnCheckScanDialog's four views by id in the source view, or in the dialog window's
 * decor view when the one-argument constructor is used, and nulls them again on unbind.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyReturnCheckScanDialog_ViewBinding implements Unbinder {
    private MyReturnCheckScanDialog target;

    @UiThread
    public MyReturnCheckScanDialog_ViewBinding(MyReturnCheckScanDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReturnCheckScanDialog_ViewBinding(MyReturnCheckScanDialog target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
        // Required even though the dialog only ever hides it, so the layout must still contain
        // view_reset or this lookup fails.
        target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
        target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReturnCheckScanDialog target = this.target;
        // Binding works for a single unbind: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mViewCancel = null;
        target.mViewReset = null;
        target.mViewOk = null;
    }
}
