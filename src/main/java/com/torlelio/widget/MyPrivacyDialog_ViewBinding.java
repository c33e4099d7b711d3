/*
 * Fills MyPrivacyDialog's annotated view fields by looking up each id in a source view, and clears
 * them again in unbind. The one-argument constructor uses the dialog window's decor view as the
 * source.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyPrivacyDialog_ViewBinding implements Unbinder {
    private MyPrivacyDialog target;

    @UiThread
    public MyPrivacyDialog_ViewBinding(MyPrivacyDialog target) {
        // The decor view only holds the dialog's views once the content is set, so this
        // constructor relies on that having happened.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPrivacyDialog_ViewBinding(MyPrivacyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming
        // the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTvUrl'", TextView.class);
        target.mViewCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mViewCancel'");
        target.mViewOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mViewOk'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MyPrivacyDialog target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw rather than
        // fail silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvUrl = null;
        target.mViewCancel = null;
        target.mViewOk = null;
    }
}
