/*
 * Looks up a dialog's list view and cancel layout by resource id under a source view and stores
 * them in the dialog's fields; unbind clears those fields and the stored target.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyChooseWareModel1Dialog_ViewBinding implements Unbinder {
    private MyChooseWareModel1Dialog target;

    @UiThread
    public MyChooseWareModel1Dialog_ViewBinding(MyChooseWareModel1Dialog target) {
        // Searches the dialog window's decor view, so the dialog's window must exist before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChooseWareModel1Dialog_ViewBinding(MyChooseWareModel1Dialog target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bluetooth, "field 'mListView'", ListView.class);
        target.mLayoutCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mLayoutCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChooseWareModel1Dialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any second unbind call throw instead of silently
        // repeating.
        this.target = null;

        target.mListView = null;
        target.mLayoutCancel = null;
    }
}
