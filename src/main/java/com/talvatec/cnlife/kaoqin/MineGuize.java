/*
 * Fetches the current user's attendance rule once on creation and writes its name, check days,
 * check times, address and earliest and latest check hours into read-only labels. initUI must run
 * before initdata, so the labels exist when the reply arrives in returnJsonResult under tag 1.
 * Three public methods open the time, address and advanced-setting screens.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.kaoqin.beans.MineGuizeDetailBean;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

/**
 * 考勤设置的我的规则 里面的 规则说明 列表
 */
public class MineGuize extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

	private TextView tv_guize_name, tv_weeks, tv_weeks_time, tv_address, tv_youxiaofanwei, tv_gaoji_shangban, tv_gaoji_xiaban;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_guize);
		initUI();
		initdata();
	}
	
	private  void initdata(){
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// Only the token is sent, and tag 1 is the only case returnJsonResult handles.
		creat.post(Constans.queryCheckRuleWebMy, this, 1, this, true);
	}

	private void initUI() {
		initHead();
		tv_guize_name = (TextView) findViewById(R.id.tv_guize_name);
		tv_weeks = (TextView) findViewById(R.id.tv_weeks);
		tv_weeks_time = (TextView) findViewById(R.id.tv_weeks_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_youxiaofanwei = (TextView) findViewById(R.id.tv_youxiaofanwei);
		tv_gaoji_shangban = (TextView) findViewById(R.id.tv_gaoji_shangban);
		tv_gaoji_xiaban = (TextView) findViewById(R.id.tv_gaoji_xiaban);
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("我的规则说明");
		tv_headRight.setText("保存");
		// The header's right text and image are hidden, so among the header views only the back
		// button has a case in onClick.
		tv_headRight.setVisibility(View.GONE);
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		}
	}

	// 规则修改时间
	public void setKaoqin_time(View view) {
		// A public void method taking a View is the signature layout onClick attributes need;
		// nothing in this class calls these three methods.
		Intent intent = new Intent(this, KaoqinTime.class);
		startActivity(intent);
	}

	// 规则编辑地址
	public void setKaoqin_address(View view) {
		Intent intent = new Intent(this, KaoqinAddress.class);
		startActivity(intent);
	}

	// 高级设置
	public void setKaoqin_gaojishezhi(View view) {
		Intent intent = new Intent(this, GaojiShezhi.class);
		startActivity(intent);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
		} else {
			switch (tag) {
			case 1:
				MineGuizeDetailBean parseObject = JSON.parseObject(json,MineGuizeDetailBean.class);
				if (parseObject != null) {
					// On success each shown field is rewritten, with an empty value clearing its
					// label so no stale text remains; on failure only the server message is shown.
					if (parseObject.isState()) {
						// 名称
						if (!MyUtils.isEmptyString(parseObject.getKqgjNm())) {
							tv_guize_name.setText(parseObject.getKqgjNm());
						}else{
							tv_guize_name.setText("");
						}
						// 周考勤天
						if (!MyUtils.isEmptyString(parseObject.getCheckWeeks())) {
							tv_weeks.setText(parseObject.getCheckWeeks());
						}else{
							tv_weeks.setText("");
						}
						// 考勤时间
						if (!MyUtils.isEmptyString(parseObject.getCheckTimes())) {
							tv_weeks_time.setText(parseObject.getCheckTimes());
						}else{
							tv_weeks_time.setText("");
						}
						// 考勤地址
						if (!MyUtils.isEmptyString(parseObject.getAddress())) {
							tv_address.setText(parseObject.getAddress());
						}else{
							tv_address.setText("");
						}
						// 最早考勤时间
						if (!MyUtils.isEmptyString(parseObject.getZzsbTime() + "")) {
							// The hours are wrapped in fixed text, e.g. zzsbTime 2 gives
							// 最早签到时间：上班前2小时.
							tv_gaoji_shangban.setText("最早签到时间："+ "上班前" + parseObject.getZzsbTime() + "小时");
						}else{
							tv_gaoji_shangban.setText("");
						}
						// 最晚考勤时间
						if (!MyUtils.isEmptyString(parseObject.getZwxbTime() + "")) {
							// The same pattern for zwxbTime, e.g. 3 gives 最晚签退时间：下班后3小时.
							tv_gaoji_xiaban.setText("最晚签退时间："+ "下班后" + parseObject.getZwxbTime() + "小时");
						}else{
							tv_gaoji_xiaban.setText("");
						}
					}else{
						ToastUtils.showCustomToast(parseObject.getMsg());
					}
				}
				break;
			}
		}
	}

}
