/*
 * Implements an Android screen for creating a sub-task under a parent task, or editing one when a
 * child id is supplied. The parent's start and end times come from the launching intent and set
 * both the default sub-task range and the bounds it is checked against. Dates are picked in two
 * steps, a date dialog and then a time dialog. A time outside the parent range triggers a request
 * to move the parent's time, and the field is updated only after that request succeeds. People are
 * chosen in AddPersonActivity and come back through onActivityResult. All server replies arrive in
 * returnJsonResult and are routed by request code: 1 for save or update, 3 for a parent time
 * change, and 4 for loading the sub-task details.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and its own network callback, so every request posted here
 * reports back to returnJsonResult with the request code it was posted under.
 */
public class AddZiRenWuActivity extends BaseNoTitleActivity implements View.OnClickListener,MyPostUtil.OnJsonResultListener{
	private TextView tv_zrr,tv_gzr;
	private TextView mStrarTime,mEndTime;
	private View mSetSX,mset_Tixing,mShuXing;
	private View mtixingshezhi;
	private TextView mset_warn_data;
	/**
	 * Date parts picked in the start date dialog; the start time dialog's listener reads them, so
	 * they must be set before that dialog confirms.
	 */
	private int startyear,startmonth,startday;
	private int starthour,startmin;
	private String parentStartTime;
	/**
	 * Parsed start of the sub-task. It starts as the parent start and becomes null after a
	 * rejected pick, which turns off the start-versus-end checks until a valid time is chosen.
	 */
	private Date mStarDate;
	private TextView currentTextv;
	/**
	 * mEndData is the parsed sub-task end, null after a rejected pick. The two mParent dates are
	 * the bounds used to decide when the parent task's time must be changed.
	 */
	private Date mEndData,mParentStarDate,mParentEndData;
	private int mStartyear2,mStartmonth2,mStartday2;
	private int mStarthour2,mStarmin2;
	private int screenWidth;
	/**
	 * Holds the last formatted end time string. The save paths reuse it as the new parent end time
	 * when the sub-task end runs past the parent end.
	 */
	private String text;//结束时间
	private String childId;//子任务id
	private String title; // 父任务标题
	private String parentEndTime; // 父任务结束时间
	private String mparenkid;
  // 设置提醒的数据
  private String trim1 = "30";
  /**
   * Together with trim1, these hold the four reminder percentages sent as remind1 to remind4. The
   * defaults 30, 20, 10 and 5 already meet the strictly falling order that the reminder popup
   * enforces.
   */
  private String trim2 = "20";
  private String trim3 = "10";
  private String trim4 = "5";
  private MyTimePickerDialog secondStartDL ; // 自定义的开始时间
  private MyTimePickerDialog secondEndDL; // 自定义的结束时间
  /**
   * Pending parent-change request: the proposed parent start and end, and the new time to show
   * once the server confirms.
   */
  private String currentChangeStartTime;
  private String currentChangeEndTime;
  private String currentTime;
  /**
   * Together with currentTextv and currentTime, this tells returnJsonResult case 3 which field and
   * which parent bound to update after a successful parent time change.
   */
  private boolean isUpStartTime; // 是否时开始时间
  private EditText et_remind1;
  private EditText et_remind2;
  private EditText et_remind3;
  private EditText et_remind4;
  private PopupWindow typePopupWindow;
  
