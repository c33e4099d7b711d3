/*
 * Binds the three view fields of MySearchWareByTableDialog to views looked up by id, and clears
 * them again on unbind.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MySearchWareByTableDialog_ViewBinding implements Unbinder {
    private MySearchWareByTableDialog target;

    @UiThread
    public MySearchWareByTableDialog_ViewBinding(MySearchWareByTableDialog target) {
        // With no explicit root, lookups start at the dialog window's decor view, so the dialog's
        // content must already be in the window or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySearchWareByTableDialog_ViewBinding(MySearchWareByTableDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another type; the quoted string is used only in that message.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_search_goods, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySearchWareByTableDialog target = this.target;
        // A second unbind is rejected; clearing target first makes this binder single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mListView = null;
    }
}
