/*
 * Connects HelpMemberAddressActivity's annotated view fields to the views in its layout and clears
 * them again. Construction finds each view by id under the given root and assigns it to the
 * matching field. Binding fails if a view is absent or of the wrong type. unbind nulls the same
 * fields and may be called only once.
 */
package com.torlelio.view.help.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class HelpMemberAddressActivity_ViewBinding implements Unbinder {
	private HelpMemberAddressActivity target;

	@UiThread
	public HelpMemberAddressActivity_ViewBinding(HelpMemberAddressActivity target) {
		// With no explicit root, the activity window's decor view is searched, so the activity's
		// layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HelpMemberAddressActivity_ViewBinding(HelpMemberAddressActivity target, View source) {
		this.target = target;

		// findRequiredView throws an error naming the field when the id is not found under source;
		// the AsType variants also check the view's class.
		target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
		target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
		target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
		target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HelpMemberAddressActivity target = this.target;
		// A second unbind finds target already null and throws instead of passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the reference first means this binding no longer holds on to the activity.
		this.target = null;

		target.mViewLeft = null;
		target.mHeadRight = null;
		target.mTvHeadTitle = null;
		target.mIvHeadRight = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}
