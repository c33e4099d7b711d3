package com.torlelio.view.tab.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XMessageActivity_ViewBinding implements Unbinder {
    private XMessageActivity target;

    @UiThread
    public XMessageActivity_ViewBinding(XMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMessageActivity_ViewBinding(XMessageActivity target, View source) {
        this.target = target;

        target.mHead = Utils.findRequiredView(source, R.id.head, "field 'mHead'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mTvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'mTvHeadLeft'", TextView.class);
        target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
        target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHead = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mTvHeadLeft = null;
        target.mIvHeadLeft = null;
        target.mTvHeadRight = null;
        target.mIvHeadRight = null;
        target.mTvHeadRight2 = null;
        target.mIvHeadRight2 = null;
        target.mTvHeadTitle = null;
    }
}
