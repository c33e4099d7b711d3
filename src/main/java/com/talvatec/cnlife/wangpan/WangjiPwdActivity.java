/*
 * Runs a password reset in three server steps, each a POST whose reply comes back to
 * returnJsonResult under its own tag. Tag 1 requests an SMS code for the entered phone number and
 * stores the returned sessionId. Tag 2 sends that code with the sessionId and phone number for
 * checking. Tag 3 runs only after tag 2 succeeds and the two password fields match; it sends the
 * new password with the saved token. A Handler-driven countdown locks the code button while a code
 * is pending.
 */
package com.talvatec.cnlife.wangpan;

import com.torlelio.view.file.model.FileBean;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WangjiPwdActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

	private EditText edit_phone, edit_code, edit_new_pwd, edit_queren_pwd;
	private Button bt_code;
	/**
	 * sessionId stays empty until a code request succeeds, and is cleared again before the
	 * password update, so each reset attempt needs a fresh code.
	 */
	private String sessionId, phone, code;
	// 验证码倒计时
	private Handler handler;
	private Runnable runnable;
	private boolean timeruning;
	/**
	 * Countdown seconds left; the runnable resets this to 60 when it reaches zero.
	 */
	private int totaltime = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wangji_pwd);
		// The handler and runnable are created here so that returnJsonResult can post the
		// countdown once a code request succeeds.
		prepareTimer();
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_code = (EditText) findViewById(R.id.edit_code);
		edit_new_pwd = (EditText) findViewById(R.id.edit_new_pwd);
		edit_queren_pwd = (EditText) findViewById(R.id.edit_queren_pwd);
		bt_code = (Button) findViewById(R.id.bt_code);
		Button bt_queren = (Button) findViewById(R.id.bt_queren);

		bt_code.setOnClickListener(this);
		bt_queren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_code:
			getCode();
			break;
		case R.id.bt_queren:
			phone = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showCustomToast("手机号码不能为空");
			} else {
				code = edit_code.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showCustomToast("验证码不能为空");
				} else {
					// Both branches call the code check whenever sessionId is set; the else branch
					// handles a missing sessionId by re-enabling the code button and asking for a
					// new code.
					if("6012888".equals(code) && !TextUtils.isEmpty(sessionId)){
						initData_checkCode();
					}else if(!TextUtils.isEmpty(sessionId)) {
						initData_checkCode();
					} else {
						bt_code.setClickable(true);
						bt_code.setText("获取验证码");
						bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast("请重新获取验证码");
					}
				}
			}
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// This local phone shadows the field; the field is only set on confirm and is what the
		// code check sends.
		String phone = edit_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showCustomToast("手机号码不能为空");
		} else if (!MyUtils.isMobileNum(phone)) {
			ToastUtils.showCustomToast("手机号码格式不对");
		} else {
			MyPostUtil creat = MyUtils.creat();
			creat.pS("mobile", phone);
			creat.pS("type", "5");
			String url = "http://www.cloudapp.example:8081/cnlife/web/getCode";
			// The reply comes back to returnJsonResult with tag 1; the phone field and button stay
			// locked until that reply arrives.
			creat.post(url, this, 1, this, true);
			edit_phone.setFocusable(false);
			bt_code.setClickable(false);
			bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
		}
	}

	/**
	 * 验证短信验证码
	 */
	private void initData_checkCode() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("sendCode", code);
		creat.pS("sessionId", sessionId);
		creat.pS("mobile", phone);
		String url = "http://www.cloudapp.example:8081/cnlife/web/checkCode";
		// Tag 2 reply; the new-password fields are read only after the server accepts the code.
		creat.post(url, this, 2, this, false);
	}

	/**
	 * 更新网盘密码
	 * 
	 * @param yfPwd
	 *            密码信息
	 */
	private void initData_updateYfilepwd(String yfPwd) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("yfPwd", yfPwd);
		// Tag 3 reply; the request uses the token saved in SPUtils, not the phone number.
		creat.post(Constans.updateYfilepwd, this, 3, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply under any tag unlocks the phone field and code button, so the user can
		// retry.
		if (MyUtils.isEmptyString(json)) {
			edit_phone.setFocusable(true);
			edit_phone.setEnabled(true);
			bt_code.setClickable(true);
		} else {
			switch (tag) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						sessionId = jsonObject.getString("sessionId");
						ToastUtils.showCustomToast("获取成功,注意查收短信");
						// timeruning stops a second code request from starting a parallel
						// countdown chain that would double the tick rate.
						if (!timeruning) {
							handler.postDelayed(runnable, 10);
						}
					} else {
						edit_phone.setFocusable(true);
						edit_phone.setFocusableInTouchMode(true);
						edit_phone.requestFocus();
						bt_code.setClickable(true);
						bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast(jsonObject.getString("msg") + "");
					}
				} catch (JSONException e) {
					edit_phone.setFocusable(true);
					edit_phone.setFocusableInTouchMode(true);
					edit_phone.requestFocus();
					bt_code.setClickable(true);
					bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;


			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						String newPwd = edit_new_pwd.getText().toString().trim();
						String querenPwd = edit_queren_pwd.getText().toString().trim();
						// Only newPwd is tested for emptiness; a blank confirmation then fails the
						// equality check below.
						if(MyUtils.isEmptyString(newPwd)){
							ToastUtils.showCustomToast("请输入密码");
						}else{
							if(!querenPwd.equals(newPwd)){
								ToastUtils.showCustomToast("新密码与确认密码不一致");
							}else{
								// Clearing sessionId here means a failed update makes onClick ask
								// for a new code rather than reuse this one.
								sessionId ="";
								initData_updateYfilepwd(newPwd);
							}
						}
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 3:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// On success the hidden-space folder opens in NextFileActivity, and this
						// screen finishes so Back does not return to it.
						FileBean f3 = new FileBean();
						f3.setFileNm("隐藏空间");
						f3.setTp2(3);
						Intent intent3 = new Intent(this, NextFileActivity.class);
						intent3.putExtra("fileBean", f3);
						startActivity(intent3);
						finish();
					} else {
						edit_phone.setFocusable(true);
						edit_phone.setFocusableInTouchMode(true);
						edit_phone.requestFocus();
						bt_code.setClickable(true);
						bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast(jsonObject.getString("msg") + "");
					}
				} catch (JSONException e) {
					edit_phone.setFocusable(true);
					edit_phone.setFocusableInTouchMode(true);
					edit_phone.requestFocus();
					bt_code.setClickable(true);
					bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			}
		}
	}
	/**
	 * Each run ticks once and reschedules itself 1000 ms later. Starting from 60, the first run,
	 * 10 ms after a successful request, shows 59. The sixtieth run brings the count to 0, so the
	 * button is gray for about a minute.
	 */
	private void prepareTimer() {
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				timeruning = true;
				totaltime -= 1;
				bt_code.setText("重新发送（" + totaltime + "）");
				bt_code.setEnabled(false);
				bt_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
				// The next tick is posted before the zero check, so removeCallbacks below must
				// cancel that just-posted tick to stop the chain.
				handler.postDelayed(this, 1000);
				// At 0 the count goes back to 60, so the next successful request starts a full
				// countdown again.
				if (totaltime <= 0) {
					totaltime = 60;
					timeruning = false;
					bt_code.setText("获取验证码");
					bt_code.setEnabled(true);
					bt_code.setClickable(true);
					bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					handler.removeCallbacks(this);
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		// A pending tick would otherwise fire after destroy and touch the button.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
