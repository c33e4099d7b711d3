/*
 * Connects MyShareOrderDialog's ivList and llList fields to their views by id and nulls them when
 * the dialog is unbound.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyShareOrderDialog_ViewBinding implements Unbinder {
    private MyShareOrderDialog target;

    @UiThread
    public MyShareOrderDialog_ViewBinding(MyShareOrderDialog target) {
        // Defaults the lookup root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShareOrderDialog_ViewBinding(MyShareOrderDialog target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a wrong view type stops binding with an
        // exception.
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_share_list, "field 'ivList'", ImageView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShareOrderDialog target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivList = null;
        target.llList = null;
    }
}
