/*
 * Runs a registration screen: on create it prepares a resend countdown, binds the form, builds a
 * company-type popup and requests the type list, whose reply (tag 3) fills typeList for the popup.
 * Tapping the code button posts the phone number (tag 2); a successful reply stores sessionId and
 * starts a 60-second countdown on the button. Registering validates the form and posts it with the
 * MD5 of the password and that sessionId (tag 1), so a code must be fetched first. On success it
 * saves account data to SPUtils, queues a JPush alias, writes a remember-password row and opens
 * MainActivity.
 */
package com.talvatec.cnlife.base;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvatec.cnlife.application.CloudLifeApplication;
import com.torlelio.utils.MD5;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryGsTpLsBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// #注册页面
public class RegistActivity_2 extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

	/**
	 * handler and runnable drive the resend countdown: each run of runnable reposts itself one
	 * second later until totaltime reaches zero.
	 */
	private Handler handler;
	private Runnable runnable;
	/**
	 * Seconds left in the countdown; reset to 60 on the tick that reaches zero, so each countdown
	 * starts from 60.
	 */
	private int totaltime = 60;
	/**
	 * True from the first tick until the tick that ends the countdown; the code reply checks it so
	 * a second countdown is never started on top of a running one.
	 */
	private boolean timeruning;

	private EditText edit_gongsi, edit_lianxiren, edit_loginMM, edit_chongfuMM, edit_tel, edit_yanzm;
	private Button btn_code;
	private TextView tv_gongsiType;

	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * Delivers alias requests on the main thread; a MSG_SET_ALIAS message carries the alias string
	 * in obj.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				// 调用 JPush 接口来设置别名。
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
				break;
			}
		}
	};

	/**
	 * Only result 6002 is retried, reposting the alias JPush hands back; every other code, success
	 * included, is dropped, so retries go on for as long as 6002 keeps coming back.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 6002:
				// 超时，延迟 10 秒再调用 Handler 设置别名
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_2);

		// The timer and views must exist before the type list reply or a tap can use them, and
		// initPopup2 must run before the type label is tapped, since onClick uses popWin and
		// mListView.
		prepareTimer();

		initUI();

		initPopup2();

		initData();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending tick so the runnable no longer updates btn_code after the screen is
		// gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private String newmobile;
	private boolean telFocus;
	private String name;
	private boolean nameFocus;
	private String trim;
	/**
	 * Set only from a successful code reply and cleared on each code tap; regist refuses to post
	 * while it is empty.
	 */
	private String sessionId;

	// 请求数据
	private void initData() {

		MyPostUtil creat = MyUtils.creat();
		// Tag 3 routes the reply to the company-type branch of returnJsonResult.
		creat.post("http://api.service.example:8081/cnlife/web/queryGsTpLs", this, 3, this, true);

	}

	private void initUI() {

		edit_gongsi = (EditText) findViewById(R.id.edit_gongsi);
		edit_lianxiren = (EditText) findViewById(R.id.edit_lianxiren);
		edit_loginMM = (EditText) findViewById(R.id.edit_loginMM);
		edit_chongfuMM = (EditText) findViewById(R.id.edit_chongfuMM);
		edit_tel = (EditText) findViewById(R.id.edit_tel);
		edit_yanzm = (EditText) findViewById(R.id.edit_yanzm);

		btn_code = (Button) findViewById(R.id.btn_code);

		findViewById(R.id.btn_code).setOnClickListener(this);
		findViewById(R.id.btn_regist).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		tv_gongsiType = (TextView) findViewById(R.id.tv_gongsiType);
		tv_gongsiType.setOnClickListener(this);
	}

	/** 设置定时器 */
	private void prepareTimer() {
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				// Example: the first tick turns 60 into 59 and shows "重新发送(59)"; sixty ticks later
				// totaltime hits 0 and the block below restores the button.
				timeruning = true;
				totaltime--;
				btn_code.setText("重新发送(" + totaltime + ")");
				btn_code.setClickable(false);
				btn_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);

				// Reposting happens before the zero check, so on the last tick removeCallbacks
				// below has a pending post to cancel.
				handler.postDelayed(this, 1000);
				if (totaltime <= 0) {
					totaltime = 60;
					timeruning = false;
					btn_code.setText("获取验证码");
					btn_code.setClickable(true);
					btn_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					handler.removeCallbacks(this);
				}
			}
		};
	}

	// 获取验证码
	private void getCode() {
		String trim = edit_tel.getText().toString().trim();
		if (TextUtils.isEmpty(trim)) {
			ToastUtils.showCustomToast("手机号码不能为空");
		} else if (!MyUtils.isMobileNum(trim)) {
			ToastUtils.showCustomToast("手机号码格式不对");
		} else {
			MyPostUtil creat = MyUtils.creat();
			creat.pS("mobile", trim);
			creat.pS("type", "1");
			creat.post("http://api.service.example:8081/cnlife/web/getCode", RegistActivity_2.this, 2, RegistActivity_2.this, true);
			// Disabled at once so the number cannot be sent twice while the request is pending;
			// the tag 2 branch enables it again on a failed or unreadable reply.
			btn_code.setClickable(false);
			btn_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// 选择
		case R.id.tv_gongsiType:
			backgroundAlpha(0.5f);// 使背景变暗
			// The dim is undone by poponDismissListener whenever the popup closes.
			popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
			// The adapter is made on first open; later opens refresh it so types that arrived
			// after the first open still appear.
			if (mXstypeAdapter == null) {
				mXstypeAdapter = new MyAdapter();
				mListView.setAdapter(mXstypeAdapter);
			} else {
				mXstypeAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.btn_code:
			// Cleared before the new request so an earlier session cannot be reused if this
			// request fails.
			sessionId = "";
			getCode();
			break;
		case R.id.btn_regist:

			regist();

			break;

		default:
			break;
		}
	}

	// 注册
	private void regist() {
		String gongsi = edit_gongsi.getText().toString().trim();
		String lianxiren = edit_lianxiren.getText().toString().trim();
		String loginMM = edit_loginMM.getText().toString().trim();
		String chongfuMM = edit_chongfuMM.getText().toString().trim();
		String tel = edit_tel.getText().toString().trim();
		String yanzmStr = edit_yanzm.getText().toString().trim();
		// The company type is read from the label, which a popup selection fills in.
		String gstype = tv_gongsiType.getText().toString().trim();

		// Checks run in order and stop at the first failure, showing one toast; the phone number
		// is only checked for emptiness here, not for format.
		if (MyUtils.isEmptyString(gstype)) {
			ToastUtils.showCustomToast("请选择公司类型");
		} else if (MyUtils.isEmptyString(gongsi)) {
			ToastUtils.showCustomToast("请填写公司名称");
		} else if (MyUtils.isEmptyString(lianxiren)) {
			ToastUtils.showCustomToast("请填写您的真实姓名");
		} else if (MyUtils.isEmptyString(loginMM)) {
			ToastUtils.showCustomToast("请填写登录密码");
		} else if (!chongfuMM.equals(loginMM)) {
			ToastUtils.showCustomToast("密码不一致");
		} else if (TextUtils.isEmpty(tel)) {
			ToastUtils.showCustomToast("请填写手机密码");
		} else if (TextUtils.isEmpty(yanzmStr)) {
			ToastUtils.showCustomToast("验证码不能为空");
		} else {

			MyPostUtil creat = MyUtils.creat();
			creat.pS("tpNm", gstype);
			creat.pS("mobile", tel);
			creat.pS("memberNm", lianxiren);
			creat.pS("sendCode", yanzmStr);
			// The server receives the hex MD5 of the trimmed password, not the plain text.
			creat.pS("pwd", MD5.hex_md5(loginMM));
			creat.pS("deptNm", gongsi);
			// Without a sessionId from a successful code reply nothing is posted, and the code
			// button is enabled so the user can ask again.
			if (!TextUtils.isEmpty(sessionId)) {
				creat.pS("sessionId", sessionId);
				creat.post("http://api.service.example:8081/cnlife/web/reg", RegistActivity_2.this, 1, RegistActivity_2.this, true);
			} else {
				btn_code.setClickable(true);
				btn_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
				ToastUtils.showCustomToast("验证码失效,请重新获取");
			}
		}
	}

	/**
	 * Upserts the "other" row keyed by the stored memberMobile with val "0": it updates the row if
	 * one exists, else inserts one. It reads memberMobile from SPUtils, so it must run after that
	 * value is saved.
	 */
	private void isRememberPswToDB() {
		SQLiteDatabase database = CloudLifeApplication.getDB();
		Cursor cursor = database.query("other", null, "rememberpsw=?", new String[] { String.valueOf(SPUtils.getSValues("memberMobile")) }, null, null, null);
		if (cursor.moveToFirst()) {
			database.execSQL("UPDATE other SET val=?  WHERE rememberpsw=?", new String[] { "0", SPUtils.getSValues("memberMobile") });
		} else {
			ContentValues cv = new ContentValues();
			cv.put("val", "0");
			cv.put("rememberpsw", SPUtils.getSValues("memberMobile"));
			database.insert("other", null, cv);
		}
		cursor.close();
	}

	@Override
	public void returnJsonResult(String JSON, int tag) {
		// Empty or null replies are ignored for every tag.
		if (!MyUtils.isEmptyString(JSON)) {
			switch (tag) {
			case 1:// 注册

				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(JSON);
					// A missing "state" or any later missing key throws JSONException and ends in
					// the "获取数据失败" toast; values already written to SPUtils stay written.
					boolean success = jsonObj.getBoolean("state");

					if (success) {
						ToastUtils.showCustomToast("注册成功！");
						String regNameStr = edit_lianxiren.getText().toString().trim();
						String regPswStr = edit_loginMM.getText().toString().trim();
						String zhanghaoStr = edit_tel.getText().toString().trim();
						// 缓存用户名，账号
						SPUtils.setValues("username", regNameStr);// 保存用户昵称
						SPUtils.setValues("psw", regPswStr);// 保存用用户密码

						SPUtils.setValues("token", jsonObj.getString("token"));
						SPUtils.setValues("companyId", jsonObj.getInt("companyId") + "");
						SPUtils.setValues("memId", jsonObj.getString("memberId"));
						SPUtils.setValues("memberHead", "");// 头像
						SPUtils.setValues("tpNm", jsonObj.getString("tpNm"));

						SPUtils.setValues("memberMobile", zhanghaoStr);// 账号
						SPUtils.setBoolean("islogin", true);

						SPUtils.setValues("datasource", jsonObj.getString("datasource"));// 注册用户数据源
						SPUtils.setValues("iscreat", "1");// 保存用户是创建者

						// 设置别名
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, zhanghaoStr));

						isRememberPswToDB();
						CloudLifeApplication.getI().exit();

						// 跳转
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);

						finish();
					} else {
						ToastUtils.showCustomToast(jsonObj.getString("msg") + "");
					}

				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}

				break;
			case 2:// 验证码

				JSONObject jsonObj2;
				try {
					jsonObj2 = new JSONObject(JSON);
					boolean success = jsonObj2.getBoolean("state");
					if (success) {
						// Kept for the next regist call, which sends it with the code.
						sessionId = jsonObj2.getString("sessionId");
						ToastUtils.showCustomToast("获取成功,注意查收短信");
						if (!timeruning) {
							// The first tick runs after 10 ms, so the button shows 59 almost at
							// once.
							handler.postDelayed(runnable, 10);
						}
					} else {
						btn_code.setClickable(true);
						btn_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
						ToastUtils.showCustomToast(jsonObj2.getString("msg") + "");
					}

				} catch (JSONException e) {
					btn_code.setClickable(true);
					btn_code.setBackgroundResource(R.drawable.select_roundcorner_blue);
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 3:// 公司类型
				// Parsed with fastjson; each type name is appended to typeList in reply order, and
				// an empty or missing list leaves typeList unchanged.
				QueryGsTpLsBean queryGsTpLsBean = com.alibaba.fastjson.JSONObject.parseObject(JSON, QueryGsTpLsBean.class);
				if (queryGsTpLsBean != null) {
					if (queryGsTpLsBean.isState()) {
						List<QueryGsTpLsBean.QueryGsTp> list = queryGsTpLsBean.getList();
						if (list != null && list.size() > 0) {
							QueryGsTpLsBean.QueryGsTp queryGsTp;
							for (int i = 0; i < list.size(); i++) {
								queryGsTp = list.get(i);
								typeList.add(queryGsTp.getTpNm());

							}

						}
					} else {
						ToastUtils.showCustomToast(queryGsTpLsBean.getMsg());
					}
				}

				break;

			default:
				break;
			}

		}
	}

	/**
	 * Shared by the tag 3 reply, which fills it, the adapter, which shows it, and PopItemListener,
	 * which reads the chosen entry by position.
	 */
	public ArrayList<String> typeList = new ArrayList<String>();
	private PopupWindow popWin = null;
	private ListView mListView = null;

	private void initPopup2() {
		View contentView = getLayoutInflater().inflate(R.layout.popwin_client, null);
		mListView = (ListView) contentView.findViewById(R.id.listView_popwinClient);
		mListView.setOnItemClickListener(new PopItemListener());
		// The last argument makes the popup focusable, so it takes touch and key input while
		// shown.
		popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// 显示的大小设置
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());

	}

	/**
	 * Restores full opacity on every close, including the close that follows a selection.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the whole window's alpha; 0.5 dims the screen behind the popup and 1 restores
		// it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);

	}

	private MyAdapter mXstypeAdapter;

	/**
	 * Lists typeList as it stands; getCount reads its size on each call, so notifyDataSetChanged
	 * picks up new entries.
	 */
	private final class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return typeList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.listitem_popwin_client, null);
			TextView tv_listitem_popwin_client = (TextView) view.findViewById(R.id.tv_listitem_popwin_client);
			tv_listitem_popwin_client.setText(typeList.get(position) + "");
			return view;
		}
	}

	/** popwin item点击监听 */
	private final class PopItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Dismissing fires poponDismissListener before the label is set; position indexes
			// typeList directly.
			popWin.dismiss();
			tv_gongsiType.setText(typeList.get(position));

		}

	}
}
