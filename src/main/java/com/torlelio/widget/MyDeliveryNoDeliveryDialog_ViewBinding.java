/*
 * Binds the no-delivery dialog's cancel and OK containers, its pick text view and its cover
 * checkbox by id, and clears them in unbind. The one-argument constructor looks these up under the
 * dialog window's decor view.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyDeliveryNoDeliveryDialog_ViewBinding implements Unbinder {
    private MyDeliveryNoDeliveryDialog target;

    @UiThread
    public MyDeliveryNoDeliveryDialog_ViewBinding(MyDeliveryNoDeliveryDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeliveryNoDeliveryDialog_ViewBinding(MyDeliveryNoDeliveryDialog target, View source) {
        this.target = target;

        target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
        target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
        // The typed lookups also cast the found view to TextView or CheckBox, and every lookup
        // throws when its id is missing from source.
        target.mTvUpdatePick = Utils.findRequiredViewAsType(source, R.id.tv_update_pick, "field 'mTvUpdatePick'", TextView.class);
        target.mCbCover = Utils.findRequiredViewAsType(source, R.id.cb_cover, "field 'mCbCover'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliveryNoDeliveryDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is already null at this point, a second unbind on the same object throws.
        this.target = null;

        target.mLayoutCancel = null;
        target.mLayoutOk = null;
        target.mTvUpdatePick = null;
        target.mCbCover = null;
    }
}
