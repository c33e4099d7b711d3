/*
 * Fills MySearchDeliveryDialog's seven annotated view fields from a source view by id, and nulls
 * them all in unbind. The one-argument constructor uses the dialog window's decor view as the
 * source, so the dialog's content must already be set. Each lookup throws if its view is missing,
 * and the typed lookups also throw if the view has the wrong class.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MySearchDeliveryDialog_ViewBinding implements Unbinder {
    private MySearchDeliveryDialog target;

    @UiThread
    public MySearchDeliveryDialog_ViewBinding(MySearchDeliveryDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySearchDeliveryDialog_ViewBinding(MySearchDeliveryDialog target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // The search box is checked as an EditText, not just a TextView, to match the field's
        // declared type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // The status row and the three button layouts are looked up as plain Views, so no cast
        // check is made for them.
        target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
        target.mLayoutReset = Utils.findRequiredView(source, R.id.layout_reset, "field 'mLayoutReset'");
        target.mLayoutOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mLayoutOk'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MySearchDeliveryDialog target = this.target;
        // A second call to unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to its views once the bindings are
        // released.
        target.mTvTime = null;
        target.mEtSearch = null;
        target.mViewStatus = null;
        target.mTvStatus = null;
        target.mLayoutCancel = null;
        target.mLayoutReset = null;
        target.mLayoutOk = null;
    }
}
