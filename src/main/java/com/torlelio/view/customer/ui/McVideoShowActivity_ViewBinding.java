/*
 * Binds the title and back views of McVideoShowActivity by id and clears them on unbind. A missing
 * view, or a title view that is not a TextView, throws IllegalStateException naming the field. The
 * activity looks up its player, buttons and progress views itself, so this binding does not touch
 * them. Unbinding may run only once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class McVideoShowActivity_ViewBinding implements Unbinder {
    private McVideoShowActivity target;

    @UiThread
    public McVideoShowActivity_ViewBinding(McVideoShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public McVideoShowActivity_ViewBinding(McVideoShowActivity target, View source) {
        this.target = target;

        target.mtvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mtvHead'", TextView.class);
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    }

    @Override
    @CallSuper
    public void unbind() {
        McVideoShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvHead = null;
        target.mHeadLeft = null;
    }
}
