/*
 * Binds MyDeliverySendDeliveryDialog's six view fields by id inside a source view and clears them
 * in unbind. The one-argument constructor uses the dialog window's decor view as the source, and
 * the two-argument constructor uses the view it is given.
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

public class MyDeliverySendDeliveryDialog_ViewBinding implements Unbinder {
    private MyDeliverySendDeliveryDialog target;

    @UiThread
    public MyDeliverySendDeliveryDialog_ViewBinding(MyDeliverySendDeliveryDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeliverySendDeliveryDialog_ViewBinding(MyDeliverySendDeliveryDialog target, View source) {
        this.target = target;

        // Every lookup throws when its id is absent from source, so the layout has to provide all
        // six ids, the vehicle id included.
        target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
        target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
        target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
        // The vehicle view id is taken from com.zenmelio.cashier.R, while the other ids come from the
        // app's R.
        target.mTvVehicle = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
        target.mCbCoverDriver = Utils.findRequiredViewAsType(source, R.id.cb_cover_driver, "field 'mCbCoverDriver'", CheckBox.class);
        target.mCbCoverSaleOrder = Utils.findRequiredViewAsType(source, R.id.cb_cover_sale_order, "field 'mCbCoverSaleOrder'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliverySendDeliveryDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind throws instead of clearing the
        // fields twice.
        this.target = null;

        // Every field assigned in the constructor is reset to null here, so after unbind the
        // dialog no longer holds its views.
        target.mLayoutCancel = null;
        target.mLayoutOk = null;
        target.mTvDriver = null;
        target.mTvVehicle = null;
        target.mCbCoverDriver = null;
        target.mCbCoverSaleOrder = null;
    }
}
