/*
 * Edits up to three pairs of HH:mm times and returns them to the calling screen. onCreate reads
 * the "shiduan" extra, and initUI splits it into 2, 4 or 6 values to fill the first, second and
 * third rows, showing the extra rows as needed. Tapping a time field stores a tag for that field
 * in `type` and opens one shared time picker, whose callback writes the zero-padded time into
 * whichever field the tag names. Add and delete buttons show or hide rows two and three, and
 * confirm packs the shown rows into a result intent before finishing.
 */
package com.talvatec.cnlife.kaoqin;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.MyTimePickerDialog;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.Calendar;

public class WorkTime extends BaseNoTitleActivity{

	private TextView tv_one_shangban,tv_one_xiaban, tv_two_shangban,tv_two_xiaban, tv_three_shangban,tv_three_xiaban;
	private LinearLayout ll_shiduan_two,ll_shiduan_three;
	/**
	 * The picker callback compares `type` against six fixed strings, so each string assigned in
	 * onClick must match one of them exactly or no field is updated.
	 */
	private String shiduan, type="时段一：上班";// 仅仅标识时段，时间是多少没关系
	/**
	 * Built on the first showTimeDialog call and reused afterwards, so its listener and starting
	 * time are fixed at that first call.
	 */
	private MyTimePickerDialog hourAndMinDL;
	/**
	 * Read only when the dialog is first built, to seed it with the hour and minute current at
	 * activity creation.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_time);
		Intent intent = getIntent();
		if (intent != null) {
			shiduan = intent.getStringExtra("shiduan");
		}
		initUI();
	}

	private void initUI() {
		initHead();
		findViewById(R.id.ll_shiduan_one_shangban).setOnClickListener(this);
		tv_one_shangban = (TextView)findViewById(R.id.tv_one_shangban);
		findViewById(R.id.ll_shiduan_one_xiaban).setOnClickListener(this);
		tv_one_xiaban = (TextView)findViewById(R.id.tv_one_xiaban);
		
		findViewById(R.id.ll_shiduan_two_shangban).setOnClickListener(this);
		tv_two_shangban = (TextView)findViewById(R.id.tv_two_shangban);
		findViewById(R.id.ll_shiduan_two_xiaban).setOnClickListener(this);
		tv_two_xiaban = (TextView)findViewById(R.id.tv_two_xiaban);
		
		findViewById(R.id.ll_shiduan_three_shangban).setOnClickListener(this);
		tv_three_shangban = (TextView)findViewById(R.id.tv_three_shangban);
		findViewById(R.id.ll_shiduan_three_xiaban).setOnClickListener(this);
		tv_three_xiaban = (TextView)findViewById(R.id.tv_three_xiaban);
		findViewById(R.id.tv_add_shiduan).setOnClickListener(this);
		ll_shiduan_two = (LinearLayout)findViewById(R.id.ll_shiduan_two);
		ll_shiduan_three = (LinearLayout)findViewById(R.id.ll_shiduan_three);
		findViewById(R.id.tv_delete_two).setOnClickListener(this);
		findViewById(R.id.tv_delete_three).setOnClickListener(this);
		
		// Spaces become hyphens so both separators split alike; e.g. "09:00-12:00 13:00-18:00"
		// yields four values, filling rows one and two and showing row two; any other count leaves
		// the layout's own values and visibility.
		shiduan = shiduan.replace(" ", "-");
		String[] split = shiduan. split( "-");
		if(split!=null){
			if(2 == split.length){
				tv_one_shangban.setText(split[0]);
				tv_one_xiaban.setText(split[1]);
			}else if(4 == split.length){
				ll_shiduan_two.setVisibility(View.VISIBLE);
				tv_one_shangban.setText(split[0]);
				tv_one_xiaban.setText(split[1]);
				tv_two_shangban.setText(split[2]);
				tv_two_xiaban.setText(split[3]);
			}else if(6 == split.length){
				ll_shiduan_two.setVisibility(View.VISIBLE);
				ll_shiduan_three.setVisibility(View.VISIBLE);
				tv_one_shangban.setText(split[0]);
				tv_one_xiaban.setText(split[1]);
				tv_two_shangban.setText(split[2]);
				tv_two_xiaban.setText(split[3]);
				tv_three_shangban.setText(split[4]);
				tv_three_xiaban.setText(split[5]);
			}
		}
		
		
	}

	
	/**
	 * 加载标题布局
	 */
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		// The confirm text and the right image both route to onClick, but the image is hidden
		// below, so only the text is reachable.
		findViewById(R.id.img_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("工作时段");
		tv_headRight.setText("确定");
		tv_headRight.setVisibility(View.VISIBLE);
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Time-field cases only set the tag and open the picker; the actual text update happens
		// later in the picker's callback.
		switch (v.getId()) {
			case R.id.img_head_back:
				finish();
				break;
			case R.id.tv_head_right:
				queDing();
				break;
			case R.id.ll_shiduan_one_shangban:
				type="时段一：上班";
				showTimeDialog();
				break;
			case R.id.ll_shiduan_one_xiaban:
				type="时段一：下班";
				showTimeDialog();
				break;
			case R.id.tv_delete_two:
				// When row three is showing, its values move into row two before row three is
				// hidden and reset, so the visible rows stay contiguous instead of leaving a gap
				// at row two.
				if(ll_shiduan_three.getVisibility()==View.VISIBLE){
					ll_shiduan_three.setVisibility(View.GONE);
					// 将时段3的值给时段2
					tv_two_shangban.setText(tv_three_shangban.getText().toString().trim());
					tv_two_xiaban.setText(tv_three_xiaban.getText().toString().trim());
					// 时段3恢复默认值
					tv_three_shangban.setText("09:00");
					tv_three_xiaban.setText("18:00");
				}else{
					// Only row two was showing, so it is hidden and reset to 09:00 and 18:00; a
					// later add shows it again with these defaults.
					ll_shiduan_two.setVisibility(View.GONE);
					tv_two_shangban.setText("09:00");
					tv_two_xiaban.setText("18:00");
				}
				break;
			case R.id.ll_shiduan_two_shangban:
				type="时段二：上班";
				showTimeDialog();
				break;
			case R.id.ll_shiduan_two_xiaban:
				type="时段二：下班";
				showTimeDialog();
				break;
			case R.id.tv_delete_three:
				ll_shiduan_three.setVisibility(View.GONE);
				// 时段3恢复默认值
				tv_three_shangban.setText("09:00");
				tv_three_xiaban.setText("18:00");
				break;
			case R.id.ll_shiduan_three_shangban:
				type="时段三：上班";
				showTimeDialog();
				break;
			case R.id.ll_shiduan_three_xiaban:
				type="时段三：下班";
				showTimeDialog();
				break;
			case R.id.tv_add_shiduan:
				// Shows the next hidden row in order, row two before row three. Since the second
				// check needs row two visible and the third needs it gone, one click changes at
				// most one row; with both rows shown, only the toast appears.
				if(ll_shiduan_two.getVisibility()==View.VISIBLE&&ll_shiduan_three.getVisibility()==View.VISIBLE){
					ToastUtils.showCustomToast("最多只有3个时段");
				}
				if(ll_shiduan_two.getVisibility()==View.VISIBLE&&ll_shiduan_three.getVisibility()==View.GONE){
					ll_shiduan_three.setVisibility(View.VISIBLE);
				}
				if(ll_shiduan_two.getVisibility()==View.GONE){
					ll_shiduan_two.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	// 确定 返回值给上一个界面，时段2和3仅在显示时返回
	private void queDing() {
		// Row one is always sent; the keys for rows two and three are added only while those rows
		// are visible.
		Intent data = new Intent(this, KaoqinTime.class);
		data.putExtra("shiduan_one_shangban", tv_one_shangban.getText().toString().trim());
		data.putExtra("shiduan_one_xiaban", tv_one_xiaban.getText().toString().trim());
		if(ll_shiduan_two.getVisibility()==View.VISIBLE){
			data.putExtra("shiduan_two_shangban", tv_two_shangban.getText().toString().trim());
			data.putExtra("shiduan_two_xiaban", tv_two_xiaban.getText().toString().trim());
		}
		if(ll_shiduan_three.getVisibility()==View.VISIBLE){
			data.putExtra("shiduan_three_shangban", tv_three_shangban.getText().toString().trim());
			data.putExtra("shiduan_three_xiaban", tv_three_xiaban.getText().toString().trim());
		}
		setResult(0, data);
		finish();
	}

	private void showTimeDialog() {
		if(hourAndMinDL==null){
			hourAndMinDL = new MyTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hour, int min) {
					String str_hour, str_min;
					// Pads single digits to two characters: hour 7 and minute 5 give "07:05",
					// while 14 and 30 give "14:30".
					if (hour <= 9) {
						str_hour = "0" + hour;
					} else {
						str_hour = String.valueOf(hour);
					}
					if (min <= 9) {
						str_min = "0" + min;
					} else {
						str_min = String.valueOf(min);
					}
					String time = str_hour + ":" + str_min;
					// `type` is read when the callback fires, not when the dialog was built, so
					// the time lands in the field tapped most recently.
					if("时段一：上班".equals(type)){
						tv_one_shangban.setText(time);
					}
					if("时段一：下班".equals(type)){
						tv_one_xiaban.setText(time);
					}
					if("时段二：上班".equals(type)){
						tv_two_shangban.setText(time);
					}
					if("时段二：下班".equals(type)){
						tv_two_xiaban.setText(time);
					}
					if("时段三：上班".equals(type)){
						tv_three_shangban.setText(time);
					}
					if("时段三：下班".equals(type)){
						tv_three_xiaban.setText(time);
					}
				}
			}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
			
			hourAndMinDL.show();
			// The positive button is replaced after show, and its clicks are routed to the
			// dialog's own click handler.
			hourAndMinDL.setButton(DialogInterface.BUTTON_POSITIVE, "OK", hourAndMinDL);
		}else{
			hourAndMinDL.show();
		}
	}

}
