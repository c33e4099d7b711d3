/*
 * Edits one profile field. The intent gives the field name key, its current value and the screen
 * title. Saving posts the token plus one parameter, named by key, holding the trimmed text to
 * /cnlife/web/updateinfo. On a true "state" the activity sets result code 115 and finishes;
 * otherwise it shows the server's "msg".
 */
package com.talvatec.cnlife.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

/**
 * 修改个人资料的一项：key 为字段名，value 为原值，title 为标题；保存成功后返回 115（资料页重新读取）
 */
public class UpInforActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Used as the request parameter name, so the calling screen decides which field is updated. It
	 * comes straight from the "key" extra.
	 */
	private String key;
	private EditText edit_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_up_infor);
		key = getIntent().getStringExtra("key");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		edit_value = (EditText) findViewById(R.id.edit_name);
		edit_value.setText(getIntent().getStringExtra("value"));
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
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			// There is no empty check here, so a blank field is posted as the empty string.
			creat.pS(key, edit_value.getText().toString().trim());
			creat.post(Constans.ROOT + "/cnlife/web/updateinfo", this, 1, this, true);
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
		JSONObject object = JSON.parseObject(json);
		if (object.getBooleanValue("state")) {
			// Result code 115, not RESULT_OK, marks a saved change for the caller. Going back or a
			// failed save leaves the default result.
			setResult(115);
			finish();
		} else {
			ToastUtils.showCustomToast(object.getString("msg"));
		}
	}
}
