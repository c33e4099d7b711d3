/*
 * Shares a web address into a group as a post, with an optional description, and is opened from
 * the compose screen with the same groupid and groupname extras. The address is typed into the
 * title field, checked for presence and format, and then posted with no files. On success it
 * closes itself and the compose screen and asks the group feed to reload.
 */
package com.talvatec.cnlife.workergroup;

import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.torlelio.view.chat.group.ui.GroupDongtaiActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUrlActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {
	private EditText et_biaoti;
	private EditText et_neirong;
	private InputMethodManager imm;
	private String groupid;
	private String groupname;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_post_url);
		imm = CloudLifeApplication.getImm();
		Intent intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		groupname = intent.getStringExtra("groupname");
		initUI();
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		TextView comm_title = (TextView) findViewById(R.id.comm_title);
		comm_title.setText(groupname);
		TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
		tv_top_right.setOnClickListener(this);
		tv_top_right.setText("发布");

		et_biaoti = (EditText) findViewById(R.id.et_biaoti);
		et_biaoti.setOnFocusChangeListener(new EditTextCleanHintListener());
		et_neirong = (EditText) findViewById(R.id.et_neirong);
		et_neirong.setOnFocusChangeListener(new EditTextCleanHintListener());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		
		case R.id.tv_top_right:
			publish();
			break;

		default:
			break;
		}

	}

	/**
	 * The address must be non-empty and pass MyUtils.isURL, or a toast is shown and nothing is
	 * sent. The request uses tpType "2" and publishTp "1", and the description goes in only when
	 * it is non-empty.
	 */
	private void publish() {
		String biaoti = et_biaoti.getText().toString();
		String neirong = et_neirong.getText().toString();
		if (TextUtils.isEmpty(biaoti)) {
			ToastUtils.showCustomToast("网址不能为空！");
			return;
		}
		if(!MyUtils.isURL(biaoti)){
			ToastUtils.showCustomToast("网址格式错误，请修改。");
			return;
		}
		MyPostUtil creat = MyUtils.creat();
		if (!TextUtils.isEmpty(neirong)) {
			creat.pS("topiContent", neirong);
		}
		creat.pS("tpType", "2");
		creat.pS("tpId", groupid);
		creat.pS("url", biaoti);
		creat.pS("publishTp", "1");
		creat.pS("token", SPUtils.getTK());
		creat.post("http://www.app-server.example:8081/cnlife/web/addTopic", ShareUrlActivity.this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is ignored without any message.
		if (MyUtils.isEmptyString(json))
			return;
		switch (tag) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(json);
				// On success, finishes the screen returned by PublishPostActivity.getInstance and
				// refreshes the one from GroupDongtaiActivity.getInstance, so both static
				// accessors must return live screens. A false state shows the server's "msg", and
				// malformed JSON gives a generic failure toast.
				if (jsonObject.getBoolean("state")) {
					ToastUtils.showCustomToast("发布成功！");
					Constans.publish_pics.clear();
					setResult(106);
					PublishPostActivity.getInstance().finish();
					GroupDongtaiActivity.getInstance().refreshData();
					finish();
				}else{
					ToastUtils.showCustomToast("发布失败！"+jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("发布失败！");
			}
			break;

		default:
			break;
		}

	}

}
