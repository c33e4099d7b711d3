/*
 * Binds MyPictureDialog's three view fields by id from a source view and clears them again on
 * unbind. The one-argument constructor uses the dialog window's decor view as the source. The
 * findRequired lookups fail when an id is missing, and the typed ones also fail when the view has
 * the wrong class.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyPictureDialog_ViewBinding implements Unbinder {
    private MyPictureDialog target;

    @UiThread
    public MyPictureDialog_ViewBinding(MyPictureDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPictureDialog_ViewBinding(MyPictureDialog target, View source) {
        this.target = target;

        target.mViewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mViewCancel'");
        target.mViewPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mViewPicture'", ImageView.class);
        target.mViewTip = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mViewTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPictureDialog target = this.target;
        // Binding works for a single unbind: target is nulled on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewCancel = null;
        target.mViewPicture = null;
        target.mViewTip = null;
    }
}
