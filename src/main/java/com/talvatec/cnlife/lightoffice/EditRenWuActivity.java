/*
 * Creates, edits or copies a task and its child tasks, and talks to a task web service through
 * MyPostUtil POST requests. Each request carries an integer code, and returnJsonResult switches on
 * that code to handle the reply. The form holds a title, a description, start and end times picked
 * in a date dialog and then a time dialog, one responsible person and any number of participants
 * chosen in AddPersonActivity, four reminder percentages set in a popup, and a checkable list of
 * child tasks. mtaskid, iscopy and the current* fields are shared across the whole flow. An empty
 * mtaskid means no server task exists yet, and the create replies (codes 9, 12 and 13) fill it
 * from the returned "taskid". initValues must run before publishing, because it validates the form
 * and fills the current* values that the request then sends.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.ChildLtReqBean;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.customview.MyTimePickerDialog;
import com.talvatec.cnlife.lightoffice.beans.AddPersonBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every wired view and as the receiver of every POST reply through
 * returnJsonResult.
 */
public class EditRenWuActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {

	/**
	 * Created lazily by refreshAdapter on the first child-list reply; later replies only call
	 * notifyDataSetChanged.
	 */
	private MyChildDutyLtad adapter;

	/**
	 * Ids, as strings, of child tasks whose checkbox is ticked. The adapter's contains guard keeps
	 * out duplicates, and the list is cleared after a successful delete (code 10).
	 */
	private ArrayList<String> delItemsList = new ArrayList<String>();
	/**
	 * Rows of the child-task page. Each code 6 reply clears and refills it.
	 */
	private ArrayList<ChildLtReqBean.ChildLtItems> childItemsList = new ArrayList<ChildLtReqBean.ChildLtItems>();

	/**
	 * Header text from the intent. Back handling also tests it for "复制" to decide whether the
	 * draft must be deleted before leaving.
	 */
	private String title;

	private ComputeHeightListView mnew_showchildLt;

	private TextView tv_gzr;
	private TextView tv_zrr;

	/**
	 * Participants. Every entry is sent in mpersonJson with type "2".
	 */
	private ArrayList<AddPersonBean> gzrList = new ArrayList<AddPersonBean>();
	/**
	 * Responsible people. Only the first entry is shown, and initValues refuses to continue while
	 * this list is empty.
	 */
	private ArrayList<AddPersonBean> zrrList = new ArrayList<AddPersonBean>();

	/**
	 * Person payload built by editPersonJson. It stays null until the picker returns or a detail
	 * reply arrives. Both places that fill zrrList rebuild it, so it is non-null whenever
	 * initValues passes.
	 */
	private JSONArray mpersonJson;
	private EditText et_remind1, et_remind2, et_remind3, et_remind4;
	/**
	 * Server id of the parent task. It starts as the "reqID" extra, is cleared in copy mode by the
	 * detail reply, and is set by create replies 9, 12 and 13.
	 */
	private String mtaskid;
	private PopupWindow typePopupWindow;
	/**
	 * Built once on first use and then reshown. Its listener reads the end date fields at the
	 * moment the time is set.
	 */
	private MyTimePickerDialog secondEndDL;
	/**
	 * Built once on first use. Its listener combines the chosen time with the start date fields
	 * filled by the date dialog.
	 */
	private MyTimePickerDialog secondStartDL;
	private EditText mRWMC;
	private EditText mMiaoSu;
	/**
	 * Parsed start time used only for ordering checks. A null value skips every comparison that
	 * involves it.
	 */
	private Date mStarDate;
	/**
	 * Parsed end time used for checks against now and against the start. A null value skips those
	 * checks.
	 */
	private Date mEndData;
	private TextView mStrarTime;
	private TextView mEndTime;
	/**
	 * The start* fields hold the picked start date and time parts, with the month 0-based as
	 * DatePicker reports it. The *2 fields below hold the same parts for the end time.
	 */
	private int startyear;
	private int startmonth;
	private int startday;
	private int starthour;
	private int startmin;
	private int startday2;
	private int starthour2;
	private int startmin2;
	private int startyear2;
	private int startmonth2;

