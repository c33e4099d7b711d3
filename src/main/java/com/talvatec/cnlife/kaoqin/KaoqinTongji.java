/*
 * Shows attendance statistics for one date range, either the user's own counts or a team summary,
 * in two panels switched by a radio group. onCreate sets default ranges from MyUtils.getDate,
 * reads isUnitmng, and then initUI picks the panel and sends the first request. Each request posts
 * token, sdate and edate with tag 1 (personal) or 2 (team), and returnJsonResult routes the reply
 * by that tag to setData_mine or setData_tuandui. One shared popup edits either range, with the
 * field type recording which one is being edited. The isDianji flags decide whether switching tabs
 * must refetch.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.base.QianDaoActivity;
import com.talvatec.cnlife.customview.MySeekBar;
import com.torlelio.widget.RoundProgressBar;
import com.talvatec.cnlife.kaoqin.beans.KaoqinTongjiBean;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.utils.ChoiceDateUtils;
import com.talvatec.qiweibao.R;

/**
 * 考勤统计
 * 
 */
public class KaoqinTongji extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

	private View ll_kaoqin_tuandui, ll_kaoqin_mine;
	private RoundProgressBar roundProgressBar;
	private TextView tv_bili, tv_qingjia_num, tv_chidao_num, tv_zaotui_num,
			tv_weidaka_num, tv_qingjia_mine, tv_zhengchangchuqin_mine,
			tv_yingchuqin_mine, tv_weidaka_mine, tv_chidao_mine,
			tv_zaotui_mine;
	private MySeekBar seekBar_qingjia, seekBar_chidao, seekBar_zaotui, seekBar_weidaka;// 进度条
	private TextView tv_date_mine, tv_date_tuandui;//日期
	/**
	 * Read once from the launching intent: "1" or "2" selects the team view with the tab switch
	 * visible, and any other value, null included, shows only the personal panel.
	 */
	private String isUnitmng;// 是否是领导
	/**
	 * Both flags start true, and the date-confirm button refetches without looking at them.
	 */
	private boolean isDianji_tuandui = true, isDianji_mine = true;// 为true时切换到该页需重新请求数据，请求成功后置为false
	/**
	 * Ranges are kept separately per tab, so editing one never changes the other; each is shown as
	 * start至end in its date label and sent as sdate/edate.
	 */
	private String str_sdate_mine, str_edate_mine, str_sdate_tuandui, str_edate_tuandui;
	private PopupWindow popWin;
	/**
	 * Fields inside the shared popup, filled from the active tab's range when it opens and read
	 * back on confirm.
	 */
	private TextView tv_sdate, tv_edate;
	private int type = 1;// 判断是个人还是团队  1个人，2团队

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoqin_tongji);
		// The ranges must exist before initUI, which writes them into the labels and sends the
		// first request with them.
		str_sdate_mine = MyUtils.getDate(-1);
		str_edate_mine = MyUtils.getDate(0);
		str_sdate_tuandui = MyUtils.getDate(-1);
		str_edate_tuandui = MyUtils.getDate(0);
		Intent intent = getIntent();
		if (intent != null) {
			isUnitmng = intent.getStringExtra("isUnitmng");
		}
		// initPopup runs after initUI; popWin and the popup fields are used only from later
		// date-label clicks.
		initUI();
		initPopup();
	}

	/**
	 * 个人
	 */
	private void initdata_mine() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("sdate", str_sdate_mine);
		creat.pS("edate", str_edate_mine);
		// Tag 1 makes returnJsonResult treat the reply as personal data; this activity is also the
		// result listener.
		creat.post(Constans.queryCheckMy, this, 1, this, true);
	}

	/**
	 * 团队
	 */
	private void initdata_tuandui() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("sdate", str_sdate_tuandui);
		creat.pS("edate", str_edate_tuandui);
		// Tag 2 routes the reply to setData_tuandui.
		creat.post(Constans.queryCheckTd, this, 2, this, true);
	}

	private void initUI() {
		initHead();
		findViewById(R.id.radio_tuandui).setOnClickListener(this);
		findViewById(R.id.radio_mine).setOnClickListener(this);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
		ll_kaoqin_tuandui = findViewById(R.id.ll_kaoqin_tuandui);
		ll_kaoqin_mine = findViewById(R.id.ll_kaoqin_mine);
		tv_date_mine = (TextView) findViewById(R.id.tv_date_mine);
		tv_date_tuandui = (TextView) findViewById(R.id.tv_date_tuandui);
		tv_date_mine.setOnClickListener(this);
		tv_date_tuandui.setOnClickListener(this);
		tv_date_mine.setText(str_sdate_mine + "至" + str_edate_mine);
		tv_date_tuandui.setText(str_sdate_tuandui + "至" + str_edate_tuandui);
		// 团队
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		tv_bili = (TextView) findViewById(R.id.tv_bili);
		seekBar_qingjia = (MySeekBar) findViewById(R.id.SeekBar_qingjia);
		seekBar_chidao = (MySeekBar) findViewById(R.id.SeekBar_chidao);
		seekBar_zaotui = (MySeekBar) findViewById(R.id.SeekBar_zaotui);
		seekBar_weidaka = (MySeekBar) findViewById(R.id.SeekBar_weidaka);
		tv_qingjia_num = (TextView) findViewById(R.id.tv_qingjia_num);
		tv_chidao_num = (TextView) findViewById(R.id.tv_chidao_num);
		tv_zaotui_num = (TextView) findViewById(R.id.tv_zaotui_num);
		tv_weidaka_num = (TextView) findViewById(R.id.tv_weidaka_num);
		// 个人
		tv_qingjia_mine = (TextView) findViewById(R.id.tv_qingjia_mine);
		tv_zhengchangchuqin_mine = (TextView) findViewById(R.id.tv_zhengchangchuqin_mine);
		tv_yingchuqin_mine = (TextView) findViewById(R.id.tv_yingchuqin_mine);
		tv_weidaka_mine = (TextView) findViewById(R.id.tv_weidaka_mine);
		tv_chidao_mine = (TextView) findViewById(R.id.tv_chidao_mine);
		tv_zaotui_mine = (TextView) findViewById(R.id.tv_zaotui_mine);
		// 数据
		if ("1".equals(isUnitmng) || "2".equals(isUnitmng)) {
			ll_kaoqin_mine.setVisibility(View.GONE);
			ll_kaoqin_tuandui.setVisibility(View.VISIBLE);
			rg.setVisibility(View.VISIBLE);
			// Managers start on the team tab, so only team data is fetched now; the personal tab
			// fetches on its first selection because isDianji_mine is still true.
			initdata_tuandui();
		} else {
			ll_kaoqin_mine.setVisibility(View.VISIBLE);
			ll_kaoqin_tuandui.setVisibility(View.GONE);
			// With the radio group hidden, non-managers have no control here to switch to the team
			// panel.
			rg.setVisibility(View.GONE);
			initdata_mine();
		}
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);// 签到列表
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("考勤统计");
		tv_headRight.setText("列表");
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_tuandui:// 团队
			ll_kaoqin_tuandui.setVisibility(View.VISIBLE);
			ll_kaoqin_mine.setVisibility(View.GONE);
			// A fetch happens only while no team request has succeeded yet, so switching back and
			// forth reuses the data already shown.
			if (isDianji_tuandui) {
				initdata_tuandui();
			}
			break;
		case R.id.radio_mine:// 个人
			ll_kaoqin_tuandui.setVisibility(View.GONE);
			ll_kaoqin_mine.setVisibility(View.VISIBLE);
			if (isDianji_mine) {
				initdata_mine();
			}
			break;
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			startActivity(new Intent(this, QianDaoActivity.class));
			break;
		case R.id.tv_date_mine:
			type = 1;
			// The popup is shared, so type and the preloaded start/end values tell the confirm
			// button which range it is editing.
			popWin.showAsDropDown(tv_date_mine, 0, 0);
			// Dims the window while the popup is open; poponDismissListener restores full opacity.
			backgroundAlpha(0.5f);
			tv_sdate.setText(str_sdate_mine);
			tv_edate.setText(str_edate_mine);
			break;
		case R.id.tv_date_tuandui:
			type = 2;
			popWin.showAsDropDown(tv_date_tuandui, 0, 0);
			backgroundAlpha(0.5f);
			tv_sdate.setText(str_sdate_tuandui);
			tv_edate.setText(str_edate_tuandui);
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// On an empty reply the flags keep their value, so a tab that never succeeded still
		// refetches on the next switch.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
		} else {
			switch (tag) {
			case 1:
				// 个人
				KaoqinTongjiBean parseObject = JSON.parseObject(json,KaoqinTongjiBean.class);
				// A null parse result is ignored without any message.
				if (parseObject != null) {
					// Success clears the flag so later tab switches reuse this data; a failure
					// sets it so the next switch retries.
					if (parseObject.isState()) {
						isDianji_mine = false;
						setData_mine(parseObject);
					} else {
						ToastUtils.showCustomToast(parseObject.getMsg());
						isDianji_mine=true;
					}
				}
				break;
			case 2:
				// 团队
				KaoqinTongjiBean parseObject2 = JSON.parseObject(json,
						KaoqinTongjiBean.class);
				if (parseObject2 != null) {
					if (parseObject2.isState()) {
						isDianji_tuandui = false;
						setData_tuandui(parseObject2);
					} else {
						ToastUtils.showCustomToast(parseObject2.getMsg());
						isDianji_tuandui=true;
					}
				}
				break;
			}
		}
	}

	/**
	 * 数据，领导
	 * 
	 * @param parseObject2
	 */
	private void setData_tuandui(KaoqinTongjiBean parseObject2) {
		int num1 = parseObject2.getNum1();
		int num2 = parseObject2.getNum2();
		int num3 = parseObject2.getNum3();
		int num4 = parseObject2.getNum4();
		int num5 = parseObject2.getNum5();
		int num6 = parseObject2.getNum6();
		// Each team count num3 to num6 is written with its unit here and, below, as a share of
		// num1.
		tv_chidao_num.setText(num3 + "人");
		tv_zaotui_num.setText(num4 + "人");
		tv_weidaka_num.setText(num5 + "人");
		tv_qingjia_num.setText(num6 + "人");
		// Guards the divisions below. When num1 is 0, the bars and the ring are set to 0.
		if (num1 != 0) {
			// Shares are integer percentages truncated toward zero, e.g. num3 = 3 and num1 = 8
			// give 300 / 8 = 37.
			seekBar_chidao.setProgress(num3 * 100 / num1);
			seekBar_zaotui.setProgress(num4 * 100 / num1);
			seekBar_weidaka.setProgress(num5 * 100 / num1);
			seekBar_qingjia.setProgress((num6) * 100 / num1);
			// The ring shows num2 as a percent of num1 and tv_bili the raw ratio, e.g. num2 = 6,
			// num1 = 8 gives progress 75 and text 6/8.
			roundProgressBar.setProgress(num2 * 100 / num1);
			tv_bili.setText(num2 + "/" + num1);
		} else {
			seekBar_chidao.setProgress(0);
			seekBar_zaotui.setProgress(0);
			seekBar_weidaka.setProgress(0);
			seekBar_qingjia.setProgress(0);
			roundProgressBar.setProgress(0);
			// The ratio text is still written, so a zero total shows as num2/0.
			tv_bili.setText(num2 + "/" + num1);
		}
	}

	/**
	 * 数据，个人
	 * 
	 * @param parseObject2
	 */
	private void setData_mine(KaoqinTongjiBean parseObject2) {
		int num1 = parseObject2.getNum1();// 正常出勤
		int num2 = parseObject2.getNum2();// 应出勤
		int num3 = parseObject2.getNum3();// 迟到
		int num4 = parseObject2.getNum4();// 早退
		int num5 = parseObject2.getNum5();// 未打卡
		int num6 = parseObject2.getNum6();// 请假
		// Personal data is shown as plain counts with no ratios, so no zero check is needed here.
		tv_zhengchangchuqin_mine.setText(num1 + "天");
		tv_yingchuqin_mine.setText(num2 + "天");
		// All counts are written, zero included.
		tv_chidao_mine.setText(num3 + "次");
		tv_zaotui_mine.setText(num4 + "次");
		tv_weidaka_mine.setText(num5 + "次");
		tv_qingjia_mine.setText(num6 + "次");
	}

	/**
	 * 日期选择
	 */
	private void initPopup() {
		View contentView = getLayoutInflater().inflate(R.layout.popwin_kaoqin_tongji, null);
		// Focusable true lets the popup take input such as the back key; with the background
		// drawable set below, touching outside also dismisses it, which fires the dismiss
		// listener.
		popWin = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());
		tv_sdate = (TextView) contentView.findViewById(R.id.tv_sdate);
		tv_edate = (TextView) contentView.findViewById(R.id.tv_edate);
		tv_sdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field opens the date picker for its own TextView, which the confirm button
				// then reads.
				ChoiceDateUtils.showStartData(KaoqinTongji.this, tv_sdate);
			}
		});
		tv_edate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoiceDateUtils.showStartData(KaoqinTongji.this, tv_edate);
			}
		});
		contentView.findViewById(R.id.btn_queding_kaoqin_tongji).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_sDate = tv_sdate.getText().toString().trim();
				String str_eDate = tv_edate.getText().toString().trim();
				// Dates are compared as text, so the check orders them correctly only when both
				// use the same fixed-width, year-first format; equal dates pass.
				int compareTo = str_eDate.compareTo(str_sDate);
				if (compareTo < 0) {
					// On a reversed range the popup stays open and neither range changes.
					ToastUtils.showCustomToast("结束时间不能小于开始时间");
				} else {
					// Only the range chosen by type is replaced, relabeled and refetched.
					if (1 == type) {
						str_sdate_mine = str_sDate;
						str_edate_mine = str_eDate;
						tv_date_mine.setText(str_sdate_mine + "至"+ str_edate_mine);
						initdata_mine();
					} else if (2 == type) {
						str_sdate_tuandui = str_sDate;
						str_edate_tuandui = str_eDate;
						tv_date_tuandui.setText(str_sdate_tuandui + "至"+ str_edate_tuandui);
						initdata_tuandui();
					}
					// Dismissing triggers poponDismissListener, which restores the window alpha.
					popWin.dismiss();
				}
			}
		});
	}

	/**
	 * 添加黑色半透明背景
	 */
	public void backgroundAlpha(float bgAlpha) {
		LayoutParams lp = getWindow().getAttributes();
		// The alpha applies to the whole activity window: 0.5 while the popup shows and 1 after.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 添加pop窗口关闭事件
	 * 
	 */
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			// Runs on every dismissal, outside touches included, so the dimming ends together with
			// the popup.
			backgroundAlpha(1f);
		}
	}
}
