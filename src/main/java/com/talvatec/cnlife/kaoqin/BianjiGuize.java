/*
 * Screen for creating or editing a rule whose settings are held as display strings with unit
 * suffixes such as "300米", "2小时" and "10分钟". A serialized GuizeDetailBean in the intent switches
 * it to edit mode and fills those strings. Without that bean it starts from the field defaults.
 * Tapping a row opens a child screen for a result, and onActivityResult copies the returned extras
 * back into the matching fields. Save goes to addData, which strips the suffixes and posts to the
 * update endpoint (mark 2) or the add endpoint (mark 1). returnJsonResult then broadcasts and
 * closes the screen on success.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.kaoqin.beans.GuizeDetailBean;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

public class BianjiGuize extends BaseNoTitleActivity implements
		MyPostUtil.OnJsonResultListener {
	/**
	 * Non-null means edit mode. This hides the type selector and makes addData send the id to the
	 * update endpoint instead of the type to the add endpoint.
	 */
	private GuizeDetailBean mGuizeDetailBean;

	/**
	 * These three codes tell onActivityResult which child screen returned, so each result
	 * overwrites only its own group of fields.
	 */
	private int requestCode_time = 100;
	private int requestCode_address = 101;
	private int requestCode_gaoji = 102;

	private LinearLayout ll_paiban_type;
	private EditText edit_guize_name;
	private ImageView iv_guding;
	private ImageView iv_waiqinzhi;
	private TextView tv_address;
	private TextView tv_time;
	private TextView tv_gaojishezhi;

	// 种类类型 guding waiqin
	private String type = "固定班制";
	// 规则名称
	private String guize_name;
	// 规则id
	private String guize_id;
	// 纬度
	private String address_latitude;
	// 经度
	private String address_longitude;
	// 地址
	private String address_address;
	// 有效范围
	private String address_youxiaofanwei = "300米";
	// 周一，周二，....
	private String checkWeeks = "周一,周二,周三,周四,周五";
	// 每天具体的上下班时间
	private String checkTimes = "09:00-18:00,09:00-18:00,09:00-18:00,09:00-18:00,09:00-18:00";
	// 上班前
	private String gaoji_shangban = "2小时";
	// 下班后
	private String gaoji_xiaban = "6小时";
	// 上下班弹性时间，关闭或分钟数
	private String gaoji_tanxing = "关闭";
	// 是否允许，对应 isQd
	private String gaoji_isYunxu = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bianji_guize);
		Intent intent = getIntent();
		if (intent != null) {
			mGuizeDetailBean = (GuizeDetailBean) intent
					.getSerializableExtra("bianji_guize");
		}
		initUI();
	}
	
	/**
	 * Adds the token first, then stops with a toast if the name is blank, so nothing is posted.
	 * Otherwise it sends each setting after cutting off its unit suffix.
	 */
	private void addData() {
		// This local shadows the field of the same name, so the name sent is whatever is typed
		// now, not the value loaded from the bean.
		String guize_name = edit_guize_name.getText().toString().trim();
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		if (MyUtils.isEmptyString(guize_name)) {
			ToastUtils.showCustomToast("请输入规则名称");
		} else {
			creat.pS("kqgjNm", guize_name);
			creat.pS("checkWeeks", checkWeeks);
			creat.pS("checkTimes", checkTimes);
			// The address group is sent only when both address and latitude are non-empty.
			// Longitude is not checked and goes along as it is.
			if (!MyUtils.isEmptyString(address_address)
					&& !MyUtils.isEmptyString(address_latitude)) {
				creat.pS("address", address_address);
				creat.pS("longitude", address_longitude);
				creat.pS("latitude", address_latitude);
				if (!MyUtils.isEmptyString(address_youxiaofanwei)) {
					// This cuts off exactly one character, the "米" unit: "300米" becomes "300". The
					// value must therefore always carry that one-character suffix.
					creat.pS("yxMeter", address_youxiaofanwei.substring(0,
							address_youxiaofanwei.length() - 1));
				}
			}
			if (!MyUtils.isEmptyString(gaoji_shangban)) {
				// This cuts off the two-character "小时" suffix: "2小时" has length 3, so substring(0,
				// 1) gives "2".
				creat.pS("zzsbTime", ""
						+ gaoji_shangban.substring(0,
								gaoji_shangban.length() - 2));
			}
			if (!MyUtils.isEmptyString(gaoji_xiaban)) {
				creat.pS("zwxbTime", ""
						+ gaoji_xiaban.substring(0, gaoji_xiaban.length() - 2));
			}
			// "关闭" means flexible time is off, and then sxbtxTime is left out entirely. Otherwise
			// "10分钟" is sent as "10".
			if (!MyUtils.isEmptyString(gaoji_tanxing)
					&& !"关闭".equals(gaoji_tanxing)) {
				creat.pS("sxbtxTime", ""
						+ gaoji_tanxing.substring(0,
								gaoji_tanxing.length() - 2));
			}
			if (!MyUtils.isEmptyString(gaoji_isYunxu)) {
				creat.pS("isQd", gaoji_isYunxu);
			}
			// The request mark, 2 for update or 1 for add, comes back in returnJsonResult. The
			// type is sent only when adding, and the id only when editing.
			if (mGuizeDetailBean != null) {
				creat.pS("id", guize_id);
				creat.post(Constans.updateCheckRuleWebXq, this, 2, this, true);
			} else {
				creat.pS("tp", type);
				creat.post(Constans.addCheckRuleWeb, this, 1, this, true);
			}
		}
	}

	/**
	 * This must run after setContentView and after mGuizeDetailBean is read in onCreate, because
	 * it looks up views and branches on the bean.
	 */
	private void initUI() {
		initHead();
		findViewById(R.id.ll_kaoqin_address).setOnClickListener(this);
		tv_address = (TextView) findViewById(R.id.tv_address);
		findViewById(R.id.ll_kaoqin_time).setOnClickListener(this);
		tv_time = (TextView) findViewById(R.id.tv_time);
		findViewById(R.id.ll_kaoqin_gaojishezhi).setOnClickListener(this);
		tv_gaojishezhi = (TextView) findViewById(R.id.tv_gaojishezhi);
		ll_paiban_type = (LinearLayout) findViewById(R.id.ll_paiban_type);
		edit_guize_name = (EditText) findViewById(R.id.edit_guize_name);
		findViewById(R.id.ll_gudingbanzhi).setOnClickListener(this);
		iv_guding = (ImageView) findViewById(R.id.iv_guding);
		findViewById(R.id.ll_waiqinzhi).setOnClickListener(this);
		iv_waiqinzhi = (ImageView) findViewById(R.id.iv_waiqinzhi);
		if (mGuizeDetailBean != null) {
			// The type cannot change in edit mode, because the update request never sends tp.
			ll_paiban_type.setVisibility(View.GONE);
			guize_id = "" + mGuizeDetailBean.getId();
			guize_name = mGuizeDetailBean.getKqgjNm();
			address_latitude = mGuizeDetailBean.getLatitude();
			address_longitude = mGuizeDetailBean.getLongitude();
			address_address = mGuizeDetailBean.getAddress();
			// The unit suffixes are put back here so these values match the format of the
			// defaults. Both the child screens and the suffix stripping in addData expect that
			// format.
			address_youxiaofanwei = mGuizeDetailBean.getYxMeter() + "米";
			checkWeeks = mGuizeDetailBean.getCheckWeeks();
			checkTimes = mGuizeDetailBean.getCheckTimes();
			gaoji_shangban = mGuizeDetailBean.getZzsbTime() + "小时";
			gaoji_xiaban = mGuizeDetailBean.getZwxbTime() + "小时";
			// An empty flex time maps to the "关闭" sentinel. Anything else gets the two-character
			// "分钟" suffix that addData removes again.
			if (MyUtils.isEmptyString(mGuizeDetailBean.getSxbtxTime() + "")) {
				gaoji_tanxing = "关闭";
			}else {
				gaoji_tanxing = mGuizeDetailBean.getSxbtxTime() + "分钟";
			}
			gaoji_isYunxu = mGuizeDetailBean.getIsQd() + "";
		}
		edit_guize_name.setText(guize_name);
		if (MyUtils.isEmptyString(address_address)) {
			tv_address.setText("请设置");
		} else {
			tv_address.setText(address_address);
		}
		// The week list and the time list are shown side by side, separated by two spaces.
		tv_time.setText(checkWeeks + "  " + checkTimes);
		tv_gaojishezhi.setText("最早签到时间：上班前" + gaoji_shangban + " 最晚签退时间：下班后"
				+ gaoji_xiaban);
	}

	/**
	 * This sets up the shared header so the right-hand text reads "保存" and acts as Save. The
	 * header image is hidden, and back and Save both route to onClick.
	 */
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("编辑规则");
		tv_headRight.setText("保存");
		tv_headRight.setVisibility(View.VISIBLE);
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			addData();
			break;
		// The two type rows are mutually exclusive. Each one shows only its own check icon and
		// sets type, which addData sends only when adding.
		case R.id.ll_gudingbanzhi:
			iv_guding.setVisibility(View.VISIBLE);
			iv_waiqinzhi.setVisibility(View.INVISIBLE);
			type = "固定班制";
			break;
		case R.id.ll_waiqinzhi:
			iv_guding.setVisibility(View.INVISIBLE);
			iv_waiqinzhi.setVisibility(View.VISIBLE);
			type = "外勤制";
			break;
		case R.id.ll_kaoqin_time:
			// The current values are passed on so the child screen opens with them. The edited
			// values return under requestCode_time.
			Intent intent_time = new Intent(this, KaoqinTime.class);
			intent_time.putExtra("checkWeeks", checkWeeks);
			intent_time.putExtra("checkTimes", checkTimes);
			startActivityForResult(intent_time, requestCode_time);
			break;
		case R.id.ll_kaoqin_address:
			Intent intent = new Intent(this, KaoqinAddress.class);
			intent.putExtra("address_latitude", address_latitude);
			intent.putExtra("address_longitude", address_longitude);
			intent.putExtra("address_address", address_address);
			intent.putExtra("address_youxiaofanwei", address_youxiaofanwei);
			startActivityForResult(intent, requestCode_address);
			break;
		case R.id.ll_kaoqin_gaojishezhi:
			Intent intent_gaojishezhi = new Intent(this, GaojiShezhi.class);
			intent_gaojishezhi.putExtra("gaoji_shangban", gaoji_shangban);
			intent_gaojishezhi.putExtra("gaoji_xiaban", gaoji_xiaban);
			intent_gaojishezhi.putExtra("gaoji_tanxing", gaoji_tanxing);
			intent_gaojishezhi.putExtra("gaoji_isYunxu", gaoji_isYunxu);
			startActivityForResult(intent_gaojishezhi, requestCode_gaoji);
			break;
		}
	}

	/**
	 * This opens the settings screen with no extras and not for a result. Its choices never reach
	 * these fields, unlike the row click, which uses requestCode_gaoji.
	 */
	public void setKaoqin_gaojishezhi(View view) {
		Intent intent3 = new Intent(this, GaojiShezhi.class);
		startActivity(intent3);
	}

	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent data) {
		super.onActivityResult(requestCode, arg1, data);
		// When no data comes back, every field keeps its previous value.
		if (data != null) {
			if (requestCode == requestCode_address) {
				address_latitude = data.getStringExtra("address_latitude");
				address_longitude = data.getStringExtra("address_longitude");
				address_address = data.getStringExtra("address_address");
				address_youxiaofanwei = data
						.getStringExtra("address_youxiaofanwei");
				tv_address.setText(address_address);
			}
			if (requestCode == requestCode_time) {
				checkWeeks = data.getStringExtra("checkWeeks");
				checkTimes = data.getStringExtra("checkTimes");
				tv_time.setText(checkWeeks + "  " + checkTimes);
			}
			if (requestCode == requestCode_gaoji) {
				gaoji_shangban = data.getStringExtra("gaoji_shangban");
				gaoji_xiaban = data.getStringExtra("gaoji_xiaban");
				gaoji_tanxing = data.getStringExtra("gaoji_tanxing");
				gaoji_isYunxu = data.getStringExtra("gaoji_isYunxu");
				tv_gaojishezhi.setText("最早签到时间：上班前" + gaoji_shangban
						+ " 最晚签退时间：下班后" + gaoji_xiaban);
			}
		}
	}

	@Override
	public void returnJsonResult(String result, int mark) {
		if (MyUtils.isEmptyString(result)) {
			ToastUtils.showCustomToast("网络不给力");
		} else {
			switch (mark) {
			case 1:
			case 2:
				JSONObject jsonObj = JSON.parseObject(result);
				if (jsonObj != null) {
					// On success, the "action.delete.kaoqin.guize" broadcast goes to any
					// registered receiver, and then the screen closes.
					if (jsonObj.getBoolean("state")) {
						Intent intent = new Intent("action.delete.kaoqin.guize");
						sendBroadcast(intent);
						finish();
					}
					// The server's msg is shown whether the state is true or false.
					ToastUtils.showCustomToast(jsonObj.getString("msg"));
				}
				break;

			default:
				break;
			}
		}
	}
}