  private String currentTitle;
  private String currentDes;
  private String currentStartTime;
  private String currentEndTime;
  private EditText mRWMC;
  private EditText mMiaoSu;
  private RenWuXiangXiBean mingXiObj;
  private ArrayList<AddPersonBean> gzrList=new ArrayList<AddPersonBean>(); // 存取添加到关注人的集合
  private ArrayList<AddPersonBean> zrrList=new ArrayList<AddPersonBean>(); // 存取添加到责任人的集合
  /**
   * Rebuilt each time zrrList or gzrList is refilled. initValues refuses to continue while zrrList
   * is empty, so this array is set by the time a save or update reads it.
   */
  private JSONArray mpersonJson;
    /**
     * Captured once when the activity is created. Every date and time picker opens at this moment,
     * not at the currently chosen value.
     */
    Calendar calendar = Calendar.getInstance();  //获取系统的日期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addchild_renwu);
		screenWidth = CloudLifeApplication.getScreenWidth();
		Intent intent = getIntent();
		mparenkid = intent.getStringExtra("mtaskid");
		childId = intent.getStringExtra("childId");
		title = intent.getStringExtra("title");
		parentStartTime = intent.getStringExtra("starttime");
    // The parent bounds and the working start and end dates come from the same intent strings, so
    // a new sub-task defaults to exactly the parent's range.
    mParentStarDate = MyUtils.getDateFromTime(parentStartTime);//父任务开始时间
    mStarDate = MyUtils.getDateFromTime(parentStartTime);
    parentEndTime = intent.getStringExtra("endtime");
    mParentEndData = MyUtils.getDateFromTime(parentEndTime);//父任务结 束时间
    mEndData = MyUtils.getDateFromTime(parentEndTime);
		// The popup is built before the views are looked up. Its OK handler writes to
		// mset_warn_data only on a later click, after intiUI has assigned it.
		creatPop();
		intiUI();
		// Only an existing sub-task has a child id; its details are loaded with request code 4 and
		// fill the form in returnJsonResult.
		if(!MyUtils.isEmptyString(childId)){
		  getdetailTask(childId);
		}
	}
	
	private void intiUI() {
    mRWMC = (EditText) findViewById(R.id.child_tv_newworkrwmc);
    mRWMC.setOnFocusChangeListener(new EditTextCleanHintListener());
	  mStrarTime = (TextView) findViewById(R.id.child_tv_newworkstarttime);
	  TextView tv_child_title = (TextView) findViewById(R.id.tv_child_title);
	  if(!MyUtils.isEmptyString(title)){
		tv_child_title.setText(title);
	  }
	  mStrarTime.setText(parentStartTime);
	  mEndTime = (TextView) findViewById(R.id.child_tv_newworkendtime);
	  mEndTime.setText(parentEndTime);
	  mMiaoSu = (EditText) findViewById(R.id.child_et_newworkendtime);
      mMiaoSu.setOnFocusChangeListener(new EditTextCleanHintListener());
	  mStrarTime.setOnClickListener(this);
	  mEndTime.setOnClickListener(this);
	  tv_zrr = (TextView) findViewById(R.id.tv_zrr);
	  tv_zrr.setOnClickListener(this);
	  tv_gzr = (TextView) findViewById(R.id.tv_gzr);
	  findViewById(R.id.child_btn_xjrrbaocun).setOnClickListener(this);
	  findViewById(R.id.iv_gzr).setOnClickListener(this);
      findViewById(R.id.iv_zrr).setOnClickListener(this);
	  findViewById(R.id.tv_set_tixin).setOnClickListener(this);
	  findViewById(R.id.child_banc).setOnClickListener(this);
	  // 设置属性
	  mSetSX = findViewById(R.id.child_set_shuxing);
	  mset_Tixing = findViewById(R.id.child_set_tixing);
	  mShuXing = findViewById(R.id.child_lay_shuxing);
	  mtixingshezhi = findViewById(R.id.child_lay_tixingshezhi);
	  mset_warn_data = (TextView) findViewById(R.id.child_set_warn_data);
	  mSetSX.setOnClickListener(this);
	  mset_Tixing.setOnClickListener(this);
	  // The property and reminder tabs each take half the screen width.
	  mSetSX.getLayoutParams().width=screenWidth/2;
	  mset_Tixing.getLayoutParams().width=screenWidth/2;
	  findViewById(R.id.child_bnt_goaddperson).setOnClickListener(this);
  }
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// 判断是属于添加人的请求
	if(resultCode == 116){
      // Both lists are cleared first, so the picker's result fully replaces the earlier choice
      // rather than adding to it.
      zrrList.clear();
      gzrList.clear();
	  // The picker returns each selection wrapped as the first element of a serializable list,
	  // matching how onClick packs the current lists before launching it.
	  List zrr = (List) data.getSerializableExtra("zrr");
	  if(zrr!=null){
		ArrayList<AddPersonBean> addZRR = (ArrayList<AddPersonBean>) zrr.get(0);
		if(addZRR!=null){
          zrrList.addAll(addZRR);
		}
	  }
	  List gzr = (List) data.getSerializableExtra("gzr");
	  if(gzr!=null){
		ArrayList<AddPersonBean> addgzr = (ArrayList<AddPersonBean>) gzr.get(0);
		if(addgzr!=null&&addgzr.size()>0){
          gzrList.addAll(addgzr);
		}
	  }
	  // Only the first responsible person's name is shown, even if several came back.
	  if(zrrList.size()>0){
		AddPersonBean addPersonBean = zrrList.get(0);
		if(addPersonBean!=null){
		  tv_zrr.setText(addPersonBean.getMemberNm());
		}
	  }else{
	    tv_zrr.setText("");
	  }
	  if(gzrList!=null){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<gzrList.size();i++){
		  AddPersonBean addPersonBean = gzrList.get(i);
		  sb.append(addPersonBean.getMemberNm());
		  sb.append(",");
		}
		// Names are joined with a trailing comma that is then cut off. For names A and B, the
		// buffer holds "A,B," and the view shows "A,B"; an empty list shows an empty string.
		if(!TextUtils.isEmpty(sb)){
		  tv_gzr.setText(sb.toString().substring(0,sb.length()-1));
		}else{
		  tv_gzr.setText("");
		}
	  }
	    // The JSON sent as "person" is refreshed here so it matches the lists just shown.
	    mpersonJson = editPersonJson(zrrList, gzrList);
	}
	// Called for every result, including ones this method ignores.
	super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 
	 * @param zrr 责任人集合
	 * @param gzr 关注人集合
	 * @return 人员的JSON数组
	 */
  private JSONArray editPersonJson(ArrayList<AddPersonBean> zrr, ArrayList<AddPersonBean> gzr) {
	// Responsible people are written first with type "1", then followers with type "2", each
	// carrying its member id and name. A null list adds nothing.
	JSONArray jsonArray = new JSONArray();
	try {
	  if(zrr!=null){
		for (int i = 0; i<zrr.size() ; i++) {
		  JSONObject jsonOb = new JSONObject();
		  AddPersonBean data_ZRR = zrr.get(i);
		  jsonOb.put("type", "1");
		  jsonOb.put("id", data_ZRR.getMemberId());
		  jsonOb.put("name", data_ZRR.getMemberNm());
		  jsonArray.put(jsonOb);
		}  

	  }
	  if(gzr!=null){
		for (int i = 0; i<gzr.size(); i++) {
		  JSONObject jsonOb = new JSONObject();
		  AddPersonBean data_GZR = gzr.get(i);
		  jsonOb.put("type", "2");
		  jsonOb.put("id", data_GZR.getMemberId());
		  jsonOb.put("name", data_GZR.getMemberNm());
		  jsonArray.put(jsonOb);
		}
	  }
	  // On a JSONException the array built so far is returned, which may be only partly filled.
	  return jsonArray;
	} catch (JSONException e) {
	}
	return jsonArray;
  }
  private void showStarData() {
	  // The month reported by the dialog is zero-based; it is stored as is and the time dialog
	  // adds one when formatting.
	  MyDatePickerDialog dialog = new MyDatePickerDialog(AddZiRenWuActivity.this,new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
          //返回选择的日期，月份从0开始
          startyear = year;
          startmonth = monthOfYear; 
          startday = dayOfMonth;
          showStartSecondDialog();
      }
  }, calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	dialog.show();
	// The positive button is set after show(), with the dialog itself as its click listener.
	dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",dialog);
  }
  /**
   * 设置开始时间的详细时间
   */
  private void showStartSecondDialog(){
	// The time dialog is created once and reused. Its listener reads the start date fields at the
	// moment of confirmation, so a later reuse picks up the newly chosen date.
	if(secondStartDL==null){
	  secondStartDL = new MyTimePickerDialog(AddZiRenWuActivity.this, new TimePickerDialog.OnTimeSetListener() {
      @Override
      public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        starthour = hourOfDay;
        startmin = minute;
	    String startyue,startri,startmi,starth;
	    // Month, day, minute and hour are padded to two digits. For example, year Y, monthOfYear
	    // 2, day 5, 9:07 gives "Y-03-05 09:07", the same form as the text already in the end
	    // field.
	    if((startmonth+1)<10){
          startyue = "0"+(startmonth+1);
	    }else {
          startyue = String.valueOf(startmonth+1);
	    }
	    if(startday<10){
          startri = "0"+startday;
	    }else{
          startri = String.valueOf(startday);
	    }
	    if(startmin<10){
          startmi = "0"+startmin;
	    }else{
          startmi =  String.valueOf(startmin);
	    }
	    if(starthour<10){
          starth = "0"+starthour;
	    }else{
          starth =  String.valueOf(starthour);
	    }  	
        String text =startyear+"-"+startyue+"-"+startri+" "+starth+":"+startmi;
        mStarDate = MyUtils.getDateFromTime(text);
        // A start later than the end is rejected and mStarDate is cleared; the start field keeps
        // its old text.
        if(mStarDate!=null&&mEndData!=null&&mStarDate.after(mEndData)){
          MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "开始时间不能比结束时间晚！请重新设置！");
          mStarDate = null;
          return;
        }else if(text.equals(mEndTime.getText().toString().trim())){
          MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "开始时间不能与结束相同！请重新设置！");
          mStarDate = null;
          return;
        }else if(mStarDate!=null&&mParentStarDate!=null&&mParentStarDate.after(mStarDate)){
        	secondStartDL.dismiss();
            currentChangeStartTime = text;
            currentChangeEndTime = parentEndTime;
        	MyDialogManager.getI().showWithClickDialog(AddZiRenWuActivity.this, "超过主任务开始时间，需同步变更？", new MyDialogManager.OnCancle() {
			@Override
			public void sure() {
				changeParentTime(currentChangeStartTime, currentChangeEndTime);
			}
			@Override
			public void cancle() {

			}
		  });
        	// These are set after the prompt opens but before any button can be pressed, so sure()
        	// and the reply in case 3 see them.
        	isUpStartTime = true;
        	currentTextv = mStrarTime;
        	currentTime = text;
        	return;
        }
        // Reached only when the start is within the parent range and the end checks passed.
        mStrarTime.setText(text); 
      }
	  }, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
	  secondStartDL.show();
	  secondStartDL.setButton(DialogInterface.BUTTON_POSITIVE, "OK",secondStartDL);
	}else{
      // A second use shows the same dialog again, with the time from the earlier use.
      secondStartDL.show();
	}
  }
  /**
   * 变更父任务时间
   * @param startTime 变更后的开始时间
   * @param endTime 变更后的结束时间
   */
  private void changeParentTime(String startTime, String endTime) {
	MyPostUtil myPostUtil = MyUtils.creat();
	myPostUtil.pS("token", SPUtils.getTK());
	myPostUtil.pS("taskId", mparenkid);
	// The parent time fields change before the server answers, so they hold the proposed values
	// even if the request fails. mParentStarDate and mParentEndData are updated only in case 3.
	parentStartTime = startTime;
	myPostUtil.pS("startTime", startTime);
	parentEndTime = endTime;
	myPostUtil.pS("endTime", endTime);
	// Posted with request code 3; the reply updates the pending field and parent bound.
	myPostUtil.post("http://www.server.example:8081/cnlife/web/updateTime", AddZiRenWuActivity.this,3,AddZiRenWuActivity.this,true);
  }
  // 设置结束时间
  private void showEndData() {
    // Same two-step flow as the start time, using the second set of date fields.
    MyDatePickerDialog dialog1 = new MyDatePickerDialog(AddZiRenWuActivity.this,new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        //返回选择的日期，月份从0开始
        mStartyear2 = year;
        mStartmonth2 = monthOfYear; 
        mStartday2 = dayOfMonth;
        showEndSecondDialog();
    }
}, calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    dialog1.show();
    dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "OK",dialog1);
  }
  private void showEndSecondDialog(){
    // The end time dialog is also created once; its checks run in order: not before now, not
    // before the start, not equal to the start text, then the parent end bound.
    if(secondEndDL==null){
      secondEndDL = new MyTimePickerDialog(AddZiRenWuActivity.this, new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
          mStarthour2 = hourOfDay;
          mStarmin2 = minute;
          String startyue,startri,startmi,starth;
		    if((mStartmonth2+1)<10){
              startyue = "0"+(mStartmonth2+1);
		    }else {
              startyue = String.valueOf(mStartmonth2+1);
		    }
		    if(mStartday2<10){
              startri = "0"+mStartday2;
		    }else{
              startri = String.valueOf(mStartday2);
		    }
		    if(mStarmin2<10){
              startmi = "0"+mStarmin2;
		    }else{
              startmi =  String.valueOf(mStarmin2);
		    }
		    if(mStarthour2<10){
              starth = "0"+mStarthour2;
		    }else{
              starth =  String.valueOf(mStarthour2);
		    }    
          // Stored in the field, not a local, so the save paths can propose it as the new parent
          // end.
          text =mStartyear2+"-"+startyue+"-"+startri+" "+starth+":"+startmi;
          mEndData = MyUtils.getDateFromTime(text);
          Date date = new Date();
          // Any end time earlier than the present moment is rejected, even for an existing
          // sub-task.
          if(mEndData!=null&&date.after(mEndData)){
        	MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "结束时间不能比当前时间早！请重新设置！");
            mEndData = null;
            return;
          }else if(mStarDate!=null&&mEndData!=null
				  &&mStarDate.after(mEndData)){
        	MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "结束时间不能比开始时间早！请重新设置！");
            mEndData = null;
            return;
		  }else if(text.equals(mStrarTime.getText().toString().trim())){
        	MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "开始时间不能与结束相同！请重新设置！");
            mEndData = null;
            return;
		  }else if(mEndData!=null&&mParentEndData!=null
				  &&mEndData.after(mParentEndData)){
        	// Proposes keeping the parent's start and moving its end to the picked time.
        	currentChangeStartTime = parentStartTime;
        	currentChangeEndTime = text;
    		secondEndDL.dismiss();
        	MyDialogManager.getI().showWithClickDialog(AddZiRenWuActivity.this, "超过主任务结束时间，需同步变更？", new MyDialogManager.OnCancle() {
			@Override
			public void sure() {
		           changeParentTime(currentChangeStartTime, currentChangeEndTime);
			}
			@Override
			public void cancle() {

			}
		   });
        	isUpStartTime = false;
        	currentTextv = mEndTime;
        	currentTime = text;
        	return;
        }
          // Reached only when every check passed.
          mEndTime.setText(text);
        }
  	  }, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
      secondEndDL.show();
      secondEndDL.setButton(DialogInterface.BUTTON_POSITIVE, "OK",secondEndDL);
    }else{
      secondEndDL.show();
    }
  }
	@Override
	public void onClick(View v) {
	  switch (v.getId()) {
	  // This case has no break, so it runs the follower picker code under iv_gzr.
	  case R.id.child_bnt_goaddperson:
	    // iszrr: 1代表添加责任人 2代表添加关注人
	    // 添加关注人
      case R.id.iv_gzr:
		Intent intent3 = new Intent(this, AddPersonActivity.class);
		intent3.putExtra("iszrr", "2");
	    List zrr3 = new ArrayList<>();
	    zrr3.add(zrrList);
		intent3.putExtra("zrr", (Serializable)zrr3);
		List gzr3 = new ArrayList<>();
		gzr3.add(gzrList);
		intent3.putExtra("gzr", (Serializable)gzr3);
		// Request code 0 for every picker launch; onActivityResult tells them apart only by result
		// code 116.
		startActivityForResult(intent3, 0);
		break;
	  case R.id.child_tv_newworkstarttime:
		showStarData();
		break;
	  case R.id.child_tv_newworkendtime:
    	showEndData();
		break;
	  case R.id.child_set_shuxing: // 设置属性
		setShuXing();
		break;
	  case R.id.child_set_tixing: // 设置提醒
		setTiXing();
		break;
		// 标题栏返回键
	  case R.id.child_banc:
		String title = mRWMC.getText().toString().trim();
		  // 判断子任务是否存在 如果不存在，直接返回
		if(MyUtils.isEmptyString(title)&&MyUtils.isEmptyString(childId)){
		  finish();
		  return;
		}
		// Sure runs the same checks as the save button. Cancel closes the screen without saving.
		MyDialogManager.getI().showWithClickDialog(AddZiRenWuActivity.this, "是否保存子任务", new MyDialogManager.OnCancle() {
		@Override
		public void sure() {
		  // Checks again that the end is not in the past, since the present moment may have passed
		  // the chosen end while the form was open.
		  if(mEndData!=null&&new Date().after(mEndData)){
			  MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "结束时间不能比当前时间早！请重新设置！");
			  return;
			}else if(mEndData!=null&&mParentEndData!=null
					&&mEndData.after(mParentEndData)){
              // If the end is still past the parent end, the parent change is offered again and
              // saving stops. The user must save again after the parent time is updated.
              currentChangeStartTime = parentStartTime;
        	  currentChangeEndTime = text;
        	  if(secondEndDL!=null) secondEndDL.dismiss();
        	  MyDialogManager.getI().showWithClickDialog(AddZiRenWuActivity.this, "超过主任务结束时间，需同步变更？", new MyDialogManager.OnCancle() {
				@Override
				public void sure() {
		               changeParentTime(currentChangeStartTime, currentChangeEndTime);
				}
				@Override
				public void cancle() {
				}
		      });
        	  isUpStartTime = false;
        	  currentTextv = mEndTime;
        	  currentTime = text;
        	  return;
          }
		  // An existing child id means an update with request code 1, otherwise a new sub-task is
		  // created under mparenkid.
		  if(!MyUtils.isEmptyString(childId)){
			upDataRenWu(); // 如果子任务存在，是修改以前的任务
		  }else{
			saveRenWu();
		  }  
		}
    	@Override
        public void cancle() {
          finish();
        }
        });
		break;
    case R.id.child_btn_xjrrbaocun: // 保存或修改任务
		// Same gate as the back prompt's sure(): the end must not be in the past, and a parent
		// change must be resolved before saving.
		if(mEndData!=null&&new Date().after(mEndData)){
			 MyDialogManager.getI().showWarnDialog(AddZiRenWuActivity.this, "结束时间不能比当前时间早！请重新设置！");
			 return;
		}else if(mEndData!=null&&mParentEndData!=null
				&&mEndData.after(mParentEndData)){
        	 // Uses the end text from the last end time pick, or the loaded details, as the
        	 // proposed parent end.
        	 currentChangeStartTime = parentStartTime;
        	 currentChangeEndTime = text;
        	 if(secondEndDL!=null) secondEndDL.dismiss();
        	 MyDialogManager.getI().showWithClickDialog(AddZiRenWuActivity.this, "超过主任务结束时间，需同步变更？", new MyDialogManager.OnCancle() {
			@Override
			public void sure() {
		           changeParentTime(currentChangeStartTime, currentChangeEndTime);
			}
			@Override
			public void cancle() {
			}
		   });
        	 isUpStartTime = false;
        	 currentTextv = mEndTime;
        	 currentTime = text;
        	 return;
         }
		if(!MyUtils.isEmptyString(childId)){
		  upDataRenWu(); // 如果子任务存在，是修改以前的任务
		}else{
		  saveRenWu();
		}      
		break;
	  case R.id.tv_zrr: // 添加责任人
		// Launched without "iszrr", unlike the iv_zrr and iv_gzr cases, which pass "1" and "2".
		Intent intent = new Intent(this, AddPersonActivity.class);
	    List zrr = new ArrayList<>();
	    zrr.add(zrrList);
		intent.putExtra("zrr", (Serializable)zrr);
		List gzr = new ArrayList<>();
		gzr.add(gzrList);
		intent.putExtra("gzr", (Serializable)gzr);
		startActivityForResult(intent, 0);
		break;
      case R.id.iv_zrr:
    		Intent intent2 = new Intent(this, AddPersonActivity.class);
    		intent2.putExtra("iszrr", "1");
    	    List zrr2 = new ArrayList<>();
    	    zrr2.add(zrrList);
    		intent2.putExtra("zrr", (Serializable)zrr2);
    		List gzr2 = new ArrayList<>();
    		gzr2.add(gzrList);
    		intent2.putExtra("gzr", (Serializable)gzr2);
    		startActivityForResult(intent2, 0);
    		break;	
	  case R.id.tv_set_tixin://提醒下拉栏
		// The reminder popup was built once in creatPop and is shown centred on the screen.
		typePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		break;
	  }
	}
	// 设置提醒界面的悬浮窗口
	private void creatPop(){
	  // Builds the reminder popup once; its OK button validates the four percentages and commits
	  // them to trim1 to trim4.
	  View conentview_rw = getLayoutInflater().inflate(R.layout.custom_tixingshezhildialog, null);
	  // 设置提醒页面
	  // 提醒一
	  et_remind1 = (EditText) conentview_rw.findViewById(R.id.et_remind1);
	  // 提醒二
	  et_remind2 = (EditText) conentview_rw.findViewById(R.id.et_remind2);
	  // 提醒三
	  et_remind3 = (EditText) conentview_rw.findViewById(R.id.et_remind3);
	  // 提醒四
	  et_remind4 = (EditText) conentview_rw.findViewById(R.id.et_remind4);
	  conentview_rw.findViewById(R.id.tixing_bnt_ok)
	  .setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		  String remind1 = et_remind1.getText().toString().trim();
		  String remind2 = et_remind2.getText().toString().trim();
		  String remind3 = et_remind3.getText().toString().trim();
		  String remind4 = et_remind4.getText().toString().trim();

		  // Each value must be present and at most 100, checked in order. The first failure shows
		  // a toast and leaves the popup open.
		  if(!TextUtils.isEmpty(remind1)){ // 数值一不等于空
			if(Integer.valueOf(remind1)>100){ // 判断提醒一是否大于100
              ToastUtils.showCustomToast("提醒一不能大于100");
			}else{
			  if(!TextUtils.isEmpty(remind2)){ // 判断提醒二是否为空
				if(Integer.valueOf(remind2)>100){ // 判断提醒二是否大于100
                  ToastUtils.showCustomToast("提醒二不能大于100");
				}else{
				  if(!TextUtils.isEmpty(remind3)){ // 判断提醒三是否为空
					if(Integer.valueOf(remind3)>100){ // 判断值是否100
                      ToastUtils.showCustomToast("提醒三不能大于100");
					}else{
					  if(!TextUtils.isEmpty(remind4)){ // 判断提醒四是否为空
						if(Integer.valueOf(remind4)>100){ // 判断提醒四是否大于100
                          ToastUtils.showCustomToast("提醒四不能大于100");
						}else{
						  // The values must fall strictly. For example, 30, 20, 10, 5 passes, but
						  // 30, 30, 10, 5 fails at the second reminder.
						  if(Integer.valueOf(remind2)>=Integer.valueOf(remind1)){
                            ToastUtils.showCustomToast("提醒二不能大于或等于提醒一");
						  }else if(Integer.valueOf(remind3)>=Integer.valueOf(remind2)){
                            ToastUtils.showCustomToast("提醒三不能大于或等于提醒二");
						  }else if(Integer.valueOf(remind4)>=Integer.valueOf(remind3)){
                            ToastUtils.showCustomToast("提醒四不能大于或等于提醒三");
						  }else{
                            // Only a fully valid set replaces the stored percentages and closes
                            // the popup; cancel leaves them unchanged.
                            trim1 = remind1;
                            trim2 = remind2;
                            trim3 = remind3;
                            trim4 = remind4;
                            mset_warn_data.setText("提醒一：系统将于任务完成时间剩余  "+trim1+"%、"+trim2+"%、"+trim3+"%、"+trim4+"%提醒您.");
                            typePopupWindow.dismiss();
						  }
						}
					  }else{
                        ToastUtils.showCustomToast("提醒四不能为空");
					  }
					}
				  }else{
                    ToastUtils.showCustomToast("提醒三不能为空");
				  }
				}
			  }else{
                ToastUtils.showCustomToast("提醒二不能为空");
			  }
			}
		  }else{
            ToastUtils.showCustomToast("提醒一不能为空");
		  }
	  }});
	  conentview_rw.findViewById(R.id.tixing_bnt_cancel)
	  .setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			typePopupWindow.dismiss();
		}
	  });
	  // A focusable popup sized to its content.
	  typePopupWindow = new PopupWindow(conentview_rw,LinearLayout.LayoutParams.WRAP_CONTENT, 
			   LinearLayout.LayoutParams.WRAP_CONTENT,true);
	  typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	/**
	 * 初始化用户数据
	 */
	private void initPersonList(){
      // Rebuilds both lists from the loaded details, replacing any earlier choice.
      gzrList.clear();
      zrrList.clear();
      if(mingXiObj!=null){
    	List<RenWuXiangXiBean.MemberItemBean> memList = mingXiObj.getMemList();
    	if(memList!=null){   // 初始化关注人集合
    	// Every member in memList becomes a follower.
    	for(int i=0;i<memList.size();i++){
          RenWuXiangXiBean.MemberItemBean memberItemBean = memList.get(i);
          AddPersonBean addPersonBean = new AddPersonBean();
          addPersonBean.setMemberId(memberItemBean.getMemberId());
          addPersonBean.setMemberNm(memberItemBean.getMemberNm());
          gzrList.add(addPersonBean);
		}
      }
      AddPersonBean bean = new AddPersonBean(); // 初始化责任人集合
      // memberIds is parsed as a single integer for one responsible person; an empty value leaves
      // zrrList empty, which initValues later rejects.
      String memberIds = mingXiObj.getMemberIds();
      if(!TextUtils.isEmpty(memberIds)){
        bean.setMemberId(Integer.valueOf(memberIds));
        bean.setMemberNm(mingXiObj.getMemberNm());
        zrrList.add(bean);
      }
	    // Keeps the JSON sent as "person" in step with the lists just loaded.
	    mpersonJson = editPersonJson(zrrList, gzrList);
    }
	}
	
	/**
   * 初始化界面数据
   */
	private boolean initValues(){
	  // Checks title, start, end and responsible person in that order, toasts the first missing
	  // one and returns false. The description is copied even when it is empty.
	  boolean isContine = false;
	  String taskTitle = mRWMC.getText().toString().trim();
	  currentDes = mMiaoSu.getText().toString().trim();
	  String startTime = mStrarTime.getText().toString().trim();
	  String endTime = mEndTime.getText().toString().trim();
	  // 任务名称
	  if(TextUtils.isEmpty(taskTitle)){
          ToastUtils.showCustomToast("名称不能为空！");
	  }else {
        currentTitle = taskTitle;
      // 开始时间
      if(TextUtils.isEmpty(startTime)){
          ToastUtils.showCustomToast("开始时间不能为空！");
      }else{
        currentStartTime = startTime;
        //结束时间
        if(TextUtils.isEmpty(endTime)){
          ToastUtils.showCustomToast("结束时间不能为空！");
        }else {
          currentEndTime = endTime;
          // At least one responsible person is required before a save or update goes out.
          if (zrrList.size()<=0) {ToastUtils.showCustomToast("请添加责任人！");
          }else{
        	isContine = true;
          }
        }
      }
    }
	  // True only when every check passed and the current* fields hold the values to send.
	  return isContine;
	}
	/**
	 * 修改子任务
	 */
	private void upDataRenWu(){
	  // Sent with request code 1 for the existing child id; the description is included only when
	  // it is not empty.
	  if(initValues()){
		MyPostUtil myPostUtil = MyUtils.creat();
		  myPostUtil.pS("token", SPUtils.getTK());
		  myPostUtil.pS("taskId", childId);
		  myPostUtil.pS("taskTitle", currentTitle);
		  myPostUtil.pS("person", mpersonJson.toString());
		  myPostUtil.pS("startTime", currentStartTime);
		  myPostUtil.pS("endTime", currentEndTime);
		if(!TextUtils.isEmpty(currentDes)){
		  myPostUtil.pS("taskMemo", currentDes);
		}
		  // The four reminder percentages are sent as strings, either the defaults, the popup
		  // values or the loaded ones.
		  myPostUtil.pS("remind1", trim1);
		  myPostUtil.pS("remind2", trim2);
		  myPostUtil.pS("remind3", trim3);
		  myPostUtil.pS("remind4", trim4);
		  // A successful reply finishes the activity in returnJsonResult case 1.
		  myPostUtil.post("http://www.server.example:8081/cnlife/web/modTaskTo", AddZiRenWuActivity.this,1,AddZiRenWuActivity.this,true);
		}
	  }
	/**
	 * 保存任务
	 */
	private void saveRenWu(){
	  if(initValues()){
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("taskTitle", currentTitle);
		myPostUtil.pS("person", mpersonJson.toString());
		myPostUtil.pS("startTime", currentStartTime);
		myPostUtil.pS("endTime", currentEndTime);
		  if(!TextUtils.isEmpty(currentDes)){
			myPostUtil.pS("taskMemo", currentDes);
		  }
		// A new sub-task is tied to the parent id from the intent, or to the one taken from loaded
		// details.
		myPostUtil.pS("parentId", mparenkid);
		myPostUtil.pS("remind1", trim1);
		myPostUtil.pS("remind2", trim2);
		myPostUtil.pS("remind3", trim3);
		myPostUtil.pS("remind4", trim4);
		// Shares request code 1 with the update, so both get the same success handling.
		myPostUtil.post("http://www.server.example:8081/cnlife/web/addTaskTo", AddZiRenWuActivity.this,1,AddZiRenWuActivity.this,true);
	  }
	}
	// 设置提醒状态
	private void setTiXing(){
	  // Switches to the reminder tab: highlights it, resets the other tab's background and swaps
	  // the visible panel.
	  mset_Tixing.setBackgroundResource(R.drawable.r1);
	  mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
	  mtixingshezhi.setVisibility(View.VISIBLE);
	  mShuXing.setVisibility(View.GONE);
	}
	// 设置属性状态
	private void setShuXing(){
	  // Mirror of setTiXing for the property tab.
	  mSetSX.setBackgroundResource(R.drawable.r1);
	  mset_Tixing.setBackgroundColor(Color.parseColor("#EFF8FD"));
	  mShuXing.setVisibility(View.VISIBLE);
	  mtixingshezhi.setVisibility(View.GONE);
	}
	/**
	 * 查詢子任務詳情
	 * @param detailTask   子任務id
	 */
  private void getdetailTask(String detailTask) {
	MyPostUtil myPostUtil = MyUtils.creat();
	myPostUtil.pS("token", SPUtils.getTK());
	myPostUtil.pS("taskId", detailTask);
	// Request code 4; the reply fills the form in returnJsonResult.
	myPostUtil.post("http://www.server.example:8081/cnlife/web/detailTask", AddZiRenWuActivity.this,4,AddZiRenWuActivity.this,true);
  }
	@Override
	public void returnJsonResult(String jsonStr, int what) {
	  // An empty reply shows one generic message for every request code.
	  if(MyUtils.isEmptyString(jsonStr)){
		ToastUtils.showCustomToast("数据获取失败");
	  }else{
		switch (what) {
		// Save and update both land here; on success the screen closes, otherwise the server's
		// "msg" is shown.
		case 1: // 保存子任务
		  try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean state = jsonObject.getBoolean("state");
			if(state){
              ToastUtils.showCustomToast("保存成功");
			  finish();
			}else {
              ToastUtils.showCustomToast(jsonObject.getString("msg"));
			}
		  } catch (JSONException e) {
            ToastUtils.showCustomToast("获取数据失败");
		  }
		  break;
		case 3:
		  // Reply to a parent time change.
		  try {
			JSONObject jsonObject= new JSONObject(jsonStr);
	        boolean state = jsonObject.getBoolean("state");
	        if(state){
	          Intent intent = new Intent();
	          intent.setAction("com.talvatec.mitu.upparenttime");
	          intent.putExtra("time", currentTime);
	          // Only now does the pending start or end field show the new time.
	          currentTextv.setText(currentTime);
	          // Updates the parent bound that was changed, so later checks compare against the new
	          // parent range.
	          if(isUpStartTime){
	        	parentStartTime = currentTime;
	        	mParentStarDate = MyUtils.getDateFromTime(parentStartTime);
		        intent.putExtra("isStartTime", true);
	          }else{
	        	parentEndTime = currentTime;
	    		intent.putExtra("isStartTime", false);
	    		mParentEndData = MyUtils.getDateFromTime(parentEndTime);
	          }
	          // Broadcasts the new time with "isStartTime" so other screens can update the parent
	          // task.
	          sendBroadcast(intent);
	        }else {
	          ToastUtils.showCustomToast(jsonObject.getString("msg"));
	        }
		  } catch (JSONException e) {
	        ToastUtils.showCustomToast("操作失败");
		  }
		  break;
		case 4: // 獲取詳情數據
		  System.out.println("case4 json=="+jsonStr);
            // Parsed with fastjson into the details bean, unlike the other cases, which read the
            // reply with org.json.
            mingXiObj = JSON.parseObject(jsonStr, RenWuXiangXiBean.class);
            if(mingXiObj.isState()){
         	  // Parent times from the details are used only when the intent did not supply a
         	  // parent start.
         	  if(MyUtils.isEmptyString(parentStartTime)){
      		    mParentStarDate = MyUtils.getDateFromTime(mingXiObj.getPstartTime());//父任务开始时间
                mParentEndData = MyUtils.getDateFromTime(mingXiObj.getPendTime());//父任务结束时间
                parentStartTime = mingXiObj.getPstartTime();
                parentEndTime = mingXiObj.getPendTime();
              }
              // The parent id from the details replaces the one from the intent.
              mparenkid = String.valueOf(mingXiObj.getParentId());
              mRWMC.setText(mingXiObj.getTaskTitle());
            // 开始时间
              mStrarTime.setText(mingXiObj.getStartTime());
              mStarDate = MyUtils.getDateFromTime(mingXiObj.getStartTime());
              mEndData = MyUtils.getDateFromTime(mingXiObj.getEndTime());
              // Seeds the end text so a save that needs a parent change has an end time to
              // propose.
              text = mingXiObj.getEndTime();
            //结束时间
              mEndTime.setText(mingXiObj.getEndTime());
              mMiaoSu.setText(mingXiObj.getTaskMemo());
              tv_zrr.setText(mingXiObj.getMemberNm());
              tv_gzr.setText(mingXiObj.getSupervisor());
            mset_warn_data.setText("提醒一：系统将于任务完成时间剩余  "+mingXiObj.getRemind1()+" %,"+mingXiObj.getRemind2()+" %,"
              +mingXiObj.getRemind3()+" %,"+mingXiObj.getRemind4()+" %提醒您.");
            // The loaded reminder values become the ones sent on the next update.
            trim1 = String.valueOf(mingXiObj.getRemind1());
            trim2 = String.valueOf(mingXiObj.getRemind2());
            trim3 = String.valueOf(mingXiObj.getRemind3());
            trim4 = String.valueOf(mingXiObj.getRemind4());
              // Runs last so the lists and person JSON match the loaded details; the text set on
              // the two person views here stays until the picker returns.
              initPersonList();
            }else{
              ToastUtils.showCustomToast(mingXiObj.getMsg());
            }
		break;
		}
	  }
	}
    
}
