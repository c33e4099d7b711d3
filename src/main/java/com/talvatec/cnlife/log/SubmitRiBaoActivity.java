/*
 * Form for writing a report of kind tp. The four text fields are trimmed and posted with the saved
 * token to addReportURL under Constans.ROOTHOST. Only the work-content field is required; the
 * other three may be sent empty. The activity passes itself as the result listener, so the reply
 * is handled in returnJsonResult, which closes the screen on success and otherwise shows a toast.
 */
package com.talvatec.cnlife.log;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.model.BaseBean;
import com.talvatec.qiweibao.R;

/**
 * 写工作汇报：tp 1 日报，2 周报，3 月报；提交到与程序的写日志相同的接口
 */
public class SubmitRiBaoActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Report kind, read once from the intent extra "tp" with a default of 1. It is posted
	 * unchanged, even when it lies outside 1 to 3.
	 */
	private int tp;
	private EditText edit_gzNr, edit_gzZj, edit_gzJh, edit_gzBz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_submit_ribao);
		tp = getIntent().getIntExtra("tp", 1);
		String[] titles = {"写日报", "写周报", "写月报"};
		((TextView) findViewById(R.id.tv_title)).setText(titles[tp >= 1 && tp <= 3 ? tp - 1 : 0]);
		edit_gzNr = (EditText) findViewById(R.id.edit_gzNr);
		edit_gzZj = (EditText) findViewById(R.id.edit_gzZj);
		edit_gzJh = (EditText) findViewById(R.id.edit_gzJh);
		edit_gzBz = (EditText) findViewById(R.id.edit_gzBz);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			// Trimmed, so a field holding only spaces counts as empty and fails the check below.
			String gzNr = edit_gzNr.getText().toString().trim();
			if (MyUtils.isEmptyString(gzNr)) {
				ToastUtils.showCustomToast("请填写工作内容");
				return;
			}
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			creat.pS("tp", String.valueOf(tp));
			creat.pS("gzNr", gzNr);
			creat.pS("gzZj", edit_gzZj.getText().toString().trim());
			creat.pS("gzJh", edit_gzJh.getText().toString().trim());
			creat.pS("gzBz", edit_gzBz.getText().toString().trim());
			creat.post(Constans.ROOTHOST + "addReportURL", this, 1, this, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		// Parsed with fastjson into BaseBean. A null bean and a false state both keep the screen
		// open with the typed text, so the user can submit again.
		BaseBean bean = JSON.parseObject(json, BaseBean.class);
		if (bean != null && bean.isState()) {
			ToastUtils.showCustomToast("提交成功");
			finish();
		} else {
			ToastUtils.showCustomToast(bean == null ? "提交失败" : bean.getMsg());
		}
	}
}
