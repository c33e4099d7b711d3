/*
 * First step of a password reset. The user enters a phone number and requests an SMS code (tag 2);
 * the server returns a sessionId, and a 60-second countdown then blocks the code button. Next
 * sends the code, the sessionId and the phone number for checking (tag 1). On success it clears
 * sessionId and opens Forget_psw_next_Activity with the phone number. prepareTimer runs before
 * initUI so that the handler and runnable exist for onDestroy and for returnJsonResult.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;

import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class Forget_psw_Activity extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {
	private View iv_name_clean;
	private EditText et_phone;
	private EditText et_code;
	private Button bt_code;
	/**
	 * Set by the focus listener. The text watcher changes the clear icon only while the phone
	 * field has focus.
	 */
	private boolean telFocus;
	private String phone;
	private String code;
	/**
	 * Set from the getCode response and cleared after a successful check. When it is empty, Next
	 * asks the user to request a new code.
	 */
	private String sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psw_);
		prepareTimer();
		initUI();
	}

	@Override
	protected void onDestroy() {
		// Pending countdown ticks are removed so the runnable does not update the button after the
		// activity is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * 初始化布局
	 */
	private void initUI() {

		iv_name_clean = findViewById(R.id.iv_name_clean);
		iv_name_clean.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		// The prefill happens while telFocus is still false, so the text watcher leaves the clear
		// icon as it is.
		et_phone.setText(SPUtils.getSValues("memberMobile"));
		// 填充后的操作
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 填充时
				if (telFocus) {
					if (TextUtils.isEmpty(s)) {
						iv_name_clean.setVisibility(View.INVISIBLE);
					} else {
						iv_name_clean.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// 焦点发生变化时
		et_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText edit = (EditText) v;
				String str = edit.getText().toString().trim();

				// 得到焦点
				if (hasFocus) {
					if (!TextUtils.isEmpty(str))
						iv_name_clean.setVisibility(View.VISIBLE);
					// 失去焦点
				} else {
					iv_name_clean.setVisibility(View.INVISIBLE);
				}

				// The field's focus state is recorded after the icon has been updated for it.
				telFocus = hasFocus;
			}
		});
		et_code = (EditText) findViewById(R.id.et_code);
		bt_code = (Button) findViewById(R.id.bt_code);
		bt_code.setOnClickListener(this);
		findViewById(R.id.bt_next).setOnClickListener(this);

		findViewById(R.id.iv_back).setOnClickListener(this);
		// 软键盘自动隐藏
		findViewById(R.id.ll_touch).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyUtils.hideIMM(v);
				// Returning false leaves the touch unconsumed, so it still reaches other handlers.
				return false;
			}
		});

	}

	private Handler handler;
	private Runnable runnable;
	private int totaltime = 60;
	/**
	 * Prevents a second countdown chain from starting while one is already running.
	 */
	private boolean timeruning;

	private void prepareTimer() {
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				// The first tick runs 10 ms after a successful code request and shows 59, and
				// later ticks run every 1000 ms. On the tick that brings totaltime to 0, the
				// follow-up tick posted just before is removed, the count is reset to 60 and the
				// button is restored.
				timeruning = true;
				totaltime -= 1;
				bt_code.setText("重新发送（" + totaltime + "）");
				bt_code.setEnabled(false);
				bt_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
				// 一秒钟后再循环
				handler.postDelayed(this, 1000);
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

	/**
	 * 下一步
	 */
	private void next() {
		// Reads the phone, code and sessionId fields filled in by the Next click and by the
		// getCode response. The result comes back with tag 1.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("sendCode", code);
		creat.pS("sessionId", sessionId);
		creat.pS("mobile", phone);
		creat.post("http://www.server.example:8081/cnlife/web/checkCode", this, 1, this, true);
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// This local variable hides the phone field, so requesting a code does not change the
		// value that next() sends.
		String phone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showCustomToast("手机号码不能为空");
		} else if (!MyUtils.isMobileNum(phone)) {
			ToastUtils.showCustomToast("手机号码格式不对");
		} else {
			MyPostUtil creat = MyUtils.creat();
			creat.pS("mobile", phone);
			creat.pS("type", "4");
			// 获取验证码
			creat.post("http://www.server.example:8081/cnlife/web/getCode", this, 2, this, true);
			// 先不获取焦点
			et_phone.setFocusable(false);
			// 不能点击再次获取
			bt_code.setClickable(false);
			bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_name_clean:
			et_phone.setText("");
			break;
		case R.id.bt_code:
			getCode();
			break;

		case R.id.bt_next:// 下一步
			// Checks run in order: phone not empty, code not empty, then the fixed code, then
			// whether a sessionId exists.
			phone = et_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showCustomToast("手机号码不能为空");
			} else {
				code = et_code.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showCustomToast("验证码不能为空");
				} else {
					// A code equal to this fixed string is sent for checking even when no code has
					// been requested.
					if ("MASTER_CODE_PLACEHOLDER".equals(code)) {// 固定验证码，无需先获取短信
						next();
					} else if (TextUtils.isEmpty(sessionId)) {// 无验证码
						// With no sessionId, the button is reset so the user can request a code
						// again.
						bt_code.setClickable(true);
						bt_code.setText("获取验证码");
						bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast("请重新获取验证码");
					} else {
						next();
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// For any tag, an empty response restores the phone field and the code button.
		if (MyUtils.isEmptyString(json)) {
			// 可以获取焦点
			et_phone.setFocusable(true);
			et_phone.setFocusableInTouchMode(true);
			et_phone.setEnabled(true);
			bt_code.setClickable(true);
		} else
			switch (tag) {
			case 1: // 判断验证码
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						// Clearing sessionId means that returning to this screen requires a new
						// code before Next will send it.
						sessionId = "";
						Intent intent = new Intent(this, Forget_psw_next_Activity.class);
						intent.putExtra("phone", et_phone.getText().toString().trim());
						startActivity(intent);
					} else {
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 2: // 获取验证码
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("state")) {
						sessionId = jsonObject.getString("sessionId");
						ToastUtils.showCustomToast("获取成功,注意查收短信");
						// A new countdown starts only when none is running, so a repeated
						// successful request does not speed up the ticks.
						if (!timeruning) {
							handler.postDelayed(runnable, 10);
						}
					} else {
						// 可以获取焦点
						et_phone.setFocusable(true);
						et_phone.setFocusableInTouchMode(true);
						et_phone.requestFocus();

						bt_code.setClickable(true);
						bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast("" + jsonObject.getString("msg"));

					}
				} catch (JSONException e) {
					// 可以获取焦点
					et_phone.setFocusable(true);
					et_phone.setFocusableInTouchMode(true);
					et_phone.requestFocus();

					bt_code.setClickable(true);
					bt_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			default:
				break;
			}
	}
}
