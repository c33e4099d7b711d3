/*
 * Second step of a password reset: it shows the phone number passed in the "phone" extra, checks
 * that the two new-password fields are non-empty and equal, and posts the MD5 of the new password
 * with the stored token and that mobile. A successful JSON reply is copied into SPUtils as the
 * logged-in session. The code then queues a JPush alias for the returned mobile through mHandler,
 * records the mobile in the local "other" table and opens MainActivity. Each password field has a
 * clear button that shows only while its field is focused and non-empty.
 */
package com.talvatec.cnlife.base;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.torlelio.utils.MD5;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget_psw_next_Activity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {
	private EditText et_psw2;
	private EditText et_psw;
	private View tv_psw_clean;
	private TextView et_username;
	private View iv_relname_clean;
	private SQLiteDatabase db;
	private String phone;
	private String psw;
	private Cursor cursor;
	private boolean pswfocus;
	private boolean psw2Focus;
	/**
	 * What identifies alias requests on mHandler, both the first send from returnJsonResult and
	 * the delayed retries.
	 */
	private static final int MSG_SET_ALIAS = 1001;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				// 调用 JPush 接口来设置别名。
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;
			}
		}
	};
	/**
	 * On code 6002 it re-queues the same alias after 10 seconds (1000 * 10 ms), so setting the
	 * alias repeats for as long as that code comes back; every other code ends the attempt without
	 * further action.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 6002:

				mHandler.sendMessageDelayed(
						mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
				break;
			default:

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psw_next_);
		// Null if the intent has no "phone" extra; it is shown in et_username, and the mobile
		// field of the request is read back from that view.
		phone = getIntent().getStringExtra("phone");
		initUI();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initUI() {

		db = CloudLifeApplication.getDB();
		findViewById(R.id.comm_back).setOnClickListener(this);
		et_username = (TextView) findViewById(R.id.et_username);
		tv_psw_clean = findViewById(R.id.tv_psw_clean);
		tv_psw_clean.setOnClickListener(this);
		iv_relname_clean = findViewById(R.id.iv_relname_clean);
		iv_relname_clean.setOnClickListener(this);
		et_username.setText(phone);
		et_psw2 = (EditText) findViewById(R.id.et_psw2);
		et_psw2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Visibility changes only while the field has focus, so text set while unfocused
				// never reveals the button; the focus listener sets psw2Focus and handles showing
				// on focus.
				if (psw2Focus) {
					if (TextUtils.isEmpty(s)) {
						iv_relname_clean.setVisibility(View.INVISIBLE);
					} else {
						iv_relname_clean.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		et_psw2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText edit = (EditText) v;
				String str = edit.getText().toString().trim();
				if (hasFocus) {
					if (!TextUtils.isEmpty(str)) {
						iv_relname_clean.setVisibility(View.VISIBLE);
					}
				} else {
					// Losing focus always hides the button, whatever the text, so at most the
					// focused field shows its clear button.
					iv_relname_clean.setVisibility(View.INVISIBLE);
				}
				psw2Focus = hasFocus;
			}
		});
		et_psw = (EditText) findViewById(R.id.et_psw);
		et_psw
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (pswfocus) {
							if (TextUtils.isEmpty(s)) {
								tv_psw_clean.setVisibility(View.INVISIBLE);
							} else {
								tv_psw_clean.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		et_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				EditText edit = (EditText) v;
				String str = edit.getText().toString().trim();
				if (hasFocus) {
					if (!TextUtils.isEmpty(str)) {
						tv_psw_clean.setVisibility(View.VISIBLE);
					}
				} else {
					tv_psw_clean.setVisibility(View.INVISIBLE);
				}

				pswfocus = hasFocus;

			}
		});

		findViewById(R.id.bt_commit).setOnClickListener(this);

		// Touching the layout hides the soft keyboard; returning false leaves the touch unconsumed
		// so other handlers still get it.
		findViewById(R.id.ll_touch).setOnTouchListener(
				new Forget_psw_next_Activity.OnTouch());

	}

	private class OnTouch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MyUtils.hideIMM(v);
			return false;
		}

	}

	@SuppressLint("NewApi")
	private void setPSW() {
		// Stored in the field, not a local, because returnJsonResult later saves this same value
		// under "psw".
		psw = et_psw.getText().toString().trim();
		if (TextUtils.isEmpty(psw)) {
			ToastUtils.showCustomToast("新密码不能为空");
			return;
		}
		String psw2 = et_psw2.getText().toString().trim();
		if (TextUtils.isEmpty(psw2)) {
			ToastUtils.showCustomToast("请再次输入新密码");
			return;
		}
		if (!psw.equals(psw2)) {
			ToastUtils.showCustomToast("两次输入密码不一致");
			return;
		}
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("mobile", et_username.getText().toString());
		// Only the MD5 hex of the trimmed password goes into the request.
		creat.pS("newpwd", MD5.hex_md5(psw));
		// This activity is passed as the OnJsonResultListener; returnJsonResult does not check the
		// tag 1.
		creat.post("http://server.example:8081/cnlife/web/changepwdTo", this, 1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commit:
			this.setPSW();
			break;
		// iv_relname_clean belongs to the confirm field et_psw2, and tv_psw_clean to et_psw.
		case R.id.iv_relname_clean:
			et_psw2.setText("");
			break;
		case R.id.comm_back:
			finish();
			break;
		case R.id.tv_psw_clean:
			et_psw.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Upserts a row in "other" keyed by rememberpsw = the stored memberMobile, setting val to "0":
	 * an existing row is updated, otherwise one is inserted. It must run after memberMobile has
	 * been saved from the reply, or it would use the previous mobile.
	 */
	private void isRememberPswToDB() {
		cursor = db.query("other", null, "rememberpsw=?",
				new String[] { String.valueOf(SPUtils.getSValues("memberMobile")) }, null,
				null, null);
		if (cursor.moveToFirst()) {
			db.execSQL(
					"UPDATE other SET val=? "
							+ " WHERE rememberpsw=?",
							new String[] { "0",
									SPUtils.getSValues("memberMobile") });
		} else {
			ContentValues values = new ContentValues();
			values.put("val", "0");
			values.put("rememberpsw", SPUtils.getSValues("memberMobile"));
			db.insert("other", null, values);
		}
		cursor.close();

	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is dropped with no message. A missing or mistyped key throws
		// JSONException, which ends in the "获取数据失败" toast; values already written to SPUtils
		// before that key stay written.
		if (!MyUtils.isEmptyString(json)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				boolean b = jsonObject.getBoolean("state");
				if (b) {
					SPUtils.setValues("token", jsonObject.getString("token"));
					SPUtils.setValues("memId", jsonObject.getString("memId"));
					SPUtils.setValues("iscreat",
							jsonObject.getString("isUnitmng"));
					SPUtils.setValues("memberHead",
							jsonObject.getString("memberHead"));
					SPUtils.setValues("username",
							jsonObject.getString("memberNm"));
					SPUtils.setValues("psw", psw);
					String datasource = jsonObject.getString("datasource");
					if (MyUtils.isEmptyString(datasource)) {
						SPUtils.setValues("datasource",  "");
					} else {
						SPUtils.setValues("datasource", datasource);
					}
					SPUtils.setValues("memberMobile",
							jsonObject.getString("memberMobile"));

					// app登录成功之后设置jpush
					SPUtils.setBoolean("islogin", true);
					// The alias goes through the handler so that the 6002 retry in mAliasCallback
					// can reuse the same message path.
					mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
							jsonObject.getString("memberMobile")));
					isRememberPswToDB();

					Intent intent = new Intent(Forget_psw_next_Activity.this,
							MainActivity.class);
					startActivity(intent);
					// Finishing removes this screen, so Back from MainActivity does not return to
					// the reset form.
					finish();

				} else {
					ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
				}
			} catch (JSONException e) {

				ToastUtils.showCustomToast("获取数据失败");
			}

		}
	}
}
