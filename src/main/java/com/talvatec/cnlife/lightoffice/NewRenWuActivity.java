/*
 * Builds a task with a title, start and end time, memo, four reminder percentages, assigned
 * persons and child tasks, and sends each action to a web endpoint through MyPostUtil. Every post
 * carries an integer tag, and returnJsonResult switches on that tag, so each click handler and its
 * reply case together form one step. The server id is kept in currentParentId, which stays empty
 * until an addTasks reply (tag 1 or 9) supplies it. Whether it is set decides if back, the
 * reminder button and the child-task button first create the task or reuse or delete the existing
 * one. zrrList and gzrList are mirrored into mpersonJson, which is what gets posted.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
 * Acts as both the click listener and the post-result listener, so each post hands this in two
 * places and gets the reply back in returnJsonResult with the tag it sent.
 */
public class NewRenWuActivity extends BaseNoTitleActivity implements
		View.OnClickListener, MyPostUtil.OnJsonResultListener {
	private EditText mRWMC, mMiaoSu;
	private TextView mStrarTime, mEndTime;
	/**
	 * Parsed forms of the chosen start and end times; the time pickers set them back to null when
	 * a choice is rejected, and the save button compares mEndData with the current time.
	 */
	private Date mStarDate, mEndData;
	private PopupWindow typePopupWindow;
	private View mTiXing, mShuXing, mZiRenWu;
	private View mSetTX, mSetSX, mSetZRW;
	private TextView mwarn_data;
	private int screenWidth;
	private EditText et_remind1;
	private EditText et_remind2;
	private EditText et_remind3;
	private EditText et_remind4;
	/**
	 * Filled in onCreate with the strings "0" through "99".
	 */
	private ArrayList<String> PROGV = new ArrayList<>();
	private ArrayList<ChildLtReqBean.ChildLtItems> childItemsList = new ArrayList<ChildLtReqBean.ChildLtItems>();
	/**
	 * Ids, as strings, of child tasks whose row checkbox is ticked; the adapter adds and removes
	 * entries, and a successful delete reply (tag 10) empties it.
	 */
	private ArrayList<String> delItemsList = new ArrayList<>();
	/**
	 * Entries here are posted with type "2" by editPersonJson.
	 */
	private ArrayList<AddPersonBean> gzrList = new ArrayList<>();
	/**
	 * Entries here are posted with type "1"; initUI seeds it with the signed-in member, and the
	 * person picker result replaces it.
	 */
	private ArrayList<AddPersonBean> zrrList = new ArrayList<>();
	private View lay_zirenwubiaoti;
	private View iv_del_zirenwu;
	private TextView tv_zrr;
	private TextView tv_gzr;
	private ComputeHeightListView mnew_showchildLt;
	private TextView mnodata;
	/**
	 * Page number sent with each child-list request; every reload sets it back to 1 first.
	 */
	private int childpageNo = 1;
	private MyChildDutyLtad adapter;
	private String currentDes;
	private String currentStartTime;
	private String currentEndTime;
	private String currentTitle;
	/**
	 * Server id of the task on this screen; empty until an addTasks reply with tag 1 or 9 stores
	 * taskid, and tested by onResume, onBackPressed and several click cases to choose between
	 * creating the task and reusing it.
	 */
	private String currentParentId;
	/**
	 * Posted as the person field; rebuilt by editPersonJson whenever zrrList or gzrList changes,
	 * and read with length() in saveCaoGao and tag 13.
	 */
	private JSONArray mpersonJson;
	/**
	 * Reminder percentages posted by saveCaoGao; the defaults 30, 20, 10, 5 already fall strictly
	 * as the reminder popup demands, and a valid popup submission replaces all four at once.
	 */
	private String trim1 = "30", trim2 = "20", trim3 = "10", trim4 = "5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_ren_wu);

		// Used in initUI to size the three tab headers.
		screenWidth = CloudLifeApplication.getScreenWidth();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talvatec.mitu.upparenttime");
		// Registered here and unregistered in onDestroy, so parent-time broadcasts update the form
		// only while this activity exists.
		registerReceiver(myReceive, intentFilter);
		// The popup is built before any click can call typePopupWindow.showAtLocation.
		creatPop();
		initUI();

		// 存放进度数值 0~99
		for (int i = 0; i < 100; i++) {
			PROGV.add(i + "");
		}
	}

	@Override
	protected void onDestroy() {
		if (null != myReceive) {
			unregisterReceiver(myReceive);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Each time the screen comes back, for example after AddZiRenWuActivity adds a child, page
		// 1 of the child list is fetched again, but only once a task id exists.
		if (!TextUtils.isEmpty(currentParentId)) {
			childpageNo = 1;
			noTasksChild(currentParentId, 3, childpageNo);
		}
		super.onResume();
	}

	/** 获取任务详情 */
	private void getdetailTask(String taskid) {
		// The tag 12 reply fills the form, the person lists and the child list from the returned
		// detail.
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("taskId", taskid);
		postUtil.post("http://app.example:8081/cnlife/web/detailTask", this, 12, this, true);
	}

	// 返回键
	@Override
	public void onBackPressed() {
		// With no task id nothing exists on the server, so back just closes; otherwise the draft
		// is deleted and the tag 5 reply closes the screen. An empty reply shows a failure toast
		// and leaves the screen open.
		if (MyUtils.isEmptyString(currentParentId)) {
			finish();
		} else {
			delCaoGao();
		}
	}

	private void addTaskPsn(String taskid) {
		// Posts the current person array for the given task; the tag 2 reply shows a saved toast
		// and finishes on success. Tag 13 calls this right after a new draft is created.
		System.out.println("mpersonJson.toString()==" + mpersonJson.toString());
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("taskId", taskid);
		postUtil.pS("person", mpersonJson.toString());
		postUtil.post("http://app.example:8081/cnlife/web/addTaskPsn", this, 2, this, true);
	}

	/** 获取子任务列表 */
	private void noTasksChild(String mtaskid, int state, int pageno) {
		// state goes out as its decimal string; every caller here passes 3. The tag 6 reply
		// replaces childItemsList.
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("taskId", mtaskid);
		postUtil.pS("state", String.valueOf(state));
		postUtil.pS("pageNo", String.valueOf(pageno));
		postUtil.post("http://app.example:8081/cnlife/web/noTasksChild", this, 6, this, true);
	}

	/** 保存草稿 */
	private void saveCaoGao() {
		// Updates an existing draft through modTaskTo with tag 11, so it needs a title and relies
		// on currentParentId being set. Time and memo are sent only when non-empty, and the
		// matching current* fields change only for the values sent.
		currentTitle = mRWMC.getText().toString().trim();
		if (MyUtils.isEmptyString(currentTitle)) {
			ToastUtils.showCustomToast("请填写任务标题");
		} else {
			MyPostUtil postUtil = MyUtils.creat();
			postUtil.pS("token", SPUtils.getTK());
			postUtil.pS("taskId", currentParentId);
			postUtil.pS("taskTitle", currentTitle);
			if (mpersonJson.length() > 0) {
				postUtil.pS("person", mpersonJson.toString());// 任务执行人
			}
			String mSydf = mStrarTime.getText().toString().trim();
			if (!MyUtils.isEmptyString(mSydf)) {
				currentStartTime = mSydf;
				postUtil.pS("startTime", mSydf);
			}
			String mJsssj = mEndTime.getText().toString().trim();
			if (!MyUtils.isEmptyString(mJsssj)) {
				currentEndTime = mJsssj;
				postUtil.pS("endTime", mJsssj);
			}
			String mRWMS = mMiaoSu.getText().toString().trim();
			if (!MyUtils.isEmptyString(mRWMS)) {
				currentDes = mRWMS;
				postUtil.pS("taskMemo", currentDes);
			}
			// 提醒时间
			postUtil.pS("remind1", trim1);
			postUtil.pS("remind2", trim2);
			postUtil.pS("remind3", trim3);
			postUtil.pS("remind4", trim4);
			postUtil.post("http://app.example:8081/cnlife/web/modTaskTo", this, 11, this, true);
		}
	}

	/** 新增任务,不发布,保存草稿 */
	private void getParentId(int tag) {
		// Creates the task through addTasks, and the tag picks the follow-up: 1 stores the id and
		// opens the child-task screen, 9 stores the id and opens the reminder popup, 13 saves
		// persons or closes. The title is sent even when empty; tag 13 does not store the returned
		// id.
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());

		currentTitle = mRWMC.getText().toString().trim();
		postUtil.pS("taskTitle", currentTitle);

		// 任务描述
		String mRWMS = mMiaoSu.getText().toString().trim();
		// 开始时间
		String mSydf = mStrarTime.getText().toString().trim();
		if (!MyUtils.isEmptyString(mSydf)) {
			currentStartTime = mSydf;
			postUtil.pS("startTime", mSydf);
		}
		// 结束时间
		String mJsssj = mEndTime.getText().toString().trim();
		if (!MyUtils.isEmptyString(mJsssj)) {
			currentEndTime = mJsssj;
			postUtil.pS("endTime", mJsssj);
		}
		
		if (!MyUtils.isEmptyString(mRWMS)) {
			currentDes = mRWMS;
			postUtil.pS("taskMemo", currentDes);
		}

		postUtil.post("http://app.example:8081/cnlife/web/addTasks", this, tag, this, true);
	}

	/** 判断发布 */
	private boolean initValues() {
		// Checks title, then start, then end, shows a toast for the first empty one and returns
		// false; each value that passed before the failure is still copied into its current*
		// field. Returns true only when all three are present.
		boolean isfb = false;
		String title = mRWMC.getText().toString().trim();
		currentDes = mMiaoSu.getText().toString().trim();
		String start = mStrarTime.getText().toString().trim();
		String end = mEndTime.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.showCustomToast("名称不能为空！");
		} else {
			currentTitle = title;
			// 开始时间不能为空
			if (TextUtils.isEmpty(start)) {
				ToastUtils.showCustomToast("开始时间不能为空！");
			} else {
				currentStartTime = start;
				if (TextUtils.isEmpty(end)) {
					ToastUtils.showCustomToast("结束时间不能为空！");
				} else {
					currentEndTime = end;

					// When no one is assigned, the signed-in member is added from SPUtils and
					// mpersonJson is rebuilt, so a publish posts at least that member as type "1".
					if (zrrList.size() <= 0) {
						AddPersonBean bean = new AddPersonBean();
						bean.setHeadimg(SPUtils.getSValues("memberHead"));
						bean.setMemberId(Integer.valueOf(SPUtils
								.getSValues("memId")));
						bean.setMemberNm(SPUtils.getSValues("username"));
						zrrList.add(bean);
						mpersonJson = editPersonJson(zrrList, gzrList);
					}
					isfb = true;
				}
			}
		}
		return isfb;
	}

	// 发布主任务
	private void publishRenWu() {
		// The same issueState call publishes a brand-new task or the existing draft: taskId is
		// added only when currentParentId is set. The tag 8 reply finishes and refreshes
		// YiBanShiActivity on success.
		if (initValues()) {
			MyPostUtil postUtil = MyUtils.creat();
			postUtil.pS("token", SPUtils.getTK());
			postUtil.pS("person", mpersonJson.toString());
			if (!MyUtils.isEmptyString(currentParentId)) {
				postUtil.pS("taskId", currentParentId);
			}
			postUtil.pS("taskTitle", currentTitle);
			postUtil.pS("startTime", currentStartTime);
			postUtil.pS("endTime", currentEndTime);
			if (!MyUtils.isEmptyString(currentDes)) {
				postUtil.pS("taskMemo", currentDes);
			}
			postUtil.post("http://app.example:8081/cnlife/web/issueState", this, 8, this, true);
		}
	}

	// 改变任务的状态为已发布
	private void modState(String taskId) {
		// The tag 4 reply shows the server msg and finishes when state is true.
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("taskId", taskId);
		postUtil.post("http://app.example:8081/cnlife/web/modState", this, 4, this, true);
	}

	/** 更改提醒信息,返回成功与否 */
	private void upRemind(String mztaskid, String t1, String t2, String t3,
			String t4) {
		// The reminder popup is only shown after currentParentId is set (directly, or via the tag
		// 9 reply), so mztaskid names the saved task. The tag 3 reply only shows a toast.
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("taskId", mztaskid);
		postUtil.pS("remind1", t1);
		postUtil.pS("remind2", t2);
		postUtil.pS("remind3", t3);
		postUtil.pS("remind4", t4);
		postUtil.post("http://app.example:8081/cnlife/web/modRemind", this, 3, this, true);
	}

	private void initUI() {
		/* 初始化 执行人, 由我自己来添加 */
		tv_zrr = (TextView) findViewById(R.id.tv_zrr);
		tv_gzr = (TextView) findViewById(R.id.tv_grz);
		View iv_zrr = findViewById(R.id.iv_zrr);
		iv_del_zirenwu = findViewById(R.id.iv_del_zirenwu);
		iv_del_zirenwu.setOnClickListener(this);
		findViewById(R.id.iv_add_zirenwu).setOnClickListener(this);
		View iv_gzr = findViewById(R.id.iv_gzr);
		String mName = SPUtils.getSValues("username");
		tv_zrr.setText(mName);
		AddPersonBean bean = new AddPersonBean();
		bean.setMemberNm(mName);
		bean.setMemberId(Integer.valueOf(SPUtils.getSValues("memId")));
		zrrList.add(bean);
		mpersonJson = editPersonJson(zrrList, null);

		tv_zrr.setOnClickListener(this);
		iv_zrr.setOnClickListener(this);
		iv_gzr.setOnClickListener(this);
		mSetSX = findViewById(R.id.new_set_shuxing);
		mSetZRW = findViewById(R.id.new_set_zirenwu);
		lay_zirenwubiaoti = findViewById(R.id.lay_zirenwubiaoti);
		mSetTX = findViewById(R.id.new_set_tixing);
		// Each tab header takes a third of the screen width, e.g. 1080 px gives 360 px each.
		mSetSX.getLayoutParams().width = screenWidth / 3;
		mSetZRW.getLayoutParams().width = screenWidth / 3;
		mSetTX.getLayoutParams().width = screenWidth / 3;

		mShuXing = findViewById(R.id.new_lay_shuxing);
		mZiRenWu = findViewById(R.id.new_lay_zirenwu);
		mTiXing = findViewById(R.id.new_lay_tixingshezhi);

		mShuXing.setOnClickListener(this);
		mZiRenWu.setOnClickListener(this);
		mTiXing.setOnClickListener(this);

		mSetSX.setOnClickListener(this);
		mSetZRW.setOnClickListener(this);
		mSetTX.setOnClickListener(this);

		ImageView mBack = (ImageView) findViewById(R.id.new_ima_break);
		TextView mTiXinShezhi = (TextView) findViewById(R.id.tv_set_tixin);
		mTiXinShezhi.setOnClickListener(this);
		mTiXing.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mZiRenWu.setOnClickListener(this);

		TextView mBaoCun = (TextView) findViewById(R.id.new_btn_xjrrbaocun);
		mBaoCun.setOnClickListener(this);

		mRWMC = (EditText) findViewById(R.id.new_et_newworkrwmc);
		mRWMC.setOnFocusChangeListener(new EditTextCleanHintListener());
		mStrarTime = (TextView) findViewById(R.id.new_tv_newworkstarttime);
		mEndTime = (TextView) findViewById(R.id.new_tv_newworkendtime);
		mMiaoSu = (EditText) findViewById(R.id.new_et_newworkmiaosu);
		mMiaoSu.setOnFocusChangeListener(new EditTextCleanHintListener());
		mStrarTime.setOnClickListener(this);
		mEndTime.setOnClickListener(this);

		mwarn_data = (TextView) findViewById(R.id.set_warn_data);
		mnew_showchildLt = (ComputeHeightListView) findViewById(R.id.new_showchildLt);
		mnodata = (TextView) findViewById(R.id.new_zirenwu_nodata);

		findViewById(R.id.renwu_addfile).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with code 116 are read; both lists are cleared first, so the picker's
		// result replaces the previous selection rather than adding to it.
		if (resultCode == 116) {
			zrrList.clear();
			gzrList.clear();
			@SuppressWarnings("unchecked")
			List<ArrayList<AddPersonBean>> zrr = (List<ArrayList<AddPersonBean>>) data
					.getSerializableExtra("zrr");
			if (zrr != null) {
				// Each extra is a list wrapping one ArrayList, as toAddPersonACT sends it, so only
				// element 0 is read.
				ArrayList<AddPersonBean> zrrlist = zrr.get(0);
				if (zrrlist != null) {
					zrrList.addAll(zrrlist);
				}
			}
			@SuppressWarnings("unchecked")
			List<ArrayList<AddPersonBean>> gzr = (List<ArrayList<AddPersonBean>>) data
					.getSerializableExtra("gzr");
			if (gzr != null) {
				ArrayList<AddPersonBean> gzrlist = gzr.get(0);
				if (gzrlist != null && gzrlist.size() > 0) {
					gzrList.addAll(gzrlist);
				}
			}
			// Only the first zrrList name is shown; an empty result blanks the field.
			if (zrrList.size() > 0) {
				AddPersonBean bean = zrrList.get(0);
				if (bean != null) {
					tv_zrr.setText(bean.getMemberNm());
				}
			} else {
				tv_zrr.setText("");
			}
			if (gzrList != null) {
				// A comma follows every name and the last character is cut off: names A and B give
				// "A,B," and then "A,B"; an empty list leaves the field blank.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < gzrList.size(); i++) {
					AddPersonBean item = gzrList.get(i);
					sb.append(item.getMemberNm());
					sb.append(",");
				}
				if (!TextUtils.isEmpty(sb)) {
					tv_gzr.setText(sb.toString().substring(0, sb.length() - 1));
				} else {
					tv_gzr.setText("");
				}
			}
			// Rebuilt from both lists so the next save or publish posts the new selection.
			mpersonJson = editPersonJson(zrrList, gzrList);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void toAddPersonACT(Intent intent) {
		// If zrrList is empty, the signed-in member, with head image, is added so the picker opens
		// with at least one entry.
		if (zrrList.size() <= 0) {
			AddPersonBean bean = new AddPersonBean();
			bean.setHeadimg(SPUtils.getSValues("memberHead"));
			bean.setMemberId(Integer.valueOf(SPUtils.getSValues("memId")));
			bean.setMemberNm(SPUtils.getSValues("username"));
			zrrList.add(bean);
		}
		// Each list is wrapped in a one-element list and passed as Serializable; the picker reply
		// comes back through onActivityResult and is read only for result code 116.
		List<ArrayList<AddPersonBean>> zrr = new ArrayList<ArrayList<AddPersonBean>>();
		zrr.add(zrrList);
		intent.putExtra("zrr", (Serializable) zrr);
		List<ArrayList<AddPersonBean>> gzr = new ArrayList<ArrayList<AddPersonBean>>();
		gzr.add(gzrList);
		intent.putExtra("gzr", (Serializable) gzr);
		startActivityForResult(intent, 0);
	}

	private void delCaoGao() {
		// The ids field carries the single current task id; the tag 5 reply finishes the screen
		// without looking at the reply content.
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("ids", currentParentId);
		myPostUtil.post("http://app.example:8081/cnlife/web/delTaskDraft", this, 5, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zrr:
		case R.id.iv_zrr:
			// 跳转到person>>带回ArrayList
			Intent intent = new Intent(this, AddPersonActivity.class);
			// iszrr "1" or "2" tells the picker which list is being edited; both lists are passed
			// either way.
			intent.putExtra("iszrr", "1");
			toAddPersonACT(intent);
			break;
		case R.id.iv_gzr:
			// 跳转到personList
			Intent intent_gzr = new Intent(this, AddPersonActivity.class);
			intent_gzr.putExtra("iszrr", "2");
			toAddPersonACT(intent_gzr);
			break;
		case R.id.tv_set_tixin:// 提醒时间设置
			// Without a task id, the task is created first with tag 9, and that reply opens the
			// popup centred on the decor view.
			if (TextUtils.isEmpty(currentParentId)) {
				getParentId(9);
				return;
			}
			typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.new_tv_newworkstarttime:
			showStarData();// 设置开始时间
			break;
		case R.id.new_tv_newworkendtime:
			showEndData();// 设置结束时间
			break;
		case R.id.new_set_shuxing:// 属性
			setShuXing();
			break;
		case R.id.new_set_zirenwu:// 子任务
			setZiRenWu();
			break;
		case R.id.new_set_tixing:// 提醒
			setTiXing();
			break;
		case R.id.new_ima_break: // 返回

			// The draft prompt appears only when a title was typed; with no title, back behaves
			// like onBackPressed.
			String title = mRWMC.getText().toString().trim();
			if (!MyUtils.isEmptyString(title)) {
				// 存为草稿
				MyDialogManager.getI().showWithClickDialog(this, "是否存为草稿？",
						new MyDialogManager.OnCancle() {
							@Override
							public void sure() {
								// Confirming saves: a new task is created with tag 13, an existing
								// one updated with saveCaoGao (tag 11). Declining deletes the
								// existing draft or simply closes.
								if (MyUtils.isEmptyString(currentParentId)) {
									// 保存后返回,存为草稿
									getParentId(13);
								} else {
									// 保存后返回,存为草稿
									saveCaoGao();
								}
							}

							@Override
							public void cancle() {
								if (!MyUtils.isEmptyString(currentParentId)) {
									// 包含草稿事务: 草稿中删除本次新增的任务;并返回
									delCaoGao();
								} else {
									finish();
								}
							}
						});
			} else {
				if (!MyUtils.isEmptyString(currentParentId)) {
					// 包含草稿事务: 草稿中删除本次新增的任务;并返回
					delCaoGao();
				} else {
					finish();
				}
			}
			break;
		case R.id.new_btn_xjrrbaocun:// 保存
			// 校验发布
			if (initValues()) {
				Date curDate = new Date();
				// 现在的时间比结束时间 之后
				if (mEndData != null && curDate.after(mEndData)) {
					secondEndDL.dismiss();
					// 结束时间比当前时间早
					MyDialogManager.getI().showWarnDialog(this,
							"结束时间比当前时间早！请重新设置！");
				} else {
					// 发布
					MyDialogManager.getI().showWithClickDialog(this,
							"是否发布当前任务,以及其所有子任务?", new MyDialogManager.OnCancle() {
								@Override
								public void sure() {
									publishRenWu();
								}

								@Override
								public void cancle() {
								}
							});

				}
			}
			break;
		case R.id.iv_add_zirenwu:
			// With a task id, the form is validated and the child screen opens with the id and
			// both times. Without one, the task is created with tag 1 and that reply opens the
			// same screen.
			if (!TextUtils.isEmpty(currentParentId)) {
				// 已存在parentId,直接去添加子任务;
				if (initValues()) {
					Intent addzirenwu = new Intent(this,
							AddZiRenWuActivity.class);
					addzirenwu.putExtra("mtaskid", currentParentId);
					addzirenwu.putExtra("starttime", currentStartTime);
					addzirenwu.putExtra("endtime", currentEndTime);
					startActivity(addzirenwu);
				}
			} else {
				if (initValues()) {
					getParentId(1);
				}
			}
			break;

		case R.id.iv_del_zirenwu:
			// Deleting needs at least one ticked row; confirmation sends all ticked ids.
			if (delItemsList.size() > 0) {
				MyDialogManager.getI().showWithClickDialog(this, "确定删除任务？",
						new MyDialogManager.OnCancle() {

							@Override
							public void sure() {
								delChildRenWu();

							}

							@Override
							public void cancle() {
							}
						});
			} else {
				ToastUtils.showCustomToast("请勾选要删除的任务！");
			}
			break;
		default:
			break;
		}

	}

	/** 根据已选择的选项,删除已选择的子任务 */
	private void delChildRenWu() {
		// The tag 10 reply clears the ticks and reloads page 1 of the child list.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("taskIds", getIds());

		creat.post("http://app.example:8081/cnlife/web/delTask", this, 10, this, true);
	}

	private String getIds() {
		// Adds a comma after each id, so "7" and "9" give "7,9,"; an empty list gives "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < delItemsList.size(); i++) {
			String item = delItemsList.get(i);
			sb.append(item);
			sb.append(",");
		}
		return sb.toString();
	}

	private void creatPop() {
		// Built once in onCreate; the four fields and typePopupWindow keep their state between
		// showings.
		View view = getLayoutInflater().inflate(R.layout.custom_tixingshezhildialog, null);
		et_remind1 = (EditText) view.findViewById(R.id.et_remind1);
		et_remind2 = (EditText) view.findViewById(R.id.et_remind2);
		et_remind3 = (EditText) view.findViewById(R.id.et_remind3);
		et_remind4 = (EditText) view.findViewById(R.id.et_remind4);

		view.findViewById(R.id.tixing_bnt_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each field must be non-empty and at most 100, checked in order one to
						// four, then the values must fall strictly: 40, 25, 10, 5 passes; 30, 30,
						// 10, 5 stops at two; 30, 20, 25, 5 stops at three. The first failure
						// shows a toast and leaves the popup open.
						String remind1 = et_remind1.getText().toString().trim();
						String remind2 = et_remind2.getText().toString().trim();
						String remind3 = et_remind3.getText().toString().trim();
						String remind4 = et_remind4.getText().toString().trim();

						if (!TextUtils.isEmpty(remind1)) {
							if (Integer.valueOf(remind1) > 100) {
								ToastUtils.showCustomToast("提醒一不能大于100");
							} else {
								if (!TextUtils.isEmpty(remind2)) {
									if (Integer.valueOf(remind2) > 100) {
										ToastUtils.showCustomToast("提醒二不能大于100");
									} else {
										if (!TextUtils.isEmpty(remind3)) {
											if (Integer.valueOf(remind3) > 100) {
												ToastUtils.showCustomToast("提醒三不能大于100");
											} else {
												if (!TextUtils
														.isEmpty(remind4)) {
													if (Integer
															.valueOf(remind4) > 100) {
														ToastUtils
																.showCustomToast("提醒四不能大于100");
													} else {

														if (Integer
																.valueOf(remind2) > Integer
																.valueOf(remind1)) {
															ToastUtils
																	.showCustomToast("提醒二不能大于提醒一");
															return;
														} else if (Integer
																.valueOf(remind2) == Integer
																.valueOf(remind1)) {
															ToastUtils
																	.showCustomToast("提醒二不能等于提醒一");
															return;
														}

														if (Integer
																.valueOf(remind3) >= Integer
																.valueOf(remind2)) {
															ToastUtils
																	.showCustomToast("提醒三不能大于提醒二");
															return;
														} else if (Integer
																.valueOf(remind3) == Integer
																.valueOf(remind2)) {
															ToastUtils
																	.showCustomToast("提醒三不能等于提醒二");
															return;
														}

														if (Integer
																.valueOf(remind4) >= Integer
																.valueOf(remind3)) {
															ToastUtils
																	.showCustomToast("提醒四不能大于提醒三");
															return;
														} else if (Integer
																.valueOf(remind4) == Integer
																.valueOf(remind3)) {
															ToastUtils
																	.showCustomToast("提醒四不能等于提醒三");
															return;
														}

														// Values are stored only after every check passes,
														// so a rejected submission keeps the previous
														// reminders; the summary text, dismissal and
														// upRemind follow.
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
														typePopupWindow
																.dismiss();
														upRemind(
																currentParentId,
																trim1, trim2,
																trim3, trim4);
													}

												} else {
													ToastUtils
															.showCustomToast("提醒四不能为空");
												}
											}
										} else {
											ToastUtils.showCustomToast("提醒三不能为空");
										}
									}
								} else {
									ToastUtils.showCustomToast("提醒二不能为空");
								}
							}
						} else {
							ToastUtils.showCustomToast("提醒一不能为空");
						}
					}
				});

		view.findViewById(R.id.tixing_bnt_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						typePopupWindow.dismiss();
					}
				});

		// The popup wraps its content and takes focus so the four fields can be typed into.
		typePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/** 结束时间 */
	private MyTimePickerDialog secondEndDL;

	private void showEndData() {
		// Opens at the date held by calendar; the chosen date goes into the startyear2 fields
		// before the time dialog opens.
		MyDatePickerDialog dialog = new MyDatePickerDialog(
				NewRenWuActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						startyear2 = year;
						startmonth2 = monthOfYear;
						startday2 = dayOfMonth;
						showEndSecondDialog();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		// After show, the positive button is relabelled OK with the dialog itself as its listener.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", dialog);
	}

	private void showEndSecondDialog() {
		// Later calls only show the existing dialog again; the callback reads the startyear2
		// fields each time, so it uses the latest date chosen.
		if (secondEndDL == null) {
			secondEndDL = new MyTimePickerDialog(NewRenWuActivity.this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int min) {
							starthour2 = hourOfDay;
							startmin2 = min;

							// DatePicker months are zero-based, hence the +1, and each part is
							// padded to two digits: month index 2, day 5, hour 9, minute 7 give
							// "03", "05", "09", "07", producing the yyyy-MM-dd HH:mm form that
							// MyUtils.getDateFromTime parses.
							String startyue = (startmonth2 + 1 < 10) ? "0"
									+ (startmonth2 + 1) : String
									.valueOf((startmonth2 + 1));
							String startri = (startday2 < 10) ? "0"
									+ startday2 : String.valueOf(startday2);
							String startmi = (startmin2 < 10) ? "0" + startmin2
									: String.valueOf(startmin2);
							String starth = (starthour2 < 10) ? "0"
									+ starthour2 : String.valueOf(starthour2);
							currentEndTime = startyear2 + "-" + startyue + "-"
									+ startri + " " + starth + ":" + startmi;
							mEndData = MyUtils.getDateFromTime(currentEndTime);

							// 现在的时间比结束时间 之后
							Date curDate = new Date();
							// Rejections are tested in order: end before now, end before start,
							// end text equal to the displayed start text. Any rejection nulls
							// mEndData and leaves the displayed end time unchanged.
							if (mEndData != null && curDate.after(mEndData)) {
								secondEndDL.dismiss();
								// 结束时间比当前时间早
								MyDialogManager.getI().showWarnDialog(
										NewRenWuActivity.this, "结束时间不能比当前时间早！请重新设置！");
								mEndData = null;
							} else if (mStarDate != null && mEndData != null
									&& mStarDate.after(mEndData)) {
								secondEndDL.dismiss();
								// 结束时间比开始时间早
								MyDialogManager.getI().showWarnDialog(
										NewRenWuActivity.this, "结束时间不能比开始时间早！请重新设置！");
								mEndData = null;
							} else if (currentEndTime
									.equals(mStrarTime.getText().toString()
											.trim())) {
								secondEndDL.dismiss();
								// 结束时间与开始时间相同
								MyDialogManager.getI().showWarnDialog(
										NewRenWuActivity.this, "开始时间不能与结束时间相同！请重新设置！");
								mEndData = null;
							} else {
								mEndTime.setText(currentEndTime);
							}
						}

					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true);

			secondEndDL.show();
			secondEndDL.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					secondEndDL);
		} else {
			secondEndDL.show();
		}
	}

	/** 开始时间 */
	private int startyear, startmonth, startday;
	private int starthour, startmin;

	private void showStarData() {

		// Opens at the date held by calendar; the chosen date is stored and then the time dialog
		// opens.
		MyDatePickerDialog dialog = new MyDatePickerDialog(
				NewRenWuActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						startyear = year;
						startmonth = monthOfYear;
						startday = dayOfMonth;
						showStartSecondDialog();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		dialog.show();
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", dialog);
	}

	/**
	 * Captured when the activity is created, so every picker opens at that moment, not at the time
	 * of the click.
	 */
	Calendar calendar = Calendar.getInstance();
	private MyTimePickerDialog secondStartDL;

	private void showStartSecondDialog() {
		// Same reuse pattern as the end dialog; the start time is checked only against the end,
		// not against now.
		if (secondStartDL == null) {
			secondStartDL = new MyTimePickerDialog(NewRenWuActivity.this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int min) {
							Log.e("onTimeSet", "onTimeSet");
							starthour = hourOfDay;
							startmin = min;

							String startyue = (startmonth + 1 < 10) ? "0"
									+ (startmonth + 1) : String
									.valueOf((startmonth + 1));
							String startri = (startday < 10) ? "0" + startday
									: String.valueOf(startday);
							String startmi = (startmin < 10) ? "0" + startmin
									: String.valueOf(startmin);
							String starth = (starthour < 10) ? "0" + starthour
									: String.valueOf(starthour);
							currentStartTime = startyear + "-" + startyue + "-"
									+ startri + " " + starth + ":" + startmi;
							mStarDate = MyUtils
									.getDateFromTime(currentStartTime);
							// Only when both dates exist is the order checked; a start after the
							// end nulls mStarDate and returns before the text is set.
							if (mStarDate != null && mEndData != null) {
								secondStartDL.dismiss();
								if (mStarDate.after(mEndData)) {
									// 开始时间晚了
									MyDialogManager.getI().showWarnDialog(
											NewRenWuActivity.this,
											"开始时间不能比结束时间晚！请重新设置！");
									mStarDate = null;
									return;
								}
							}
							// Compared as text with the displayed end time, so an equal pair is
							// rejected even if mEndData is null.
							if (currentStartTime.equals(mEndTime.getText()
									.toString().trim())) {
								secondStartDL.dismiss();
								// 开始时间与结束相同
								MyDialogManager.getI().showWarnDialog(
										NewRenWuActivity.this, "开始时间不能与结束相同！请重新设置！");
								mStarDate = null;
							} else {
								mStrarTime.setText(currentStartTime);
							}
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true);
			secondStartDL.show();
			secondStartDL.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					secondStartDL);
		} else {
			secondStartDL.show();
		}
	}

	/** 结束时间 */
	private int startyear2, startmonth2, startday2;
	private int starthour2, startmin2;

	/**
	 * Takes the time from the upparenttime broadcast, with isStartTime choosing the field; it
	 * updates the current* string and the text, but not mStarDate or mEndData.
	 */
	private BroadcastReceiver myReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.talvatec.mitu.upparenttime".equals(action)) {
				boolean isStartTime = intent.getBooleanExtra("isStartTime",
						false);
				String currentTime = intent.getStringExtra("time");
				if (isStartTime) {
					currentStartTime = currentTime;
					mStrarTime.setText(currentTime);
				} else {
					currentEndTime = currentTime;
					mEndTime.setText(currentTime);
				}
			}
		}
	};

	/** 添加的执行执行人初始化成json */
	private JSONArray editPersonJson(ArrayList<AddPersonBean> maddToZRR,
			ArrayList<AddPersonBean> maddToGZR) {
		// Writes zrr entries first with type "1", then gzr entries with type "2", each as type, id
		// and name; one zrr and two gzr give three objects. A null list is skipped, and a
		// JSONException ends the loop and returns what was built.
		JSONArray jsonArray = new JSONArray();
		try {
			if (maddToZRR != null) {
				for (int i = 0; i < maddToZRR.size(); i++) {
					JSONObject jsonOb = new JSONObject();
					AddPersonBean zrr = maddToZRR.get(i);
					jsonOb.put("type", "1");
					jsonOb.put("id", zrr.getMemberId());
					jsonOb.put("name", zrr.getMemberNm());
					jsonArray.put(jsonOb);
				}
			}

			if (maddToGZR != null) {
				for (int i = 0; i < maddToGZR.size(); i++) {
					JSONObject jsonOb = new JSONObject();
					AddPersonBean gzr = maddToGZR.get(i);
					jsonOb.put("type", "2");
					jsonOb.put("id", gzr.getMemberId());
					jsonOb.put("name", gzr.getMemberNm());
					jsonArray.put(jsonOb);
				}
			}
		} catch (JSONException e) {
		}
		return jsonArray;
	}

	// 提醒设置
	private void setTiXing() {
		// The three tab methods follow one pattern: the chosen header gets drawable r1, the other
		// two get the flat colour, and only the matching panel is visible.
		mSetTX.setBackgroundResource(R.drawable.r1);
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mTiXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
	}

	// 子任务设置
	private void setZiRenWu() {
		mSetZRW.setBackgroundResource(R.drawable.r1);
		mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mZiRenWu.setVisibility(View.VISIBLE);
		mTiXing.setVisibility(View.GONE);
		mShuXing.setVisibility(View.GONE);
	}

	// 属性设置
	private void setShuXing() {
		mSetSX.setBackgroundResource(R.drawable.r1);
		mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
		mShuXing.setVisibility(View.VISIBLE);
		mZiRenWu.setVisibility(View.GONE);
		mTiXing.setVisibility(View.GONE);
	}

	private void refreshAdapter() {
		// The delete icon and the child header appear only when there are rows; the adapter is
		// created on first call and only notified afterwards.
		if (childItemsList.size() > 0) {
			iv_del_zirenwu.setVisibility(View.VISIBLE);
			lay_zirenwubiaoti.setVisibility(View.VISIBLE);
		} else {
			iv_del_zirenwu.setVisibility(View.GONE);
			lay_zirenwubiaoti.setVisibility(View.GONE);
		}
		if (null != mnew_showchildLt) {
			if (null == adapter) {
				adapter = new MyChildDutyLtad();
				mnew_showchildLt.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply gets the same failure toast whatever the tag, so no case runs and the
		// screen stays.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("数据获取失败");
		} else {
			switch (tag) {
			case 1:// 生成了父任务
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						// Stores the new id so later clicks reuse the task instead of creating
						// another.
						currentParentId = jsonObject.getString("taskid");
						Intent intent = new Intent(NewRenWuActivity.this,
								AddZiRenWuActivity.class);
						intent.putExtra("mtaskid", currentParentId);
						intent.putExtra("starttime", currentStartTime);
						intent.putExtra("endtime", currentEndTime);
						startActivity(intent);
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 2:// 添加任务执行人
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast("保存成功");
						finish();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:// 更改提醒信息Remind
				System.out.println("case3 json==" + json);
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean isReminded = jsonOb.getBoolean("state");
					if (isReminded) {
						ToastUtils.showCustomToast("保存成功");
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4:// 改变任务状态为已发布
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean is_pub_success = jsonOb.getBoolean("state");
					if (is_pub_success) {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
						finish();
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("操作失败");
				}
				break;
			case 5:// 删除草稿后返回
				// Finishes regardless of the reply content.
				finish();
				break;
			case 6:// 获取子任务列表
				// The list is cleared before parsing; a successful reply with null rows leaves it
				// empty and leaves mnodata as it was.
				childItemsList.clear();
				ChildLtReqBean gongGaoBean = JSON.parseObject(json,
						ChildLtReqBean.class);
				if (gongGaoBean.isState()) {
					List<ChildLtReqBean.ChildLtItems> rows = gongGaoBean.getRows();
					if (null != rows) {
						if (rows.size() > 0) {
							mnodata.setVisibility(View.GONE);
							childItemsList.addAll(rows);
						} else {
							mnodata.setVisibility(View.VISIBLE);
						}
					}
					refreshAdapter();
				} else {
					ToastUtils.showCustomToast(gongGaoBean.getMsg());
				}
				break;
			case 8:// 发布主任务
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean is_pub_success = jsonOb.getBoolean("state");
					if (is_pub_success) {
						ToastUtils.showCustomToast("发布成功!");
						finish();
						// This activity finishes first, then the YiBanShiActivity instance, if one
						// exists, is refreshed.
						YiBanShiActivity i = YiBanShiActivity.getI();
						if (i != null) {
							i.refresh();
						}
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败");
				}
				break;
			case 9: // 存为草稿,弹出提醒设置
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean is_pub_success = jsonOb.getBoolean("state");
					if (is_pub_success) {
						// The returned id is stored before the popup is shown, so the reminder OK
						// posts against this task.
						currentParentId = jsonOb.getString("taskid");
						typePopupWindow.showAtLocation(getWindow().getDecorView(),
								Gravity.CENTER, 0, 0);
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 10:// 删除子任务
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean is_pub_success = jsonOb.getBoolean("state");
					if (is_pub_success) {
						delItemsList.clear();
						if (!TextUtils.isEmpty(currentParentId)) {
							childpageNo = 1;
							noTasksChild(currentParentId, 3, childpageNo);
						}
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 11:// 保存草稿箱
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean state = jsonOb.getBoolean("state");
					if (state) {
						// 存为草稿
						ToastUtils.showCustomToast("已保存！");
						// The draft list screen, if open, is refreshed before this one closes.
						CaoGaoActivity caoGaoActivity = CaoGaoActivity.getI();
						if (caoGaoActivity != null) {
							caoGaoActivity.refresh();
						}
						finish();
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}

				break;
			case 12:// 任务详情回显
				RenWuXiangXiBean mingXiObj = JSON.parseObject(json,
						RenWuXiangXiBean.class);
				if (mingXiObj.isState()) {
					mRWMC.setText(mingXiObj.getTaskTitle());
					// Both times are parsed with yyyy-MM-dd HH:mm; a null or unparseable value
					// leaves the matching date null while the raw text is still shown.
					DateFormat startdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					try {
						mStarDate = startdf.parse(mingXiObj.getStartTime());
					} catch (ParseException | NullPointerException e) {
						mStarDate = null;
					}
					try {
						mEndData = startdf.parse(mingXiObj.getEndTime());
					} catch (ParseException | NullPointerException e) {
						mEndData = null;
					}
					mStrarTime.setText(mingXiObj.getStartTime());
					mEndTime.setText(mingXiObj.getEndTime());
					mMiaoSu.setText(mingXiObj.getTaskMemo());
					tv_zrr.setText(mingXiObj.getMemberNm());
					tv_gzr.setText(mingXiObj.getSupervisor());
					// The person array is emptied here and rebuilt by initPersonList from the
					// detail's members.
					mpersonJson = editPersonJson(null, null);
					mwarn_data.setText("提醒一：系统将于任务完成时间剩余  "
							+ mingXiObj.getRemind1() + " %,"
							+ mingXiObj.getRemind2() + " %,"
							+ mingXiObj.getRemind3() + " %,"
							+ mingXiObj.getRemind4() + " %提醒您.");
					// 子成员回显
					initPersonList(mingXiObj);
					// The child list is fetched with the detail's own id; currentParentId is not
					// set in this case.
					noTasksChild(String.valueOf(mingXiObj.getId()), 3,
							childpageNo);
				} else {
					ToastUtils.showCustomToast(mingXiObj.getMsg());
				}
				break;
			case 13:// 已创建草稿
				try {
					JSONObject jsonOb = new JSONObject(json);
					boolean is_pub_success = jsonOb.getBoolean("state");
					// On success with persons selected, they are posted for the returned taskid,
					// and that tag 2 reply closes the screen; with none, the screen closes here.
					if (is_pub_success) {
						CaoGaoActivity caoGaoActivity = CaoGaoActivity.getI();
						if (caoGaoActivity != null) {
							caoGaoActivity.refresh();
						}
						int psnlength = mpersonJson.length();
						if (mpersonJson != null && psnlength > 0) {
							// 执行人字段有信息时,先提交执行人
							addTaskPsn(jsonOb.getString("taskid"));
						}else{
							ToastUtils.showCustomToast("保存成功");
							finish();
						}
					} else {
						ToastUtils.showCustomToast(jsonOb.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
			    break;
			}

		}

	}

	private void initPersonList(RenWuXiangXiBean mingXiObj) {
		// Both lists are cleared first. memList fills gzrList, and memberIds, read as one integer,
		// becomes the single zrrList entry; an empty memberIds leaves zrrList empty.
		gzrList.clear();
		zrrList.clear();
		if (null != mingXiObj) {
			List<RenWuXiangXiBean.MemberItemBean> mglist = mingXiObj.getMemList();
			if (null != mglist) {
				for (int i = 0; i < mglist.size(); i++) {
					RenWuXiangXiBean.MemberItemBean jiandubean = mglist.get(i);
					AddPersonBean bean = new AddPersonBean();
					bean.setMemberId(jiandubean.getMemberId());
					bean.setMemberNm(jiandubean.getMemberNm());
					gzrList.add(bean);
				}
			}
			AddPersonBean bean = new AddPersonBean();
			String memberIds = mingXiObj.getMemberIds();
			if (!TextUtils.isEmpty(memberIds)) {
				bean.setMemberId(Integer.valueOf(memberIds));
				bean.setMemberNm(mingXiObj.getMemberNm());
				zrrList.add(bean);
			}
			mpersonJson = editPersonJson(zrrList, gzrList);
		}
	}

	/** 任务下属列表 */
	class MyChildDutyLtad extends BaseAdapter {
		@Override
		public int getCount() {
			return childItemsList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				convertView = getLayoutInflater().inflate(
						R.layout.child_info_list, null);
			}
			final ChildLtReqBean.ChildLtItems info = childItemsList
					.get(position);
			final String renwuId = String.valueOf(info.getId());
			TextView child_infoitem_title = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.child_infoitem_title);
			final CheckBox cb_del = (CheckBox) MyUtils.getViewFromVH(
					convertView, R.id.cb_del);
			// Recycled rows keep their old checkbox state, so the tick is reset from delItemsList
			// on every bind and the listener replaced.
			if (delItemsList.contains(renwuId)) {
				cb_del.setChecked(true);
			} else {
				cb_del.setChecked(false);
			}
			cb_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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

			TextView childinfo_zzr = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.childinfo_zzr);
			TextView childinfo_jduzhi = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.childinfo_jduzhi);
			ProgressBar child_infoitem_progb = (ProgressBar) MyUtils
					.getViewFromVH(convertView, R.id.child_infoitem_progb);
			child_infoitem_title.setText(info.getTaskTitle());
			childinfo_zzr.setText(info.getMemberNm());

			// The same percent value drives the label and the progress bar.
			childinfo_jduzhi.setText(info.getPercent() + "%");
			child_infoitem_progb.setProgress(info.getPercent());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Row clicks open the child screen in edit mode with the child id plus the
					// parent id and both times.
					Intent intent = new Intent(NewRenWuActivity.this,
							AddZiRenWuActivity.class);
					intent.putExtra("title", "编辑子任务");
					intent.putExtra("childId", String.valueOf(info.getId()));
					intent.putExtra("mtaskid", currentParentId);
					intent.putExtra("starttime", currentStartTime);
					intent.putExtra("endtime", currentEndTime);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

}
