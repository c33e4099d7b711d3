/*
 * Connects a FileShowUploadActivity's view fields to the views in its layout, and later detaches
 * them. Construction looks up each id under a root view and writes the result straight into the
 * activity's fields. The activity's content must therefore already be set, because every lookup is
 * required and fails on a missing id.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class FileShowUploadActivity_ViewBinding implements Unbinder {
	private FileShowUploadActivity target;

	@UiThread
	public FileShowUploadActivity_ViewBinding(FileShowUploadActivity target) {
		// Uses the window's decor view as the search root, so any view in the activity's content
		// hierarchy can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FileShowUploadActivity_ViewBinding(FileShowUploadActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_upload_recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
		target.llBack = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'llBack'", LinearLayout.class);
		// rightView and leftView3 are looked up as plain View, so no type check is done for them.
		target.rightView = Utils.findRequiredView(source, R.id.head_right, "field 'rightView'");
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvRight'", TextView.class);
		target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'tvRight2'", TextView.class);
		target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start_upload, "field 'llStart'", LinearLayout.class);
		target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_upload, "field 'tvStart'", TextView.class);
		target.leftView3 = Utils.findRequiredView(source, R.id.head_left3, "field 'leftView3'");
		target.tvHeadLeft3 = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left3, "field 'tvHeadLeft3'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FileShowUploadActivity target = this.target;
		// A second call throws here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field lets the activity drop its references to the views once unbound.
		target.recyclerView = null;
		target.mTvHeadTitle = null;
		target.llBack = null;
		target.rightView = null;
		target.tvRight = null;
		target.tvRight2 = null;
		target.llStart = null;
		target.tvStart = null;
		target.leftView3 = null;
		target.tvHeadLeft3 = null;
	}
}
