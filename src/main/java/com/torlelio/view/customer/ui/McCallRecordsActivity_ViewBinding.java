/*
 * Attaches McCallRecordsActivity's view fields to the views with matching ids in its layout, and
 * clears them again. Construction must follow setting the activity's content, since every lookup
 * is required and fails when an id is absent or its view has the wrong type. unbind may be called
 * at most once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.torlelio.view.dialog.HorizontalListView;
import com.talvatec.qiweibao.R;

public class McCallRecordsActivity_ViewBinding implements Unbinder {
	private McCallRecordsActivity target;

	@UiThread
	public McCallRecordsActivity_ViewBinding(McCallRecordsActivity target) {
		// The decor view spans the whole window, so it serves as the search root for the content
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public McCallRecordsActivity_ViewBinding(McCallRecordsActivity target, View source) {
		this.target = target;

		target.tvCustomerMsg = Utils.findRequiredViewAsType(source, R.id.tv_customer_msg, "field 'tvCustomerMsg'", TextView.class);
		target.tvTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeLong'", TextView.class);
		// mHeadLeft, mHeadRight, mLayoutVoice, mLayoutPlayVoice and mLayoutDelVoice are held as
		// plain View, so their lookups skip the type check.
		target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
		target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
		target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
		target.mtvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mtvHeadRight'", TextView.class);
		target.mLayoutVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice'");
		target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", StateButton.class);
		target.mLayoutPlayVoice = Utils.findRequiredView(source, R.id.layout_play_voice, "field 'mLayoutPlayVoice'");
		target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
		target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
		target.mLayoutDelVoice = Utils.findRequiredView(source, R.id.layout_del_voice, "field 'mLayoutDelVoice'");
		target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'mEtBz'", EditText.class);
		// The layout's ll_tags view must be a HorizontalListView, and btn_voice a StateButton, or
		// the lookup fails.
		target.listView = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'listView'", HorizontalListView.class);
		target.btnTag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'btnTag'", Button.class);
		target.llAddRecord = Utils.findRequiredViewAsType(source, R.id.view_add_record, "field 'llAddRecord'", LinearLayout.class);
		target.expandableListView = Utils.findRequiredViewAsType(source, R.id.e_list, "field 'expandableListView'", ExpandableListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		McCallRecordsActivity target = this.target;
		// Because target is cleared before the fields, a repeat call fails here instead of
		// clearing the fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field lets the activity drop its references to the views after unbinding.
		target.tvCustomerMsg = null;
		target.tvTimeLong = null;
		target.mHeadLeft = null;
		target.mHeadRight = null;
		target.mTvHeadTitle = null;
		target.mtvHeadRight = null;
		target.mLayoutVoice = null;
		target.mBtnVoice = null;
		target.mLayoutPlayVoice = null;
		target.mIvVoice = null;
		target.mTvVoiceTime = null;
		target.mLayoutDelVoice = null;
		target.mEtBz = null;
		target.listView = null;
		target.btnTag = null;
		target.llAddRecord = null;
		target.expandableListView = null;
	}
}
