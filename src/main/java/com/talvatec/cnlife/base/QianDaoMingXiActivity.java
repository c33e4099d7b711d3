/*
 * Shows one check-in record. onCreate posts the token and the intent's "id" extra to the
 * checkinDetail endpoint. returnJsonResult then fills in the member, time, location and job
 * content from the reply's "data" object. Subclasses change only the heading, through title().
 */
package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

/**
 * 签到的明细：id 为签到的id，按id取签到的人、时间、地点和工作内容
 */
public class QianDaoMingXiActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_checkin_detail);
		((TextView) findViewById(R.id.tv_title)).setText(title());
		findViewById(R.id.iv_back).setOnClickListener(this);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// With no extras at all, the id sent is the empty string. If extras exist but lack "id",
		// String.valueOf turns the null into the text "null".
		creat.pS("id", String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("id")));
		creat.post(Constans.ROOT + "/cnlife/web/checkinDetail", this, 1, this, true);
	}

	//标题：外出详情沿用本页，只换标题
	protected String title() {
		return "考勤明细";
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply counts as a network failure. A reply with state false or no data object
		// shows a fetch error and leaves the fields as the layout set them.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		JSONObject object = JSON.parseObject(json);
		JSONObject data = object.getJSONObject("data");
		if (!object.getBooleanValue("state") || data == null) {
			ToastUtils.showCustomToast("获取数据失败");
			return;
		}
		((TextView) findViewById(R.id.tv_member)).setText(data.getString("memberNm"));
		((TextView) findViewById(R.id.tv_time)).setText(data.getString("checkTime"));
		((TextView) findViewById(R.id.tv_location)).setText(data.getString("location"));
		((TextView) findViewById(R.id.tv_content)).setText(data.getString("jobContent"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
