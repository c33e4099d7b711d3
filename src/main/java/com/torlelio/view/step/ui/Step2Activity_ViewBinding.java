/*
 * Binds views from a Step2Activity layout into the activity's fields and later releases them. The
 * constructor searches a root view for each resource id and assigns the view, cast to the expected
 * widget type. unbind clears those same fields again. The held target is the only state, and it
 * records whether the bindings are live, so construct once and call unbind at most once.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class Step2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so that a second unbind call can be detected.
     */
    private Step2Activity target;

    @UiThread
    public Step2Activity_ViewBinding(Step2Activity target) {
        // Searches from the window's decor view so that any view in the activity's hierarchy can
        // be found, including the header views; the content view must already be set, or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Step2Activity_ViewBinding(Step2Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message. A layout that lacks any one of these seventeen views stops binding at
        // that point.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        // This id comes from the dev.utils library's R class, not the app's, so the layout must
        // use that library's scrollView id.
        target.mScrollView = Utils.findRequiredViewAsType(source, dev.utils.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvCallOnDate = Utils.findRequiredViewAsType(source, R.id.tv_callOnDate, "field 'mTvCallOnDate'", TextView.class);
        target.mEtPophb = Utils.findRequiredViewAsType(source, R.id.edit_pophb, "field 'mEtPophb'", EditText.class);
        target.mEtCq = Utils.findRequiredViewAsType(source, R.id.edit_cq, "field 'mEtCq'", EditText.class);
        target.mEtWq = Utils.findRequiredViewAsType(source, R.id.edit_wq, "field 'mEtWq'", EditText.class);
        target.mRbWu = Utils.findRequiredViewAsType(source, R.id.rb_wu1, "field 'mRbWu'", RadioButton.class);
        target.mRbYou = Utils.findRequiredViewAsType(source, R.id.rb_you1, "field 'mRbYou'", RadioButton.class);
        target.mEtRemo1 = Utils.findRequiredViewAsType(source, R.id.edit_remo1, "field 'mEtRemo1'", EditText.class);
        target.mEtRemo2 = Utils.findRequiredViewAsType(source, R.id.edit_remo2, "field 'mEtRemo2'", EditText.class);
        target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
        target.mIvDelPic = Utils.findRequiredViewAsType(source, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
        target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'mRecyclerViewPic'", RecyclerView.class);
        target.mIvAddPic2 = Utils.findRequiredViewAsType(source, R.id.iv_add_pic2, "field 'mIvAddPic2'", ImageView.class);
        target.mIvDelPic2 = Utils.findRequiredViewAsType(source, R.id.iv_del_pic2, "field 'mIvDelPic2'", ImageView.class);
        target.mRecyclerViewPic2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic2, "field 'mRecyclerViewPic2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Step2Activity target = this.target;
        // Because the first call nulls target, a second call throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding drops its reference to the activity.
        this.target = null;

        // After unbind these fields are null, so the activity must not use them again.
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mScrollView = null;
        target.mTvCallOnDate = null;
        target.mEtPophb = null;
        target.mEtCq = null;
        target.mEtWq = null;
        target.mRbWu = null;
        target.mRbYou = null;
        target.mEtRemo1 = null;
        target.mEtRemo2 = null;
        target.mIvAddPic = null;
        target.mIvDelPic = null;
        target.mRecyclerViewPic = null;
        target.mIvAddPic2 = null;
        target.mIvDelPic2 = null;
        target.mRecyclerViewPic2 = null;
    }
}