	/**
	 * Visible only while the child list has rows, as set by refreshAdapter.
	 */
	private View iv_del_zirenwu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must exist before initUI looks them up and before the detail reply (code 5)
		// writes into them, so setContentView comes first.
		setContentView(R.layout.activity_edit_new_ren_wu);
		// Shared with initUI, which splits the width evenly across three tab headers.
		screenWidth = CloudLifeApplication.getScreenWidth();
		Intent intent = getIntent();
		// Null or empty for a brand-new task. The detail request is still sent with that value.
		mtaskid = intent.getStringExtra("reqID");
		iscopy = intent.getStringExtra("iscopy");
		title = intent.getStringExtra("title");

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talvatec.mitu.upparenttime");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(myReceive, intentFilter);
		// Builds the reminder popup once. Its OK button later writes to mwarn_data, which initUI
		// looks up.
		creatPop();
		initUI();
		// Loads the task; case 5 fills the form and then requests the child list.
		getdetailTask(mtaskid);
	}

	/**
	 * Lets another screen set the start or end time through a broadcast. Only the text and the
	 * currentStartTime/currentEndTime strings change; mStarDate and mEndData keep their earlier
	 * values.
	 */
	private BroadcastReceiver myReceive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.talvatec.mitu.upparenttime".equals(intent.getAction())) {
				boolean isStartTime = intent.getBooleanExtra("isStartTime",
						false);
				String time = intent.getStringExtra("time");
				if (isStartTime) {
					// 点击开始时间选择的
					currentStartTime = time;
					mStrarTime.setText(time);
				} else {
					// 点击结束时间选择的
					currentEndTime = time;
					mEndTime.setText(time);

				}

			}
		}
	};

	/**
	 * A non-empty value means copy mode: case 5 skips loading the times and clears mtaskid. Every
	 * create reply (9, 12, 13) resets it to "".
	 */
	private String iscopy;
	private View lay_zirenwubiaoti;
	

	@Override
	protected void onDestroy() {
		// Undoes the registerReceiver call from onCreate.
		if (myReceive != null) {
			unregisterReceiver(myReceive);	
		}
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and again on each return, for example from AddZiRenWuActivity. It
		// reloads page 1 of child tasks with state 3, but only for an existing, non-copy task.
		if (!TextUtils.isEmpty(mtaskid) && MyUtils.isEmptyString(iscopy)) {
			// The assignment inside the argument also resets the stored page number to 1.
			noTasksChild(mtaskid, 3, this.childpageNo = 1);
		}
		super.onResume();
	}

	/**
	 * Sends the responsible person and participants for a task with code 1. On success case 1
	 * shows a toast and finishes. It is reached from case 7 and from case 13, and it calls
	 * toString on mpersonJson.
	 */
	private void addTaskPsn(String taskid) {

		System.out.println("mpersonJson.toString()==" + mpersonJson.toString());
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", taskid);
		post.pS("person", mpersonJson.toString());
		post.post("http://www.task-service.example:8081/cnlife/web/addTaskPsn", this, 1, this, true);
	}

	/**
	 * Updates the parent task's fields with code 7. On success case 7 chains into addTaskPsn,
	 * which finishes the screen.
	 */
	private void udTask(String taskTitle, String startTime, String endTime,
			String taskMemo) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskTitle", taskTitle);
		post.pS("startTime", startTime);
		post.pS("endTime", endTime);
		post.pS("taskMemo", taskMemo);
		post.pS("taskId", mtaskid);
		post.post("http://www.task-service.example:8081/cnlife/web/modTask", this, 7, this, true);
	}

	/**
	 * Page number sent with each child-list request. It is reset to 1 before reloads.
	 */
	private int childpageNo = 1;
	/**
	 * Reminder percentages, defaulting to 30, 20, 10 and 5. The popup's OK button or the detail
	 * reply replaces them, and saveRenWu always sends all four.
	 */
	private String trim1 = "30";
	private String trim2 = "20";
	private String trim3 = "10";
	private String trim4 = "5";

	/**
	 * Requests a page of child tasks with code 6; case 6 replaces childItemsList with the returned
	 * rows.
	 */
	private void noTasksChild(String taskId, int state, int pageNO) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", taskId);
		post.pS("state", String.valueOf(state));
		post.pS("pageNo", String.valueOf(pageNO));
		post.post("http://www.task-service.example:8081/cnlife/web/noTasksChild", this, 6, this, true);
	}

	/**
	 * Requests the task detail with code 5.
	 */
	private void getdetailTask(String mtaskid) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", mtaskid);
		post.post("http://www.task-service.example:8081/cnlife/web/detailTask", this, 5, this, true);
	}

	/**
	 * Creates a task with code 1, so a successful reply shows a toast and finishes.
	 */
	@SuppressWarnings("unused")
	private void getJson(String taskTitle, String startTime, String endTime,
			String taskMemo) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskTitle", taskTitle);
		post.pS("startTime", startTime);
		post.pS("endTime", endTime);
		post.pS("taskMemo", taskMemo);
		post.post("http://www.task-service.example:8081/cnlife/web/addTasks", this, 1, this, true);
	}

	/**
	 * Changes the task state with code 4. On success case 4 shows the server's msg and finishes.
	 */
	private void modState(String taskId) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", taskId);
		post.post("http://www.task-service.example:8081/cnlife/web/modState", this, 4, this, true);
	}

	/**
	 * Saves the four reminder percentages with code 3. The popup is only shown once mtaskid is
	 * set, so a server task exists when this runs.
	 */
	private void upRemind(String taskId, String reminder1, String reminder2,
			String reminder3, String reminder4) {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", taskId);
		post.pS("remind1", reminder1);
		post.pS("remind2", reminder2);
		post.pS("remind3", reminder3);
		post.pS("remind4", reminder4);
		post.post("http://www.task-service.example:8081/cnlife/web/modRemind", this, 3, this, true);
	}

	private TextView new_titleName;
	private View mSetSX;
	private View mSetZRW;
	private View mSetTX;
	private TextView mnodata;
	private TextView mwarn_data;

	/**
	 * Looks up the views and routes their clicks to onClick. It must run before any reply handler
	 * that touches these fields.
	 */
	private void initUI() {
		
		tv_zrr = (TextView) findViewById(R.id.tv_zrr);
		iv_del_zirenwu = findViewById(R.id.iv_del_zirenwu);
		lay_zirenwubiaoti = findViewById(R.id.lay_zirenwubiaoti);
		
		iv_del_zirenwu.setOnClickListener(this);
		
		new_titleName = (TextView) findViewById(R.id.new_titleName);
		

		View iv_add_zirenwu = findViewById(R.id.iv_add_zirenwu);
		iv_add_zirenwu.setOnClickListener(this);

		// A title extra replaces the layout's default header text.
		if (!MyUtils.isEmptyString(title)) {
			new_titleName.setText(title);
		}

		// 员工
		tv_gzr = (TextView) findViewById(R.id.tv_grz);
		mSetSX = findViewById(R.id.new_set_shuxing);
		mSetZRW = findViewById(R.id.new_set_zirenwu);
		mSetTX = findViewById(R.id.new_set_tixing);

		// Each tab header takes a third of the width; for example, 1080 px gives 360 px each.
		mSetSX.getLayoutParams().width = screenWidth / 3;
		mSetZRW.getLayoutParams().width = screenWidth / 3;
		mSetTX.getLayoutParams().width = screenWidth / 3;

		mShuXing = findViewById(R.id.new_lay_shuxing);
		mZiRenWu = findViewById(R.id.new_lay_zirenwu);
		mTiXing = findViewById(R.id.new_lay_tixingshezhi);

		// The content panels also send clicks to onClick, but onClick has no case for their ids,
		// so those clicks fall to default and do nothing.
		mShuXing.setOnClickListener(this);
		mZiRenWu.setOnClickListener(this);
		mTiXing.setOnClickListener(this);

		mSetSX.setOnClickListener(this);
		mSetZRW.setOnClickListener(this);
		mSetTX.setOnClickListener(this);

		ImageView mBack = (ImageView) findViewById(R.id.new_ima_break);
		View mTiXingDia = findViewById(R.id.new_lay_tixingdialo);
		mTiXingDia.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mZiRenWu.setOnClickListener(this);
		TextView mBaoCun = (TextView) findViewById(R.id.new_btn_xjrrbaocun);
		// Publish button; its case in onClick validates the form, then asks for confirmation.
		mBaoCun.setOnClickListener(this);

		mRWMC = (EditText) findViewById(R.id.new_et_newworkrwmc);
		mRWMC.setOnFocusChangeListener(new EditTextCleanHintListener());
		mStrarTime = (TextView) findViewById(R.id.new_tv_newworkstarttime);
		mEndTime = (TextView) findViewById(R.id.new_tv_newworkendtime);
		mMiaoSu = (EditText) findViewById(R.id.new_et_newworkmiaosu);
		mMiaoSu.setOnFocusChangeListener(new EditTextCleanHintListener());

		// 弹出选择时间
		mStrarTime.setOnClickListener(this);
		mEndTime.setOnClickListener(this);
	
		
		mwarn_data = (TextView) findViewById(R.id.set_warn_data);
		mnew_showchildLt = (ComputeHeightListView) findViewById(R.id.new_showchildLt);
		mnodata = (TextView) findViewById(R.id.new_zirenwu_nodata);

		
		View iv_renwu_addfile = findViewById(R.id.renwu_addfile);
		iv_renwu_addfile.setOnClickListener(this);
		View iv_zrr = findViewById(R.id.iv_zrr);
		iv_zrr.setOnClickListener(this);
		View iv_grz = findViewById(R.id.iv_gzr);
		iv_grz.setOnClickListener(this);
		// Opens the reminder popup, or creates the parent task first when none exists.
		findViewById(R.id.tv_set_tixin).setOnClickListener(this);
	}

	/**
	 * Handles the person picker's result by its resultCode 116, whatever the request code. Both
	 * lists are rebuilt from the returned extras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		if (resultCode == 116) {
			// Both lists are cleared first, so the picker's result fully replaces the previous
			// selection.
			zrrList.clear();
			gzrList.clear();
			@SuppressWarnings("unchecked")
			List<ArrayList<AddPersonBean>> zrrlist = (List<ArrayList<AddPersonBean>>) intent
					.getSerializableExtra("zrr");

			if (zrrlist != null) {
				// The picker returns each list wrapped in a one-element outer list, the same shape
				// toAddPersonACT sends, so only index 0 is read.
				ArrayList<AddPersonBean> addZRR = zrrlist.get(0);
				if (addZRR != null) {
					zrrList.addAll(addZRR);
				}

			}

			@SuppressWarnings("unchecked")
			List<ArrayList<AddPersonBean>> gzrlist = (List<ArrayList<AddPersonBean>>) intent
					.getSerializableExtra("gzr");

			if (gzrlist != null) {
				ArrayList<AddPersonBean> addgzr = gzrlist.get(0);
				// An empty participant list leaves gzrList empty, and the text below then becomes
				// "".
				if (addgzr != null && addgzr.size() > 0) {
					gzrList.addAll(addgzr);
				}

			}

			// Only the first responsible person's name is displayed.
			if (zrrList.size() > 0) {
				AddPersonBean addPersonBean = zrrList.get(0);
				if (addPersonBean != null) {
					tv_zrr.setText(addPersonBean.getMemberNm());
				}
			} else {
				tv_zrr.setText("");
			}
			if (gzrList != null) {
				// Joins the names with commas and then drops the trailing one. For example, names
				// A and B build "A,B," and display as "A,B".
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < gzrList.size(); i++) {
					AddPersonBean addPersonBean = gzrList.get(i);
					sb.append(addPersonBean.getMemberNm());
					sb.append(",");
				}
				if (!TextUtils.isEmpty(sb)) {
					tv_gzr.setText(sb.toString().substring(0, sb.length() - 1));
				} else {
					tv_gzr.setText("");
				}
			}

			// Rebuilds the payload so the next save or publish sends the new selection.
			mpersonJson = editPersonJson(zrrList, gzrList);

		}

		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	
	/**
	 * Joins the ticked ids with a trailing comma. For example, "12" and "15" become "12,15,". The
	 * delete button only calls this when at least one id is ticked.
	 */
	private String getIds(){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < delItemsList.size(); i++) {
			String string = delItemsList.get(i);
			sb.append(string);
			sb.append(",");
		}
		return sb.toString();
	}

	/**
	 * Deletes every ticked child task in one request with code 10. On success case 10 clears the
	 * ticks and reloads the list.
	 */
	private void delChildRenWu() {
		
		
		MyPostUtil delchild=MyUtils.creat();
		delchild.pS("token", SPUtils.getTK());
		delchild.pS("taskIds",getIds());
		delchild.post("http://www.task-service.example:8081/cnlife/web/delTask", this, 10, this, true);
	}
	

	/**
	 * initValues validates the form and fills the current* fields. The request then publishes the
	 * task with code 8. taskId is sent only when a server task exists, and taskMemo only when it
	 * is non-empty.
	 */
	private void publishRenWu(){
		if(initValues()){

			MyPostUtil post = MyUtils.creat();
			post.pS("token", SPUtils.getTK());
			post.pS("person", mpersonJson.toString());
			if (!MyUtils.isEmptyString(mtaskid)) {
				post.pS("taskId", mtaskid);
			}
			post.pS("taskTitle", currentTitle);
			post.pS("startTime", currentStartTime);
			post.pS("endTime", currentEndTime);
			if (!MyUtils.isEmptyString(currentDes)) {
				post.pS("taskMemo", currentDes);
			}
			post.post("http://www.task-service.example:8081/cnlife/web/issueState", this, 8, this, true);
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes at once unless this is an existing task whose title contains "复制". In that case
		// the draft is deleted first, and case 14 finishes the screen once a non-empty reply
		// arrives. An empty reply shows a toast and the screen stays.
		if(MyUtils.isEmptyString(mtaskid)){
			finish();
		}else{
			if(MyUtils.isEmptyString(title)){
				finish();
			}else{
				
				if(title.contains("复制")){
					delCaoGao();
				}else{
					finish();
				}
			}
		}
	}
	
	
	/**
	 * Deletes the draft task with code 14; case 14 finishes without looking at the reply's
	 * content.
	 */
	private void delCaoGao(){
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("ids", mtaskid);
		post.post("http://www.task-service.example:8081/cnlife/web/delTaskDraft", this, 14, this, true);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both picker buttons open AddPersonActivity with the current lists. The "iszrr" extra is
		// "1" for the responsible person and "2" for participants.
		case R.id.iv_zrr:
			// 负责人
			Intent intent2 = new Intent(this, AddPersonActivity.class);
			intent2.putExtra("iszrr", "1");
			toAddPersonACT(intent2);
			
			break;
		case R.id.iv_gzr:
			// 参与人
			Intent intent3 = new Intent(this, AddPersonActivity.class);
			intent3.putExtra("iszrr", "2");
			toAddPersonACT(intent3);
			
			break;
		case R.id.tv_set_tixin:

			// -----------------提醒弹窗--------------------------
			if (TextUtils.isEmpty(mtaskid)) {
				getParentId(9);
			} else {
				typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0); // 显示PopupWindow
			}
			break;
		case R.id.new_tv_newworkstarttime:
			showStarData();
			break;
		case R.id.new_tv_newworkendtime:
			showEndData();
			break;
		// Tab headers: each case highlights its header and shows only its panel.
		case R.id.new_set_shuxing:
			setShuXing();
			break;
		case R.id.new_set_zirenwu:
			setZiRenWu();
			break;
		case R.id.new_set_tixing:
			setTiXing();
			break;
		// Back arrow. With an empty title it leaves just as onBackPressed does. Otherwise it asks
		// whether to save, and the prompt wording switches to the draft version when the title
		// contains "复制".
		case R.id.new_ima_break:// 返回
			// Stored here because saveRenWu, called from the dialog, sends currentTitle without
			// reading the field again.
			currentTitle = mRWMC.getText().toString().trim();
			if(MyUtils.isEmptyString(currentTitle)){
				if (MyUtils.isEmptyString(mtaskid)) {
					// 新建任务
					finish();
					
				}else{
					if(!MyUtils.isEmptyString(title)&&title.contains("复制")){
						delCaoGao();
					}else{
						finish();
					}
				}
			}else{
				String str="是否保存任务？";
				if(!MyUtils.isEmptyString(title)&&title.contains("复制")){
					str="是否存为草稿？";
				}
				MyDialogManager.getI().showWithClickDialog(this, str, new MyDialogManager.OnCancle() {
					
					@Override
					public void sure() {
						// An existing task is saved with modTaskTo (code 11). A new one is created
						// with code 13, and its reply then sends the chosen people, if any.
						if (!MyUtils.isEmptyString(mtaskid)) {
							// 编辑
							saveRenWu();

						} else {
							// 新建
							getParentId(13);

						}
					}
					
					@Override
					public void cancle() {
						finish();
					}
				});
			}
			break;
		// Publish rejects an end time that is already past before asking for confirmation.
		// publishRenWu then runs initValues a second time.
		case R.id.new_btn_xjrrbaocun:// 发布
			if(initValues()){
				Date mDate=new Date();
				// A null mEndData skips this check. For example, an end time set only through the
				// broadcast leaves mEndData unchanged.
				if(mEndData!=null&&mDate.after(mEndData)){
					MyDialogManager.getI().showWarnDialog(this, "结束时间比当前时间早！请重新设置！");
					return;
				}
				MyDialogManager.getI().showWithClickDialog(this, "是否发布当前任务,以及其所有子任务?", new MyDialogManager.OnCancle() {
					
					@Override
					public void sure() {
						publishRenWu();
						
					}
					
					@Override
					public void cancle() {
					}
				});
			}
		
			break;
		// Adding a child requires a valid form. With a server task it opens AddZiRenWuActivity
		// directly, passing the parent id and time range. Without one it first creates the parent
		// with code 12, whose reply opens that screen.
		case R.id.iv_add_zirenwu:
			// 添加子任务
			if (!MyUtils.isEmptyString(mtaskid)) {
				if(initValues()){
					Intent intent = new Intent(EditRenWuActivity.this,
							AddZiRenWuActivity.class);
					intent.putExtra("mtaskid", mtaskid);
					intent.putExtra("starttime", currentStartTime);
					intent.putExtra("endtime", currentEndTime);
					startActivity(intent);
				}
				
			} else {
				if(initValues()){
					getParentId(12);
				}

			}

			break;
		case R.id.iv_del_zirenwu:
			// Asks for confirmation only when at least one child is ticked; otherwise a toast
			// prompts the user to tick one.
			if(delItemsList.size()>0){
				MyDialogManager.getI().showWithClickDialog(this,"确定删除任务？", new MyDialogManager.OnCancle() {
					
					@Override
					public void sure() {
						delChildRenWu();
						
					}
					
					@Override
					public void cancle() {
					}
				});
				
			}else{
				ToastUtils.showCustomToast("请勾选要删除的任务！");
			}
			
			break;
		default:
			break;
		}
	}
	
	
	

	/**
	 * Inflates the reminder popup once. The OK button checks the four values and saves them;
	 * cancel only dismisses the popup.
	 */
	private void creatPop() {
		View v = getLayoutInflater().inflate(
				R.layout.custom_tixingshezhildialog, null);
		et_remind1 = (EditText) v.findViewById(R.id.et_remind1);
		et_remind2 = (EditText) v.findViewById(R.id.et_remind2);
		et_remind3 = (EditText) v.findViewById(R.id.et_remind3);
		et_remind4 = (EditText) v.findViewById(R.id.et_remind4);
		v.findViewById(R.id.tixing_bnt_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String remind1 = et_remind1.getText().toString().trim();
						String remind2 = et_remind2.getText().toString().trim();
						String remind3 = et_remind3.getText().toString().trim();
						String remind4 = et_remind4.getText().toString().trim();

						// Each value must be non-empty and at most 100. They are checked in order
						// one to four, and only the first failure is shown.
						if (TextUtils.isEmpty(remind1)) {
							ToastUtils.showCustomToast("提醒一不能为空");
						} else if (Integer.valueOf(remind1) > 100) {
							ToastUtils.showCustomToast("提醒一不能大于100");
						} else {

							if (TextUtils.isEmpty(remind2)) {
								ToastUtils.showCustomToast("提醒二不能为空");
							} else if (Integer.valueOf(remind2) > 100) {
								ToastUtils.showCustomToast("提醒二不能大于100");
							} else {

								if (TextUtils.isEmpty(remind3)) {
									ToastUtils.showCustomToast("提醒三不能为空");
								} else if (Integer.valueOf(remind3) > 100) {
									ToastUtils.showCustomToast("提醒三不能大于100");
								} else {

									if (TextUtils.isEmpty(remind4)) {
										ToastUtils.showCustomToast("提醒四不能为空");
									} else if (Integer.valueOf(remind4) > 100) {
										ToastUtils.showCustomToast("提醒四不能大于100");
									} else {

										// The values must strictly decrease from one to four. For
										// example, 30, 20, 10, 5 passes; 30, 30, ... stops at
										// reminder two; 20, 25, ... also stops at reminder two.
										if (Integer.valueOf(remind2) > Integer
												.valueOf(remind1)) {
											ToastUtils
													.showCustomToast("提醒二不能大于提醒一");
										} else if (Integer.valueOf(remind2) == Integer
												.valueOf(remind1)) {
											ToastUtils
													.showCustomToast("提醒二不能等于提醒一");
										} else if (Integer.valueOf(remind3) >= Integer
												.valueOf(remind2)) {
											ToastUtils
													.showCustomToast("提醒三不能大于提醒二");
										} else if (Integer.valueOf(remind3) == Integer
												.valueOf(remind2)) {
											ToastUtils
													.showCustomToast("提醒三不能等于提醒二");
										} else if (Integer.valueOf(remind4) >= Integer
												.valueOf(remind3)) {
											ToastUtils
													.showCustomToast("提醒四不能大于提醒三");
										} else if (Integer.valueOf(remind4) == Integer
												.valueOf(remind3)) {
											ToastUtils
													.showCustomToast("提醒四不能等于提醒三");
										} else {
											// The fields change only after every check passes. The
											// summary text is then updated, the popup is
											// dismissed, and the values are sent with upRemind.
											trim1 = remind1;
											trim2 = remind2;
											trim3 = remind3;
											trim4 = remind4;
											mwarn_data
													.setText("提醒一：系统将于任务完成时间剩余  "
															+ trim1
															+ "%、"
															+ trim2
															+ "%、"
															+ trim3
															+ "%、"
															+ trim4
															+ "%提醒您.");

											typePopupWindow.dismiss();
											upRemind(mtaskid, trim1, trim2,
													trim3, trim4);

										}
									}

								}
							}
						}
						
					}

	

				});
		v.findViewById(R.id.tixing_bnt_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						typePopupWindow.dismiss();
					}
				});

		// Focusable and sized to its content. It is shown centered over the clicked view.
		typePopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Working copies of the form values. initValues, getParentId, the time dialogs, the broadcast
	 * and the detail reply fill them; publish, save and the child-task screen extras read them.
	 */
	private String currentTitle;
	private String currentStartTime;
	private String currentEndTime;
	private String currentDes;

	/**
	 * Creates the parent task via addTasks and passes the caller's code (9, 12 or 13) through to
	 * returnJsonResult. The title is sent as typed, even when empty. The start, end and memo are
	 * sent, and copied into current*, only when non-empty, so otherwise the older current* values
	 * remain.
	 */
	private void getParentId(int stateCode) {
		MyPostUtil post = MyUtils.creat();
		currentTitle = mRWMC.getText().toString().trim();
		post.pS("token", SPUtils.getTK());
		post.pS("taskTitle", currentTitle);

		String miaoshu = mMiaoSu.getText().toString().trim();

		String strStart = mStrarTime.getText().toString().trim();

		if (!MyUtils.isEmptyString(strStart)) {
			currentStartTime = strStart;
			post.pS("startTime", strStart);
		}

		String endTime = mEndTime.getText().toString().trim();
		if (!MyUtils.isEmptyString(endTime)) {
			currentEndTime = endTime;
			post.pS("endTime", endTime);
		}

		if (!MyUtils.isEmptyString(miaoshu)) {
			currentDes = miaoshu;
			post.pS("taskMemo", currentDes);
		}
		// 先创建父任务，获取任务的id
		post.post("http://www.task-service.example:8081/cnlife/web/addTasks", this,stateCode, this, true);
	}
	
	
	/**
	 * Wraps each list in a one-element list, the shape onActivityResult unwraps. Request code 0 is
	 * not examined there; that method keys on resultCode 116.
	 */
	private void toAddPersonACT(Intent intent) {
		List<ArrayList<AddPersonBean>> zrr = new ArrayList<ArrayList<AddPersonBean>>();
		zrr.add(zrrList);
		intent.putExtra("zrr", (Serializable) zrr);

		List<ArrayList<AddPersonBean>> gzr = new ArrayList<ArrayList<AddPersonBean>>();
		gzr.add(gzrList);
		intent.putExtra("gzr", (Serializable) gzr);
		startActivityForResult(intent, 0);
	}
	/**
	 * Checks, in order, the title, start time, end time and that a responsible person exists. It
	 * returns false at the first gap with a toast. Each field that passes is copied into its
	 * current* value on the way. currentDes is always overwritten, even with an empty description.
	 * The start/end order is not checked here.
	 */
	private boolean initValues() {
		boolean isCanSave = false;
		String titleTest = mRWMC.getText().toString().trim();
		String miaoshu = mMiaoSu.getText().toString().trim();
		currentDes = miaoshu;
		String strStart = mStrarTime.getText().toString().trim();

		String endTime = mEndTime.getText().toString().trim();
		if (TextUtils.isEmpty(titleTest)) {
			ToastUtils.showCustomToast("名称不能为空！");
		} else {
			currentTitle = titleTest;
			if (TextUtils.isEmpty(strStart)) {
				ToastUtils.showCustomToast("开始时间不能为空！");
			} else {
				currentStartTime = strStart;

				if (TextUtils.isEmpty(endTime)) {
					ToastUtils.showCustomToast("结束时间不能为空！");
				} else {
					currentEndTime = endTime;
					if (zrrList.size() > 0) {
						isCanSave = true;
					} else {
						ToastUtils.showCustomToast("请添加执行人！");
					}

				}
			}

		}

		return isCanSave;
	}

	// 保存列表信息
	private void saveRenWu() {
		// Saves the edited task with modTaskTo (code 11). currentTitle must already be set by the
		// caller. person is sent only when the payload has entries, and the four reminder values
		// are always sent.
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("taskId", mtaskid);

		post.pS("taskTitle", currentTitle);
		if (mpersonJson != null && mpersonJson.length() > 0) {
			post.pS("person", mpersonJson.toString());
		}

		String miaoshu = mMiaoSu.getText().toString().trim();
		currentDes = miaoshu;

		String strStart = mStrarTime.getText().toString().trim();

		String newendTime = mEndTime.getText().toString().trim();

		if (!MyUtils.isEmptyString(strStart)) {

			post.pS("startTime", strStart);
		}
		if (!MyUtils.isEmptyString(newendTime)) {
			post.pS("endTime", newendTime);
		}

		if (!TextUtils.isEmpty(currentDes)) {
			post.pS("taskMemo", currentDes);
		}

		post.pS("remind1", trim1);
		post.pS("remind2", trim2);
		post.pS("remind3", trim3);
		post.pS("remind4", trim4);

		post.post("http://www.task-service.example:8081/cnlife/web/modTaskTo", this, 11, this, true);

	}

	/**
	 * Rebuilds both person lists from a detail reply. Every member in memList becomes a
	 * participant. The responsible person comes from getMemberIds parsed as a single integer; for
	 * example, "42" gives id 42. Both lists are cleared first, so repeated calls give the same
	 * result.
	 */
	private void initPersonList(RenWuXiangXiBean mingXiObj) {
		gzrList.clear();
		zrrList.clear();
		if (mingXiObj != null) {
			// 负责人和参与人
			List<RenWuXiangXiBean.MemberItemBean> memList = mingXiObj.getMemList();
			if (memList != null) {
				for (int i = 0; i < memList.size(); i++) {
					RenWuXiangXiBean.MemberItemBean memberItemBean = memList.get(i);
					AddPersonBean addPersonBean = new AddPersonBean();
					addPersonBean.setMemberId(memberItemBean.getMemberId());
					addPersonBean.setMemberNm(memberItemBean.getMemberNm());
					gzrList.add(addPersonBean);
				}
			}
			AddPersonBean zAddPersonBean = new AddPersonBean();
			String zRRId = mingXiObj.getMemberIds();
			if (!TextUtils.isEmpty(zRRId)) {
				zAddPersonBean.setMemberId(Integer.valueOf(zRRId));
				zAddPersonBean.setMemberNm(mingXiObj.getMemberNm());
				zrrList.add(zAddPersonBean);
			}
		
			// 拼接传递的json
			mpersonJson = editPersonJson(zrrList, gzrList);
		}

	}

	/**
	 * Captured once when the activity is built, so the pickers open at that moment's date and time
	 * rather than the time of each click.
	 */
	Calendar calendar = Calendar.getInstance();

	/**
	 * Opens a new date dialog on each click. The chosen end date is kept in the *2 fields, and
	 * then the time dialog completes the value.
	 */
	private void showEndData() {

		MyDatePickerDialog endDateDialog = new MyDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						startyear2 = year;
						startmonth2 = monthOfYear;
						startday2 = dayOfMonth;
						showEndSecondDialog();
					}
				},

				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		endDateDialog.show();
		// Called after show, so the positive button is relabelled "OK" with the dialog itself as
		// its handler.
		endDateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				endDateDialog);
	}

	private void showEndSecondDialog() {
		// Built once and then reshown. The listener reads the *2 fields when the time is set, so a
		// reshown dialog combines with the newest date.
		if (secondEndDL == null) {
			secondEndDL = new MyTimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							starthour2 = hourOfDay;
							startmin2 = minute;
							// Zero-pads each part so the string matches the yyyy-MM-dd HH:mm
							// format parsed in case 5. For example, month index 2 gives "03", day
							// 7 gives "07", and hour 9 with minute 5 gives "09:05".
							String startyue = (startmonth2 + 1) < 10 ? 0 + ""
									+ (startmonth2 + 1) : (startmonth2 + 1) + "";
							String startri = startday2 < 10 ? 0 + "" + startday2
									: startday2 + "";
							String startmi = startmin2 < 10 ? 0 + "" + startmin2
									: startmin2 + "";
							String starth = starthour2 < 10 ? 0 + ""
									+ starthour2 : starthour2 + "";
							currentEndTime = startyear2 + "-" + startyue + "-"
									+ startri + " " + starth + ":" + startmi;
							// Remembered so that an end time in the past can be rejected without
							// losing the previous value.
							final Date lastEndData = mEndData;
							mEndData = MyUtils.getDateFromTime(currentEndTime);
							Date mDate=new Date();
							// An end time earlier than now restores the previous parsed value and
							// warns the user. The end text stays unchanged.
							if(mEndData!=null&&mDate.after(mEndData)){
								mEndData = lastEndData;
								secondEndDL.dismiss();
								MyDialogManager.getI().showWarnDialog(EditRenWuActivity.this, "结束时间比当前时间早！请重新设置！");
								
							}else{
								// An end time earlier than the start leaves the text unchanged and
								// sets mEndData to null, which turns off later ordering checks
								// against the end.
								if (mStarDate != null && mEndData != null
										&& mStarDate.after(mEndData)) {
									secondEndDL.dismiss();
									MyDialogManager.getI().showWarnDialog(EditRenWuActivity.this, "结束时间不能比开始时间早！请重新设置！");
									
									mEndData = null;
									
								} else if (currentEndTime.equals(mStrarTime.getText().toString().trim())) {
									secondEndDL.dismiss();
									MyDialogManager.getI().showWarnDialog(EditRenWuActivity.this, "开始时间不能与结束相同！请重新设置！");
									mEndData = null;
								} else{

									mEndTime.setText(currentEndTime);
								}
							}
								

						}
					}, calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), true);
			secondEndDL.show();
			secondEndDL.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					secondEndDL);

		} else {
			secondEndDL.show();
		}

	}

	// ---------------弹出时间选择--------------
	@SuppressWarnings("deprecation")
	private void showStarData() {
		// 弹出时间选择
		MyDatePickerDialog star = new MyDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						startyear = year;
						startmonth = monthOfYear;
						startday = dayOfMonth;
						showStartSecondDialog();
					}
				},

				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		star.show();
		star.setButton(DialogInterface.BUTTON_POSITIVE, "OK", star);

	}

	private void showStartSecondDialog() {
		// Built once. The listener checks the new start against mEndData and the end text before
		// showing it.
		if (secondStartDL == null) {
			secondStartDL = new MyTimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							starthour = hourOfDay;
							startmin = minute;
							String startyue = (startmonth + 1) < 10 ? 0 + ""
									+ (startmonth + 1) : (startmonth + 1) + "";
							String startri = startday < 10 ? 0 + "" + startday
									: startday + "";
							String startmi = startmin < 10 ? 0 + "" + startmin
									: startmin + "";
							String starth = starthour < 10 ? 0 + "" + starthour
									: starthour + "";
							currentStartTime = startyear + "-" + startyue + "-"
									+ startri + " " + starth + ":" + startmi;
							mStarDate = MyUtils.getDateFromTime(currentStartTime);
							// A start time later than the parsed end is rejected and mStarDate is
							// set to null. The start text stays unchanged.
							if (mStarDate != null
									&& mEndData != null
									&& mStarDate.after(mEndData)) {
								secondStartDL.dismiss();
								MyDialogManager.getI().showWarnDialog(EditRenWuActivity.this, "开始时间不能比结束时间晚！请重新设置！");
								mStarDate = null;
							} else if (currentStartTime.equals(mEndTime.getText()
									.toString().trim())) {
								secondStartDL.dismiss();
								MyDialogManager.getI().showWarnDialog(EditRenWuActivity.this, "开始时间不能与结束相同！请重新设置！");
								mStarDate = null;
							} else {
								mStrarTime.setText(currentStartTime);

							}

						}
					}, calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), true);
			secondStartDL.show();
			secondStartDL.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					secondStartDL);

		} else {
			secondStartDL.show();
		}
	}

	/**
	 * Produces one {type, id, name} object per person. Responsible people come first with type
	 * "1", then participants with type "2"; for example, one responsible person and two
	 * participants give three objects. A null list is skipped. A JSONException stops the loop, and
	 * the objects already added are returned.
	 */
	private JSONArray editPersonJson(ArrayList<AddPersonBean> maddToZRR,
			ArrayList<AddPersonBean> maddToGZR) {
		JSONArray jsonArray = new JSONArray();
		try {
			if (maddToZRR != null) {

				for (int i = 0; i < maddToZRR.size(); i++) {
					JSONObject jsonOb = new JSONObject();
					AddPersonBean data_ZRR = maddToZRR.get(i);
					// 负责人1，参与人2
					jsonOb.put("type", "1");
					jsonOb.put("id", data_ZRR.getMemberId());
					jsonOb.put("name", data_ZRR.getMemberNm());
					jsonArray.put(jsonOb);
				}
			}

			if (maddToGZR != null) {

				for (int j = 0; j < maddToGZR.size(); j++) {
					JSONObject jsonOb = new JSONObject();
					AddPersonBean data_GZR = maddToGZR.get(j);
					jsonOb.put("type", "2");
					jsonOb.put("id", data_GZR.getMemberId());
					jsonOb.put("name", data_GZR.getMemberNm());
					jsonArray.put(jsonOb);
				}

			}
		} catch (JSONException e) {
		}

		return jsonArray;
	}

	private View mShuXing;
	private View mZiRenWu;
	private View mTiXing;

	private int screenWidth;

	/**
	 * Each tab method gives its own header the r1 drawable, gives the other two a flat color, and
	 * shows only its own panel.
	 */
	private void setTiXing() {
		// 点击提醒设置
		mSetTX.setBackgroundResource(R.drawable.r1);
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mTiXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
	}

	private void setZiRenWu() {
		mSetZRW.setBackgroundResource(R.drawable.r1);
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mZiRenWu.setVisibility(View.VISIBLE);
		mTiXing.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
	}

	private void setShuXing() {
		mSetSX.setBackgroundResource(R.drawable.r1);
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));

		mShuXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mTiXing.setVisibility(View.GONE);
	}

	/**
	 * Binds childItemsList rows. Views are recycled, so the tick state and listeners are set again
	 * on every bind.
	 */
	class MyChildDutyLtad extends BaseAdapter {
		@Override
		public int getCount() {
			return childItemsList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.child_info_list, null);
			}

			final ChildLtReqBean.ChildLtItems info = childItemsList.get(position);
			final String renwuId = String.valueOf(info.getId());
			final CheckBox cb_del = (CheckBox) MyUtils.getViewFromVH(
					convertView, R.id.cb_del);
			// Restores the tick from delItemsList; without this, a recycled row could show the
			// tick of the row it was last used for.
			if (delItemsList.contains(renwuId)) {
				cb_del.setChecked(true);
			} else {
				cb_del.setChecked(false);
			}
			cb_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Adds or removes this row's id to match the checkbox. The contains guards
					// keep the list free of duplicates.
					if (cb_del.isChecked()) {
						if (!delItemsList.contains(renwuId)) {
							delItemsList.add(renwuId);
						}
					} else {
						if (delItemsList.contains(renwuId)) {
							delItemsList.remove(renwuId);
						}
					}

				}
			});

			TextView childT = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.child_infoitem_title);
			TextView childZZR = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.childinfo_zzr);
			TextView childJDZ = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.childinfo_jduzhi);
			ProgressBar childPGB = (ProgressBar) MyUtils.getViewFromVH(
					convertView, R.id.child_infoitem_progb);

			childT.setText(info.getTaskTitle());
			childZZR.setText(info.getMemberNm());
			// The same percent value drives both the label and the progress bar.
			childJDZ.setText(info.getPercent() + "%");
			childPGB.setProgress(info.getPercent());

			// A row tap opens AddZiRenWuActivity to edit that child. It passes the parent id and
			// the parent's time range.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EditRenWuActivity.this,
							AddZiRenWuActivity.class);
					intent.putExtra("title", "编辑子任务");
					intent.putExtra("childId", String.valueOf(info.getId()));
					intent.putExtra("mtaskid", mtaskid);

					intent.putExtra("starttime", currentStartTime);
					intent.putExtra("endtime", currentEndTime);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Shows the delete button and list header only when rows exist. It creates the adapter on
	 * first use and otherwise refreshes it.
	 */
	private void refreshAdapter() {
		if(childItemsList.size()>0){
			iv_del_zirenwu.setVisibility(View.VISIBLE);
			lay_zirenwubiaoti.setVisibility(View.VISIBLE);
		}else{
			iv_del_zirenwu.setVisibility(View.GONE);
			lay_zirenwubiaoti.setVisibility(View.GONE);
		}
		if (mnew_showchildLt != null) {
			if (adapter == null) {
				adapter = new MyChildDutyLtad();
				mnew_showchildLt.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void returnJsonResult(String result, int stateCode) {
		// An empty reply shows one generic failure toast, whatever the code.
		if (!MyUtils.isEmptyString(result)) {
			JSONObject jsonObject;
			switch (stateCode) {
			// Reply to addTaskPsn or getJson: on success it shows a toast and finishes.
			case 1: // 创建工作
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast("保存成功");
						finish();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 2:// 更新工作
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast("保存成功！");
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 3:// 设置提醒
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast("保存成功!");
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			// Reply to modState: the server's msg is shown either way, and the screen finishes
			// only on success.
			case 4:
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
						finish();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 5:// 详细
				// Parsed with fastjson into RenWuXiangXiBean.
				RenWuXiangXiBean mingXiObj = JSON.parseObject(result,
						RenWuXiangXiBean.class);

				if (mingXiObj.isState()) {
					// Copy mode clears mtaskid, so saving creates a new task, and the start and
					// end times are not loaded.
					if (!MyUtils.isEmptyString(iscopy)) {
						mtaskid = "";
					} else {
						DateFormat startdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");

						// A null or malformed time makes its parsed Date null. Such a value also
						// leaves the matching current* string as it was.
						try {
							mStarDate = startdf.parse(mingXiObj
									.getStartTime());
							currentStartTime = mingXiObj.getStartTime();
						} catch (ParseException | NullPointerException e) {
							mStarDate = null;
						}
						try {
							mEndData = startdf.parse(mingXiObj.getEndTime());
							currentEndTime = mingXiObj.getEndTime();
						} catch (ParseException | NullPointerException e) {
							mEndData = null;
						}

						mStrarTime.setText(mingXiObj.getStartTime());
						mEndTime.setText(mingXiObj.getEndTime());
					}

					mRWMC.setText(mingXiObj.getTaskTitle());
					mMiaoSu.setText(mingXiObj.getTaskMemo());
					tv_zrr.setText(mingXiObj.getMemberNm());
					// The participant text comes from the supervisor field; the person lists
					// themselves are rebuilt by initPersonList.
					tv_gzr.setText(mingXiObj.getSupervisor());
					initPersonList(mingXiObj);
					mwarn_data.setText("提醒一：系统将于任务完成时间剩余  "
							+ mingXiObj.getRemind1() + " %,"
							+ mingXiObj.getRemind2() + " %,"
							+ mingXiObj.getRemind3() + " %,"
							+ mingXiObj.getRemind4() + " %提醒您.");
					// The reminder values are copied only when remind1 is present; otherwise the
					// defaults 30/20/10/5 stay.
					if (mingXiObj.getRemind1() != null) {
						trim1 = String.valueOf(mingXiObj.getRemind1());
						trim2 = String.valueOf(mingXiObj.getRemind2());
						trim3 = String.valueOf(mingXiObj.getRemind3());
						trim4 = String.valueOf(mingXiObj.getRemind4());
					}
					initPersonList(mingXiObj);
					// The child list is requested only for a non-copy task, using the id returned
					// in the detail.
					if (MyUtils.isEmptyString(iscopy)) {
						noTasksChild(mingXiObj.getId() + "", 3,
								childpageNo);
					}

				} else {
					ToastUtils.showCustomToast(mingXiObj.getMsg());
				}
				break;
			case 6:// 工作列表
				System.out.println("case6 json==" + result);
				// The list is cleared before parsing, so a failed reply leaves no rows in memory.
				childItemsList.clear();
				ChildLtReqBean gongGaoBean = JSON.parseObject(result,
						ChildLtReqBean.class);
				if (gongGaoBean.isState()) {
					List<ChildLtReqBean.ChildLtItems> rows = gongGaoBean.getRows();
					// An empty or missing rows list shows the no-data text.
					if (rows != null && rows.size() > 0) {
						mnodata.setVisibility(View.GONE);
						childItemsList.addAll(rows);
					} else {
						mnodata.setVisibility(View.VISIBLE);
					}
					refreshAdapter();
				} else {
					ToastUtils.showCustomToast("子任务" + gongGaoBean.getMsg());
				}

				break;
			// Reply to udTask: on success it chains addTaskPsn, whose code 1 reply finishes the
			// screen.
			case 7:// 更新父任务
				System.out.println("case7json==" + result);
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						addTaskPsn(mtaskid);
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 8:// 发布当前和子任务
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {

						// After publishing, the other screens are refreshed if their static
						// instances exist, and then this screen finishes.
						YiBanShiActivity i = YiBanShiActivity.getI();
						if (i!=null) {
							i.refresh();
						}
						
						CaoGaoActivity i2 = CaoGaoActivity.getI();
						if (i2!=null) {
							i2.refresh();
						}
						
						
						ToastUtils.showCustomToast("发布成功!");
						finish();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}

				break;
			// Reply to the reminder button's create: it stores the new id and leaves copy mode, so
			// the next tap opens the popup.
			case 9:// 新建父任务
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						mtaskid=jsonObject.getString("taskid");
						iscopy="";
						
					} else {
						String msg=jsonObject.getString("msg");
						ToastUtils.showCustomToast(msg);
						
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 10:// 删除子任务
			try {
				jsonObject = new JSONObject(result);
				boolean state = jsonObject.getBoolean("state");
				if (state) {
					delItemsList.clear();
					// Reloads page 1 of the child list, but only for an existing, non-copy task.
					if (!TextUtils.isEmpty(mtaskid) && MyUtils.isEmptyString(iscopy)) {
						noTasksChild(mtaskid, 3, childpageNo = 1);
					}
				} else {
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("获取数据失败！");
			}
			break;
			// Reply to saveRenWu: it refreshes the drafts screen if present and finishes.
			case 11:// 保存到草稿箱
				try {
					jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						CaoGaoActivity i = CaoGaoActivity.getI();
						if (i!=null) {
							i.refresh();
						}
						
						ToastUtils.showCustomToast("已保存！");
						finish();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			// Stores the new parent id and leaves copy mode. It then opens child creation with the
			// time range already stored by initValues.
			case 12:// 创建状态，创建父任务并且跳转到创建子任务
				try {
					jsonObject = new JSONObject(result);
					boolean  state = jsonObject.getBoolean("state");
					if(state){
						mtaskid=jsonObject.getString("taskid");
						
						iscopy="";
						
						Intent intent = new Intent(EditRenWuActivity.this,
								AddZiRenWuActivity.class);
						intent.putExtra("mtaskid", mtaskid);
						intent.putExtra("starttime", currentStartTime);
						intent.putExtra("endtime", currentEndTime);
						startActivity(intent);
						
					}else{
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				
				break;
			case 13://新建保存任务时如果无负责人则保存当前任务
				try {
					jsonObject = new JSONObject(result);
					boolean  state = jsonObject.getBoolean("state");
					// After the create succeeds, chosen people are sent through addTaskPsn, whose
					// code 1 reply finishes the screen. With no people, the screen finishes here.
					if(state){
						CaoGaoActivity i = CaoGaoActivity.getI();
						if (i!=null) {
							i.refresh();
						}
						
						
						if(mpersonJson!=null&&mpersonJson.length()>0){
							mtaskid=jsonObject.getString("taskid");
							
							iscopy="";
							
							 addTaskPsn(mtaskid);
						}else{
							ToastUtils.showCustomToast("保存成功");
							finish();
						}
					}else{
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			// Reply to delCaoGao: it finishes regardless of the reply's state.
			case 14:
				finish();
				break;

			default:
				break;
			}
		} else {
			ToastUtils.showCustomToast("数据获取失败！");
		}
	}
}
