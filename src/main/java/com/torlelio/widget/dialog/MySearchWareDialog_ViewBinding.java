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

public class MySearchWareDialog_ViewBinding implements Unbinder {
    private MySearchWareDialog target;

    @UiThread
    public MySearchWareDialog_ViewBinding(MySearchWareDialog target) {
        // Binds against the window's decor view, so the dialog content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySearchWareDialog_ViewBinding(MySearchWareDialog target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_search_goods, "field 'mListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MySearchWareDialog target = this.target;
        // Unbinding twice throws, which makes a double release show up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mListView = null;
    }
}
