/*
 * One edit screen updates either a group's name or its description, chosen by the "isupname"
 * extra: "1" selects the name and any other value selects the description. The trimmed input is
 * sent as that single field to updateGroup. On success the screen sets result 111 and, for a name
 * change, broadcasts the new title with action com.sxkj.cloud.upinfor before closing.
 */
package com.talvatec.cnlife.workergroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDateGroupNameActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener, View.OnClickListener{

	private String title;
	private TextView tv_title;
	private EditText et_update;
	private String isupname;
	private String groupid;
	/**
	 * Last trimmed input, kept so returnJsonResult can put it into the broadcast.
	 */
	private String trim;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_up_date_group_name);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		isupname = intent.getStringExtra("isupname");
		groupid = intent.getStringExtra("groupid");
		initUI();
	}

	private void initUI() {
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bt_cancle).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_update = (EditText) findViewById(R.id.et_update);
		tv_title.setText(title);
	}
	
	/**
	 * Empty arguments are left out of the request, so upDate(name, "") sends only groupNm and
	 * upDate("", desc) sends only groupDesc.
	 */
	private void upDate(String groupNm, String groupDesc) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("groupId", groupid);
		if (!MyUtils.isEmptyString(groupNm)) {
			creat.pS("groupNm", groupNm);	
		}
		if(!MyUtils.isEmptyString(groupDesc)){
			creat.pS("groupDesc", groupDesc);
		}
		creat.post("http://www.app-server.example:8081/cnlife/web/updateGroup", UpDateGroupNameActivity.this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if(MyUtils.isEmptyString(json))return;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getBoolean("state")){
				setResult(111);
				// Only a name edit broadcasts; the new title travels in the "grouptitle" extra.
				if("1".equals(isupname)){
					Intent intent = new Intent();
					intent.putExtra("grouptitle", trim);
					intent.setAction("com.sxkj.cloud.upinfor");
					sendBroadcast(intent);
				}
				finish();
			}else{
				ToastUtils.showCustomToast("操作失败！");
			}
		} catch (JSONException e) {
			ToastUtils.showCustomToast("操作失败！");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancle:
			finish();
			break;
		case R.id.bt_ok:
			// Input is trimmed first, so text made only of spaces counts as empty and is rejected.
			trim = et_update.getText().toString().trim();
			if(MyUtils.isEmptyString(trim)){
				ToastUtils.showCustomToast("内容不能为空");
				return;
			}
			if("1".equals(isupname)){
				upDate(trim, "");
			}else{
				upDate("", trim);			
			}
			break;

		default:
			break;
		}
		
	}

}
