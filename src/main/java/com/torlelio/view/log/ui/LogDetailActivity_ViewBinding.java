/*
 * Binds views in a LogDetailActivity layout to that activity's fields and routes clicks on the
 * send button to its onClick, then undoes both in unbind. The constructor looks up every view by
 * resource id under the source view and assigns it to a field before wiring the click. unbind may
 * run only once per binding; it clears each bound field and detaches the listener so the activity
 * stops holding those views.
 */
package com.torlelio.view.log.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;

public class LogDetailActivity_ViewBinding implements Unbinder {
    private LogDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it set on the send button.
     */
    private View view7f0a00ca;

    @UiThread
    public LogDetailActivity_ViewBinding(LogDetailActivity target) {
        // Searches from the window's decor view, so each id may sit anywhere in the activity's
        // content; the layout must already be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogDetailActivity_ViewBinding(final LogDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_huifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tv_huifu'", TextView.class);
        target.lv_huifu = Utils.findRequiredViewAsType(source, R.id.lv_huifu, "field 'lv_huifu'", ComputeHeightListView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_gzNr = Utils.findRequiredViewAsType(source, R.id.tv_gzNr, "field 'tv_gzNr'", TextView.class);
        target.tv_gzZj = Utils.findRequiredViewAsType(source, R.id.tv_gzZj, "field 'tv_gzZj'", TextView.class);
        target.tv_gzJh = Utils.findRequiredViewAsType(source, R.id.tv_gzJh, "field 'tv_gzJh'", TextView.class);
        target.tv_gzBz = Utils.findRequiredViewAsType(source, R.id.tv_gzBz, "field 'tv_gzBz'", TextView.class);
        target.tv_remo = Utils.findRequiredViewAsType(source, R.id.tv_remo, "field 'tv_remo'", TextView.class);
        target.tv_gzNr0 = Utils.findRequiredViewAsType(source, R.id.tv_gzNr0, "field 'tv_gzNr0'", TextView.class);
        target.tv_gzZj0 = Utils.findRequiredViewAsType(source, R.id.tv_gzZj0, "field 'tv_gzZj0'", TextView.class);
        target.tv_gzJh0 = Utils.findRequiredViewAsType(source, R.id.tv_gzJh0, "field 'tv_gzJh0'", TextView.class);
        target.tv_gzBz0 = Utils.findRequiredViewAsType(source, R.id.tv_gzBz0, "field 'tv_gzBz0'", TextView.class);
        target.tv_remo0 = Utils.findRequiredViewAsType(source, R.id.tv_remo0, "field 'tv_remo0'", TextView.class);
        target.rl_fujian = Utils.findRequiredViewAsType(source, R.id.rl_fujian, "field 'rl_fujian'", RelativeLayout.class);
        target.listview_fujian = Utils.findRequiredViewAsType(source, R.id.listview_fujian, "field 'listview_fujian'", ComputeHeightListView.class);
        // Only a plain View is needed here, because nothing but a click listener is attached to
        // it.
        view7f0a00ca = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so quick repeated taps reach onClick only once.
        view7f0a00ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.tv_huifu = null;
        target.lv_huifu = null;
        target.iv_head = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_gzNr = null;
        target.tv_gzZj = null;
        target.tv_gzJh = null;
        target.tv_gzBz = null;
        target.tv_remo = null;
        target.tv_gzNr0 = null;
        target.tv_gzZj0 = null;
        target.tv_gzJh0 = null;
        target.tv_gzBz0 = null;
        target.tv_remo0 = null;
        target.rl_fujian = null;
        target.listview_fujian = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        view7f0a00ca.setOnClickListener(null);
        view7f0a00ca = null;
    }
}
