/*
 * An Android screen for editing a weekly attendance schedule, with one row per weekday from Monday
 * to Sunday. Each row has a checkbox marking it as a working day and a label showing its time
 * slots, plus a global row that can apply one slot to every day. onCreate loads the prior
 * selection from comma-separated intent extras. Tapping a row opens WorkTime, and onActivityResult
 * writes the returned slot into the label and the matching zhou_ field. The confirm button
 * serializes the checked days back into the same two comma-separated strings.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;

/**
 * 考勤时间
 * 
 */
public class KaoqinTime extends BaseNoTitleActivity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Label for the global slot; setQuanju writes to it, and its text is sent to WorkTime when the
	 * global row is tapped.
	 */
	private TextView tv_quanjushiduan;
	/**
	 * Per-day labels, Monday through Sunday; each shows the day's slot string, or "休息" while its
	 * checkbox is unchecked.
	 */
	private TextView tv_one;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_four;
	private TextView tv_five;
	private TextView tv_six;
	private TextView tv_seven;

	/**
	 * Per-day working-day checkboxes; their checked state alone decides which days queDing
	 * returns.
	 */
	private CheckBox cb_one;
	private CheckBox cb_two;
	private CheckBox cb_three;
	private CheckBox cb_four;
	private CheckBox cb_five;
	private CheckBox cb_six;
	private CheckBox cb_seven;

	private String checkWeeks;// 需要考勤的时间
	/**
	 * Slot strings paired by position with the day names in checkWeeks, e.g.
	 * "09:00-18:00,09:00-12:00 13:00-18:00"; commas separate days, spaces separate slots within a
	 * day.
	 */
	private String checkTimes;

	/**
	 * Request codes that tell onActivityResult which row a WorkTime result belongs to: 100 for the
	 * global row, 101 to 107 for Monday to Sunday.
	 */
	private int requestCode_quanju = 100;
	private int requestCode_1 = 101;
	private int requestCode_2 = 102;
	private int requestCode_3 = 103;
	private int requestCode_4 = 104;
	private int requestCode_5 = 105;
	private int requestCode_6 = 106;
	private int requestCode_7 = 107;

	/**
	 * Each day's last chosen slot, kept even while the day is unchecked so that re-checking
	 * restores it; defaults to 09:00-18:00.
	 */
	private String zhou_1 = "09:00-18:00";
	private String zhou_2 = "09:00-18:00";
	private String zhou_3 = "09:00-18:00";
	private String zhou_4 = "09:00-18:00";
	private String zhou_5 = "09:00-18:00";
	private String zhou_6 = "09:00-18:00";
	private String zhou_7 = "09:00-18:00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoqin_time);
		Intent intent = getIntent();
		if (intent != null) {
			// Either extra may be absent, leaving the field null; initUI only parses them when
			// checkWeeks is non-empty.
			checkWeeks = intent.getStringExtra("checkWeeks");
			checkTimes = intent.getStringExtra("checkTimes");
		}
		initUI();
	}

	private void initUI() {
		initHead();
		// Row taps are all routed to onClick, which dispatches on the view id.
		findViewById(R.id.rl_quanjushiduan).setOnClickListener(this);
		tv_quanjushiduan = (TextView) findViewById(R.id.tv_quanjushiduan);
		findViewById(R.id.iv_one).setOnClickListener(this);
		tv_one = (TextView) findViewById(R.id.tv_one);
		findViewById(R.id.iv_two).setOnClickListener(this);
		tv_two = (TextView) findViewById(R.id.tv_two);
		findViewById(R.id.iv_three).setOnClickListener(this);
		tv_three = (TextView) findViewById(R.id.tv_three);
		findViewById(R.id.iv_four).setOnClickListener(this);
		tv_four = (TextView) findViewById(R.id.tv_four);
		findViewById(R.id.iv_five).setOnClickListener(this);
		tv_five = (TextView) findViewById(R.id.tv_five);
		findViewById(R.id.iv_six).setOnClickListener(this);
		tv_six = (TextView) findViewById(R.id.tv_six);
		findViewById(R.id.iv_seven).setOnClickListener(this);
		tv_seven = (TextView) findViewById(R.id.tv_seven);

		cb_one = (CheckBox) findViewById(R.id.cb_one);
		// Registered before the initial values are applied, so the setChecked(true) calls below
		// already fire onCheckedChanged.
		cb_one.setOnCheckedChangeListener(this);
		cb_two = (CheckBox) findViewById(R.id.cb_two);
		cb_two.setOnCheckedChangeListener(this);
		cb_three = (CheckBox) findViewById(R.id.cb_three);
		cb_three.setOnCheckedChangeListener(this);
		cb_four = (CheckBox) findViewById(R.id.cb_four);
		cb_four.setOnCheckedChangeListener(this);
		cb_five = (CheckBox) findViewById(R.id.cb_five);
		cb_five.setOnCheckedChangeListener(this);
		cb_six = (CheckBox) findViewById(R.id.cb_six);
		cb_six.setOnCheckedChangeListener(this);
		cb_seven = (CheckBox) findViewById(R.id.cb_seven);
		cb_seven.setOnCheckedChangeListener(this);

		// 设置初始值
		if (!MyUtils.isEmptyString(checkWeeks)) {
			// Both lists are split on commas and paired by index, so checkTimes must hold at least
			// as many entries as checkWeeks. Example: "周一,周三" with "09:00-12:00,13:00-18:00"
			// checks Monday with 09:00-12:00 and Wednesday with 13:00-18:00. A day name that
			// matches none of the seven is skipped.
			String[] split_weeks = checkWeeks.split(",");
			String[] split_times = checkTimes.split(",");
			for (int i = 0; i < split_weeks.length; i++) {
				String week = split_weeks[i];
				String time = split_times[i];
				if ("周一".equals(week)) {
					// setChecked fires the listener, which writes the old zhou_1 into the label;
					// the setText on the next line overwrites it with the loaded slot.
					cb_one.setChecked(true);
					tv_one.setText(time);
					zhou_1 = time;
				} else if ("周二".equals(week)) {
					cb_two.setChecked(true);
					tv_two.setText(time);
					zhou_2 = time;
				} else if ("周三".equals(week)) {
					cb_three.setChecked(true);
					tv_three.setText(time);
					zhou_3 = time;
				} else if ("周四".equals(week)) {
					cb_four.setChecked(true);
					tv_four.setText(time);
					zhou_4 = time;
				} else if ("周五".equals(week)) {
					cb_five.setChecked(true);
					tv_five.setText(time);
					zhou_5 = time;
				} else if ("周六".equals(week)) {
					cb_six.setChecked(true);
					tv_six.setText(time);
					zhou_6 = time;
				} else if ("周日".equals(week)) {
					cb_seven.setChecked(true);
					tv_seven.setText(time);
					zhou_7 = time;
				}
			}
		}
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);

		// The shared header is configured with the title, a visible "确定" confirm text, and a
		// hidden right-hand image.
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("考勤时间");
		tv_headRight.setText("确定");
		tv_headRight.setVisibility(View.VISIBLE);
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each day row launches WorkTime with that row's current label text as "shiduan". For an
		// unchecked day this text is "休息", not the stored slot.
		switch (v.getId()) {
		case R.id.rl_quanjushiduan:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_quanjushiduan.getText().toString());
			startActivityForResult(intent, requestCode_quanju);
			break;
		case R.id.iv_one:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_one.getText().toString());
			startActivityForResult(intent, requestCode_1);
			break;
		case R.id.iv_two:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_two.getText().toString());
			startActivityForResult(intent, requestCode_2);
			break;
		case R.id.iv_three:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_three.getText().toString());
			startActivityForResult(intent, requestCode_3);
			break;
		case R.id.iv_four:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_four.getText().toString());
			startActivityForResult(intent, requestCode_4);
			break;
		case R.id.iv_five:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_five.getText().toString());
			startActivityForResult(intent, requestCode_5);
			break;
		case R.id.iv_six:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_six.getText().toString());
			startActivityForResult(intent, requestCode_6);
			break;
		case R.id.iv_seven:
			intent = new Intent(this, WorkTime.class);
			intent.putExtra("shiduan", tv_seven.getText().toString());
			startActivityForResult(intent, requestCode_7);
			break;
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			// queDing builds the result and closes the screen; the back arrow closes it without
			// setting a result.
			queDing();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the label changes here, and the zhou_ field is left as it was. Unchecking shows
		// "休息", and re-checking puts back the stored slot, which setQuanju or a WorkTime result
		// may have replaced in the meantime.
		switch (buttonView.getId()) {
		case R.id.cb_one:
			if (isChecked) {
				tv_one.setText(zhou_1);
			} else {
				tv_one.setText("休息");
			}
			break;
		case R.id.cb_two:
			if (isChecked) {
				tv_two.setText(zhou_2);
			} else {
				tv_two.setText("休息");
			}
			break;
		case R.id.cb_three:
			if (isChecked) {
				tv_three.setText(zhou_3);
			} else {
				tv_three.setText("休息");
			}
			break;
		case R.id.cb_four:
			if (isChecked) {
				tv_four.setText(zhou_4);
			} else {
				tv_four.setText("休息");
			}
			break;
		case R.id.cb_five:
			if (isChecked) {
				tv_five.setText(zhou_5);
			} else {
				tv_five.setText("休息");
			}
			break;
		case R.id.cb_six:
			if (isChecked) {
				tv_six.setText(zhou_6);
			} else {
				tv_six.setText("休息");
			}
			break;
		case R.id.cb_seven:
			if (isChecked) {
				tv_seven.setText(zhou_7);
			} else {
				tv_seven.setText("休息");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any result carrying a data intent is applied.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String shiduan_one_shangban = data
					.getStringExtra("shiduan_one_shangban");
			String shiduan_one_xiaban = data
					.getStringExtra("shiduan_one_xiaban");
			String shiduan_two_shangban = data
					.getStringExtra("shiduan_two_shangban");
			String shiduan_two_xiaban = data
					.getStringExtra("shiduan_two_xiaban");
			String shiduan_three_shangban = data
					.getStringExtra("shiduan_three_shangban");
			String shiduan_three_xiaban = data
					.getStringExtra("shiduan_three_xiaban");
			// WorkTime returns up to three start/end pairs. All three joined forms are built in
			// advance, and the branches below pick one based on which start times are present.
			String str_one = shiduan_one_shangban + "-" + shiduan_one_xiaban;
			String str_two = shiduan_one_shangban + "-" + shiduan_one_xiaban
					+ " " + shiduan_two_shangban + "-" + shiduan_two_xiaban;
			String str_three = shiduan_one_shangban + "-" + shiduan_one_xiaban
					+ " " + shiduan_two_shangban + "-" + shiduan_two_xiaban
					+ " " + shiduan_three_shangban + "-" + shiduan_three_xiaban;

			// Selection rule: if the second start is set and the third is empty, two slots are
			// used; if the third start is set, three are used; otherwise one is used. Example:
			// 09:00/12:00 and 13:00/18:00 with no third pair gives "09:00-12:00 13:00-18:00".
			if (requestCode == requestCode_quanju) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					setQuanju(str_two);
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					setQuanju(str_three);
				} else {
					setQuanju(str_one);
				}
			} else if (requestCode == requestCode_1) {
				// A per-day result updates that day's label and stored slot whether or not its
				// checkbox is checked.
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_one.setText(str_two);
					zhou_1 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_one.setText(str_three);
					zhou_1 = str_three;
				} else {
					tv_one.setText(str_one);
					zhou_1 = str_one;
				}
			} else if (requestCode == requestCode_2) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_two.setText(str_two);
					zhou_2 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_two.setText(str_three);
					zhou_2 = str_three;
				} else {
					tv_two.setText(str_one);
					zhou_2 = str_one;
				}
			} else if (requestCode == requestCode_3) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_three.setText(str_two);
					zhou_3 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_three.setText(str_three);
					zhou_3 = str_three;
				} else {
					tv_three.setText(str_one);
					zhou_3 = str_one;
				}
			} else if (requestCode == requestCode_4) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_four.setText(str_two);
					zhou_4 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_four.setText(str_three);
					zhou_4 = str_three;
				} else {
					tv_four.setText(str_one);
					zhou_4 = str_one;
				}
			} else if (requestCode == requestCode_5) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_five.setText(str_two);
					zhou_5 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_five.setText(str_three);
					zhou_5 = str_three;
				} else {
					tv_five.setText(str_one);
					zhou_5 = str_one;
				}
			} else if (requestCode == requestCode_6) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_six.setText(str_two);
					zhou_6 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_six.setText(str_three);
					zhou_6 = str_three;
				} else {
					tv_six.setText(str_one);
					zhou_6 = str_one;
				}
			} else if (requestCode == requestCode_7) {
				if (!MyUtils.isEmptyString(shiduan_two_shangban)
						&& MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_seven.setText(str_two);
					zhou_7 = str_two;
				} else if (!MyUtils.isEmptyString(shiduan_three_shangban)) {
					tv_seven.setText(str_three);
					zhou_7 = str_three;
				} else {
					tv_seven.setText(str_one);
					zhou_7 = str_one;
				}
			}
		}
	}

	/**
	 * Applies one slot to the whole week. Only checked days change their visible label, since
	 * unchecked ones keep showing "休息". All seven stored slots are overwritten, so a day checked
	 * later also shows the global slot.
	 */
	private void setQuanju(String str_quanju) {
		tv_quanjushiduan.setText(str_quanju);
		if (cb_one.isChecked()) {
			tv_one.setText(str_quanju);
		}
		if (cb_two.isChecked()) {
			tv_two.setText(str_quanju);
		}
		if (cb_three.isChecked()) {
			tv_three.setText(str_quanju);
		}
		if (cb_four.isChecked()) {
			tv_four.setText(str_quanju);
		}
		if (cb_five.isChecked()) {
			tv_five.setText(str_quanju);
		}
		if (cb_six.isChecked()) {
			tv_six.setText(str_quanju);
		}
		if (cb_seven.isChecked()) {
			tv_seven.setText(str_quanju);
		}
		zhou_1 = str_quanju;
		zhou_2 = str_quanju;
		zhou_3 = str_quanju;
		zhou_4 = str_quanju;
		zhou_5 = str_quanju;
		zhou_6 = str_quanju;
		zhou_7 = str_quanju;
	}

	/**
	 * Joins checked days in Monday-to-Sunday order with their stored slots, producing the same
	 * format onCreate parses. If nothing is checked, both strings are empty.
	 */
	private void queDing() {
		StringBuffer sb_week = new StringBuffer();
		StringBuffer sb_time = new StringBuffer();
		if (cb_one.isChecked()) {
			// Only Monday is appended without a leading comma, so any list that starts later
			// begins with a comma. The startsWith checks below strip it, e.g. ",周二,周四" becomes
			// "周二,周四".
			sb_week.append("周一");
			sb_time.append(zhou_1);
		}
		if (cb_two.isChecked()) {
			sb_week.append(",周二");
			sb_time.append("," + zhou_2);
		}
		if (cb_three.isChecked()) {
			sb_week.append(",周三");
			sb_time.append("," + zhou_3);
		}
		if (cb_four.isChecked()) {
			sb_week.append(",周四");
			sb_time.append("," + zhou_4);
		}
		if (cb_five.isChecked()) {
			sb_week.append(",周五");
			sb_time.append("," + zhou_5);
		}
		if (cb_six.isChecked()) {
			sb_week.append(",周六");
			sb_time.append("," + zhou_6);
		}
		if (cb_seven.isChecked()) {
			sb_week.append(",周日");
			sb_time.append("," + zhou_7);
		}
		// These locals shadow the fields of the same name, so the fields keep the values read in
		// onCreate.
		String checkWeeks = sb_week.toString();
		if (checkWeeks.startsWith(",")) {
			checkWeeks = checkWeeks.substring(1, checkWeeks.length());
		}
		String checkTimes = sb_time.toString();
		if (checkTimes.startsWith(",")) {
			checkTimes = checkTimes.substring(1, checkTimes.length());
		}
		Intent data = new Intent();
		data.putExtra("checkWeeks", checkWeeks);
		data.putExtra("checkTimes", checkTimes);
		// The extras are returned with RESULT_CANCELED rather than RESULT_OK.
		setResult(RESULT_CANCELED, data);
		finish();
	}

}
