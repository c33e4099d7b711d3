/*
 * Shows the visit plans for a chosen day in a paged pull-to-refresh list whose header holds a
 * month calendar and the day's planned, completed and pending counts. Picking a day, switching
 * between the own view (tp "1") and the subordinate view (tp "2"), pulling, or returning to the
 * screen resets or advances pageNo and calls initData. That response comes back through
 * returnJsonResult with flag 1 and fills idList and planMap, the shared state PlanAdapter draws
 * from. A second request with flag 2 loads branches and members into mDatas and the shared
 * Constans maps for a tree filter popup; confirming that popup turns the checked members into the
 * mids string sent with later subordinate queries. Row taps and the row buttons open different
 * screens depending on tp, on whether the day is past, today or future, and on the plan's isWc
 * value.
 */
package com.talvatec.cnlife.plan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.plan.KCalendar.OnCalendarClickListener;
import com.talvatec.cnlife.plan.KCalendar.OnCalendarDateChangedListener;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.BuZhou6Activity;
import com.talvatec.cnlife.work.CallOnRecordActivity;
import com.talvatec.cnlife.work.ManagerActivity;
import com.talvatec.cnlife.work.UnderClientActivity;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean.PlanCall;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for both network requests (flag 1 for plans, flag 2 for members) and for
 * clicks on the header, filter and popup buttons, all dispatched through onClick and
 * returnJsonResult.
 */
public class PlanCallonActivity extends BaseNoTitleActivity implements OnJsonResultListener{

	private PullToRefreshListView lv_pull;
	private ListView mListView;
	private PlanAdapter planAdapter;
	private ImageView img_head_right;
	private RelativeLayout rl_lsBf;
	private RelativeLayout rl_addPlan;
	private RelativeLayout rl_updatePlan;
	private RelativeLayout rl_linebf;
	private View contentView;
	private PopupWindow popWin;
	/**
	 * Selected day as three dash-separated parts; the year is read before the first dash and the
	 * month between the first and last dash, and equals against todayDate detects today.
	 */
	private String date = null;
	private String todayDate = null;
	/**
	 * Query scope sent as the tp parameter: "1" lists the user's own plans, "2" lists
	 * subordinates' plans and enables the member filter; every routing and row-state decision
	 * reads it.
	 */
	private String tp = "1";
	/**
	 * Page to request next: 1 after any reset, incremented by pull-up.
	 */
	private int pageNo = 1;
	/**
	 * When true the next plan response replaces the list; when false it is appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Plan ids in display order without duplicates; planMap holds the plan for each id, so
	 * getCount (planMap size) and row lookups by idList position line up.
	 */
	private List<Integer> idList = new ArrayList<Integer>();
	private Map<Integer,PlanCall> planMap = new HashMap<Integer,PlanCall>();
	private TextView tv_date;
	private TextView tv_jhSum;
	private TextView tv_wc;
	private TextView tv_wwc;
	private LinearLayout ll_wancheng;
	private View headerView;
	private ListView mTree;
	/**
	 * Flat tree nodes for the filter: branches with parent -1 and members under their branch id,
	 * rebuilt by each flag 2 response.
	 */
	private List<TreeBean> mDatas = new ArrayList<TreeBean>();
	/**
	 * Member ids checked in the filter, rebuilt on each confirm.
	 */
	private List<Integer> memIdList = new ArrayList<Integer>();
	private List<Integer> branchIdList = new ArrayList<Integer>();
	/**
	 * Comma-separated member ids from the last filter confirm; null until then, and sent as mids
	 * only in the subordinate view.
	 */
	private String entityStr2;
	private PopupWindow popWin2;
	private PlanAdapter xiashuAdapter;
	private TextView tv_shuaxuan;
	private boolean isFrist_member = true; // 判断是否是第一次加载成员
	private SimpleTreeAdapter_map<TreeBean> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_callon);
		
		initUI();
		initPopup();
		String isUnitmng = SPUtils.getSValues("isUnitmng");
		// The member list and the filter popup are built here only when isUnitmng is non-empty and
		// not "0". Otherwise popWin2 is created when the filter is first opened.
		if(!"0".equals(isUnitmng) && !MyUtils.isEmptyString(isUnitmng)){
			initPopup2();
			getData();
		}
		// date and todayDate are assigned only after initUI and initCalendar have run, so the date
		// branch in initCalendar is skipped during creation.
		date = MyUtils.getJintian();
		todayDate = MyUtils.getJintian();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, so changes made in the launched activities are
		// reloaded with the current pageNo and isRefresh.
		initData();
	}
	
	// 初始化获取成员信息
	private void getData() {
		// Requests the department member list with flag 2; the answer arrives asynchronously in
		// returnJsonResult, which builds the filter tree.
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("dataTp",SPUtils.getSValues(SPUtils.getID()+"dataTp2_"+"3"));
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp2_"+"3");
		// dataTp comes from a per-user preference key made of the user id plus "dataTp2_3"; when
		// it equals "4", the ids from MyUtils.getMids(1, "yp") are added as mids.
		if("4".equals(dataTP)){
			myPostUtil.pS("mids",MyUtils.getMids(1, "yp"));
		}
		myPostUtil.post(Constans.queryDepartMemLs, this, 2, this, false);
	}
	
	private void initData() {
		// Requests one page of plans for date and tp with flag 1; the response path uses isRefresh
		// to decide whether the page replaces or extends the list.
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("pageNo", String.valueOf(pageNo));
		myPostUtil.pS("pdate", date);
		myPostUtil.pS("tp", tp);
		// The filter's member ids are sent only in the subordinate view, and only after a confirm
		// has set entityStr2.
		if("2".equals(tp) && entityStr2 != null){
			myPostUtil.pS("mids", ""+entityStr2);
		}
		myPostUtil.pS("dataTp",SPUtils.getSValues(SPUtils.getID()+"dataTp2_"+"2"));
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp2_"+"3");
		// When the "dataTp2_3" value is "4", a mids entry from MyUtils.getMids is put after any
		// filter value set above.
		if("4".equals(dataTP)){
			myPostUtil.pS("mids",MyUtils.getMids(1, "yp"));
		}
		myPostUtil.post(Constans.queryBscPlanWeb, this, 1, this, true);
		
	}
	
	private void initUI() {
		initHead();
		
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		mListView = lv_pull.getRefreshableView();
		
		// The calendar and counts live in a header view, so they scroll together with the plans.
		headerView = getLayoutInflater().inflate(R.layout.layout_calendar, null);
		mListView.addHeaderView(headerView);
		
		planAdapter = new PlanAdapter();
		lv_pull.setAdapter(planAdapter);
		
		// BOTH allows pull-down refresh and pull-up paging; returnJsonResult narrows it to
		// PULL_FROM_START once the last page is in, and each pull sets it back to BOTH.
		lv_pull.setMode(Mode.BOTH);
		lv_pull.setOnRefreshListener(new OnRefreshListener2() {
		
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				lv_pull.setMode(Mode.BOTH);
				isRefresh = true;
				// Pull-down starts over at page 1 and replaces the list.
				pageNo = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				lv_pull.setMode(Mode.BOTH);
				isRefresh  = false;
				// Pull-up appends the next page; plans whose id is already listed are updated in
				// place rather than duplicated.
				pageNo++;
				initData();
			}
		});
		
		lv_pull.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				// 前两项为下拉刷新头和日历头
				int index = position-2;
				// Taps on the headers or past the end of the list are ignored.
				if(index<0||index>=idList.size()){
					return;
				}
				Integer id = idList.get(index);
				PlanCall planCall = planMap.get(id);
				if(planCall!=null){
					Integer isWc = planCall.getIsWc();
					Intent intent = new Intent();
					// Own view: for a past day a completed plan (isWc 1) opens its record, and a
					// pending one (isWc 2) opens BuZhou6Activity with pdate set to that day; today
					// opens BuZhou6Activity without pdate, and a future day opens
					// UnderClientActivity.
					if("1".equals(tp)){
						if(MyUtils.DateBefore(date)){//补拜访
							if(1==isWc){//已完成
								intent.setClass(PlanCallonActivity.this, CallOnRecordActivity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("date", date);
								intent.putExtra("type", 3);
								startActivity(intent);
							}else if(2==isWc){//未完成
								intent.setClass(PlanCallonActivity.this, BuZhou6Activity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("pdate", date);
								intent.putExtra("type", 3);
								startActivity(intent);
							}
						}else{
							if(date.equals(todayDate)){//当天
								intent.setClass(PlanCallonActivity.this, BuZhou6Activity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("type", 3);
								startActivity(intent);
							}else{//未来
								intent.setClass(PlanCallonActivity.this, UnderClientActivity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("type", 3);
								startActivity(intent);
							}
						}
					}else if("2".equals(tp)){
						// Subordinate view ignores the date: completed plans open the record,
						// pending ones open UnderClientActivity, and a null isWc does nothing.
						if(isWc!=null){
							if(1==isWc){//已完成
								intent.setClass(PlanCallonActivity.this, CallOnRecordActivity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("date", date);
								intent.putExtra("type", 3);
								startActivity(intent);
							}else if(2==isWc){//未完成
								intent.setClass(PlanCallonActivity.this, UnderClientActivity.class);
								intent.putExtra("planCall", planCall);
								intent.putExtra("type", 3);
								startActivity(intent);
							}
						}
					}
				}
			}
		});
		
		/**
		 * 日历
		 */
		initCalendar();
		
		initBfnum();
		
	}

	// 拜访数量
	private void initBfnum() {
		tv_date = (TextView) headerView.findViewById(R.id.tv_date);
		tv_jhSum = (TextView) headerView.findViewById(R.id.tv_jhSum);
		tv_wc = (TextView) headerView.findViewById(R.id.tv_wc);
		tv_wwc = (TextView) headerView.findViewById(R.id.tv_wwc);
		ll_wancheng = (LinearLayout) headerView.findViewById(R.id.ll_wancheng);
		tv_shuaxuan = (TextView) headerView.findViewById(R.id.tv_shuaxuan);
		// The filter link shares this activity's onClick and is shown only in the subordinate
		// view.
		tv_shuaxuan.setOnClickListener(this);
	}

	private void initHead() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		RadioButton radio_mine2 = (RadioButton) findViewById(R.id.radio_mine2);
		String isUnitmng = SPUtils.getSValues("isUnitmng");
		// With isUnitmng "0" only the single own-view button shows, so the radio buttons that
		// change tp are hidden and tp stays "1"; otherwise the own/subordinate group is shown.
		if("0".equals(isUnitmng)){
			radio_mine2.setVisibility(View.VISIBLE);
			radioGroup.setVisibility(View.GONE);
		}else{
			radio_mine2.setVisibility(View.GONE);
			radioGroup.setVisibility(View.VISIBLE);
		}
		
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		img_head_right = (ImageView) findViewById(R.id.img_head_right);
		RadioButton radio_mine = (RadioButton) findViewById(R.id.radio_mine);
		RadioButton radio_underling = (RadioButton) findViewById(R.id.radio_underling);
		
		img_head_back.setOnClickListener(this);
		img_head_right.setOnClickListener(this);
		radio_underling.setOnClickListener(this);
		radio_mine.setOnClickListener(this);
	}

	private void initCalendar() {
		
		LinearLayout ll_popup = (LinearLayout) headerView.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in_1));
		
		final TextView popupwindow_calendar_month = (TextView) headerView.findViewById(R.id.popupwindow_calendar_month);
		final KCalendar calendar = (KCalendar)headerView.findViewById(R.id.popupwindow_calendar);
		
		// The title starts from the calendar's own year and month and is replaced below when date
		// is already set.
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

		if(date!=null){
			int years = Integer.parseInt(date.substring(0,date.indexOf("-")));
			int month = Integer.parseInt(date.substring(date.indexOf("-")+1,date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years + "年" +month + "月");
			calendar.showCalendar(years,month);
			calendar.setCalendarDayBgColor(date, R.drawable.shape_oval_blue);
		}
		
		calendar.setOnCalendarClickListener(new OnCalendarClickListener(){
			public void onCalendarClick(int row, int col, String dateFormat) {
				// A tap on a day of the previous or next month only pages the calendar; the 1 and
				// -11 differences cover the year boundary, e.g. while month 1 is shown, tapping a
				// day of month 12 gives 1 - 12 = -11 and moves back.
				int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-")+1,dateFormat.lastIndexOf("-")));
				
				if(calendar.getCalendarMonth()-month==1//跨年跳转
						||calendar.getCalendarMonth()-month==-11){
					calendar.lastMonth();
					
				}else if(month-calendar.getCalendarMonth()==1//跨年跳转
						||month-calendar.getCalendarMonth()==-11){
					calendar.nextMonth();
					
				}else{
					// Any other tap selects the day: the highlight moves, the list reloads from
					// page 1, and the header label and plan menu button are updated.
					calendar.removeAllBgColor();
					calendar.setCalendarDayBgColor(dateFormat, R.drawable.shape_oval_blue);
					date = dateFormat;//最后返回给全局 date
					isRefresh = true;
					pageNo = 1;
					initData();
					
					int daysBetween = 0;
					// Past days hide the plan menu and label the day by distance, e.g. 3 days back
					// reads "3天前" and 1 day back "昨天"; if parsing fails, daysBetween stays 0.
					if(MyUtils.DateBefore(date)){
						img_head_right.setVisibility(View.GONE);
						
						try {
							daysBetween = MyUtils.daysBetween(date, todayDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if(1==daysBetween){
							tv_date.setText("昨天:");
						}else{
							tv_date.setText(daysBetween+"天前:");
						}
					}else{
						// Today and future days show the plan menu only in the own view; future
						// days count forward, so two days ahead reads "2天后".
						if("1".equals(tp)){
							img_head_right.setVisibility(View.VISIBLE);
						}else{
							img_head_right.setVisibility(View.GONE);
						}
						
						if(date.equals(todayDate)){
							tv_date.setText("今天:");
						}else{
							try {
								daysBetween = MyUtils.daysBetween(todayDate, date);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							if(1==daysBetween){
								tv_date.setText("明天:");
							}else{
								tv_date.setText(daysBetween+"天后:");
							}
						}
					}
				}
			}
		});
		
		calendar.setOnCalendarDateChangedListener(new OnCalendarDateChangedListener() {
			public void onCalendarDateChanged(int year, int month) {
				// Keeps the title in step with paging by the arrows or by taps on out-of-month
				// days.
				popupwindow_calendar_month.setText(year + "年" + month + "月");
			}
		});
		
		RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) headerView.findViewById(R.id.popupwindow_calendar_last_month);
		popupwindow_calendar_last_month.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				calendar.lastMonth();
			}
		});
		
		RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) headerView.findViewById(R.id.popupwindow_calendar_next_month);
		popupwindow_calendar_next_month.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				calendar.nextMonth();
			}
		});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.img_head_right:
			// In the own view the menu offers only the rl_lsBf entry for today; for other days it
			// shows rl_linebf plus rl_updatePlan when plans are loaded or rl_addPlan when the list
			// is empty. In the subordinate view the entries keep their last state.
			if("1".equals(tp)){
				if(date.equals(todayDate)){
					rl_lsBf.setVisibility(View.VISIBLE);
					rl_addPlan.setVisibility(View.GONE);
					rl_updatePlan.setVisibility(View.GONE);
					rl_linebf.setVisibility(View.GONE);
				}else{
					rl_lsBf.setVisibility(View.GONE);
					rl_linebf.setVisibility(View.VISIBLE);
					if(planMap!=null){
						if(planMap.size()>0){
							rl_addPlan.setVisibility(View.GONE);
							rl_updatePlan.setVisibility(View.VISIBLE);
						}else{
							rl_addPlan.setVisibility(View.VISIBLE);
							rl_updatePlan.setVisibility(View.GONE);
						}
					}
				}
			}
			// Drops the menu 20 pixels up against the button and dims the window; the dismiss
			// listener restores full opacity.
			popWin.showAsDropDown(img_head_right,0,-20);
			backgroundAlpha(0.5f);
			break;
		case R.id.radio_mine:
			 // Back to own plans from page 1; the plan menu stays hidden for past days, matching
			 // the calendar handler.
			 tp = "1";
			 isRefresh = true;
			 pageNo = 1;
			 initData();
			 if(MyUtils.DateBefore(date)){
				 img_head_right.setVisibility(View.GONE);
			 }else{
				 img_head_right.setVisibility(View.VISIBLE);
			 }
			 
			 tv_shuaxuan.setVisibility(View.GONE);
			break;
		case R.id.radio_underling:
			 // Subordinate plans from page 1, with the plan menu hidden and the filter link shown.
			 tp = "2";
			 isRefresh = true;
			 pageNo = 1;
			 initData();
			 img_head_right.setVisibility(View.GONE);
			 tv_shuaxuan.setVisibility(View.VISIBLE);
			 
			break;
		// 刷选
		case R.id.tv_shuaxuan:
			// 请求数据
			if(Constans.memberMap == null || (Constans.memberMap != null && Constans.memberMap.size() == 0)){
				getData();
			}
			Log.e("Constans.memberMap========", Constans.memberMap.size()+"");
			// popWin2 already exists when onCreate built it for unit managers; otherwise it is
			// created on first open.
			if(popWin2 == null){
				initPopup2();
			}
			backgroundAlpha(0.5f);
			popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
			refreshAdapter2();
			break;
		// 树状控件数据
		case R.id.btn_queding:
			isRefresh = true;
			pageNo = 1;
			
			memIdList.clear();
			// Checked nodes are keyed by tree node id, so member nodes (offset by 100000) resolve
			// through memberMap to the real member id; keys without a member entry are skipped.
			for (Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator(); iter.hasNext();) {  
				Integer key = iter.next();
				Boolean val = Constans.ziTrueMap.get(key);
				if(val){
					MemberBean memberBean = Constans.memberMap.get(key);
					if(memberBean!=null){
						Integer memberId = memberBean.getMemberId();
						memIdList.add(memberId);
					}
				}
			}
			branchIdList.clear();
			// Checked branches are collected into branchIdList; only memIdList feeds the request
			// below.
			for (Iterator<Integer> iter_Parent = Constans.ParentTrueMap.keySet().iterator(); iter_Parent.hasNext();) {  
				Integer key = iter_Parent.next();
				Boolean val = Constans.ParentTrueMap.get(key);
				if(val){
					BranchBean branchBean = Constans.branchMap.get(key);
					if(branchBean!=null){
						Integer branchId = branchBean.getBranchId();
						branchIdList.add(branchId);
					}
				}
			}
			
			// fastjson writes the list as [12,15]; dropping the first and last characters leaves
			// "12,15" for mids, and an empty selection "[]" becomes an empty string.
			entityStr2 = JSON.toJSONString(memIdList);
			entityStr2 = entityStr2.substring(1, entityStr2.length()-1);
			
			Log.e("entityStr2=====queding", entityStr2);
			
			initData();
			popWin2.dismiss();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void returnJsonResult(String result,int flag) {
		// Ends the pull animation for both request kinds, including empty replies.
		if(lv_pull!=null){
			lv_pull.onRefreshComplete();
		}
		if(MyUtils.isEmptyString(result)){
			ToastUtils.showCustomToast("返回数据为空");
		}else{
			switch (flag) {
			case 1:
				QueryPlanCallonBean parseObject = JSON.parseObject(result,QueryPlanCallonBean.class);
				if(parseObject!=null && parseObject.isState()){
					// 上拉加载不能为0
					if(pageNo>=parseObject.getTotalPage()){
						lv_pull.setMode(Mode.PULL_FROM_START);
					}else{
						lv_pull.setMode(Mode.BOTH);
					}
					
					if(isRefresh){
						planMap.clear();
						idList.clear();
					}
					
					List<PlanCall> rows = parseObject.getRows();
					if(rows!=null&&rows.size()>0){
						for (int i = 0; i < rows.size(); i++) {
							PlanCall planCall = rows.get(i);
							Integer id = planCall.getId();
							// Ids keep their first position; a repeated id only replaces the
							// stored plan.
							if(!idList.contains(id)){
								idList.add(id);
							}
							planMap.put(id, planCall);
						}
					}else{
						ToastUtils.showCustomToast("没有更多数据");
					}
					Log.e("planMap==", planMap.size()+"");
					refreshAdapter();
					
					// coun1 is shown as completed and coun2 as pending, and their sum is the plan
					// total, e.g. 3 and 2 give "计划5家"; both zero show "无计划" and hide the
					// breakdown.
					Integer coun1 = parseObject.getCoun1();
					Integer coun2 = parseObject.getCoun2();
					
					if(coun1==0&&coun2==0){
						tv_jhSum.setText("无计划");
						ll_wancheng.setVisibility(View.INVISIBLE);
					}else{
						ll_wancheng.setVisibility(View.VISIBLE);
						
						tv_jhSum.setText("计划"+(coun1+coun2)+"家");
						tv_wc.setText(String.valueOf(coun1));
						tv_wwc.setText(String.valueOf(coun2));
					}
					
				}else{
					ToastUtils.showCustomToast(parseObject.getMsg()+"");
				}
				break;
			case 2:
				QueryMemberListBean parseObject3 = JSON.parseObject(result,QueryMemberListBean.class);
				if(parseObject3!=null){
					if(parseObject3.isState()){
						List<BranchBean> list = parseObject3.getList();
						
						// The node list is rebuilt on each member reply, while the Constans maps
						// keep earlier entries and are overwritten key by key.
						mDatas.clear();						
						if(list!=null&&list.size()>0){
							for (int i = 0; i < list.size(); i++) {
								BranchBean branchBean = list.get(i);
								Integer branchId = branchBean.getBranchId();
								String branchName = branchBean.getBranchName();
								List<MemberBean> memls2 = branchBean.getMemls2();
								if(branchId!=null&&branchName!=null){
									// Branches become root nodes with parent -1.
									TreeBean fileBean = new TreeBean(branchId, -1, branchName);
									if(fileBean!=null){
										mDatas.add(fileBean);
									}
									Constans.branchMap.put(branchId, branchBean);
									if(memls2!=null&&memls2.size()>0){
										for (int j = 0; j < memls2.size(); j++) {
											MemberBean memberBean = memls2.get(j);
											Integer memberId = memberBean.getMemberId();
											// 成员和部门id可能重合,所有成员id统一加10w做为树节点id
											memberId = memberId+100000;
											String memberNm = memberBean.getMemberNm();
											if(memberId!=null&&memberNm!=null){
												// The member node uses the offset id under its
												// branch, e.g. member 42 becomes node 100042;
												// memberMap uses the same offset key, which the
												// btn_queding handler relies on.
												TreeBean memberFileBean = new TreeBean(memberId, branchId, memberNm);
												mDatas.add(memberFileBean);
												Constans.memberMap.put(memberId, memberBean);
											}
										}
									}
								}
							}
							Log.e("Constans.memberMap========0000", Constans.memberMap.size()+"");
							
							Log.e("mDatas========0000", mDatas.size()+"");
						}
					}else{
						ToastUtils.showCustomToast(parseObject3.getMsg());
					}
				}
				break;
			}
		}
	}
	
	private void refreshAdapter(){
		// planAdapter is created in initUI, so this normally just notifies; the adapter reads
		// planMap and idList directly.
		if(planAdapter==null){
			planAdapter = new PlanAdapter();
			lv_pull.setAdapter(planAdapter);
		}else{
			planAdapter.notifyDataSetChanged();
		}
	}
	
	private void refreshAdapter2(){
		if(mAdapter == null){
			try {
				// The tree adapter is built once over mTree and mDatas; its constructor declares
				// IllegalAccessException, which is only logged, leaving mAdapter null so the next
				// call tries again.
				mAdapter = new SimpleTreeAdapter_map<TreeBean>(mTree, PlanCallonActivity.this, mDatas, 0, false);
				mTree.setAdapter(mAdapter);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}else{
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private void initPopup() {
		// Builds the plan menu once; each entry starts its screen with the current date (and tp
		// for updates) and then closes the menu.
		this.contentView = this.getLayoutInflater().inflate(R.layout.popwin_plancall, null);
		rl_lsBf = (RelativeLayout) contentView.findViewById(R.id.rl_lsBf);
		rl_addPlan = (RelativeLayout) contentView.findViewById(R.id.rl_addPlan);
		rl_updatePlan = (RelativeLayout) contentView.findViewById(R.id.rl_updatePlan);
		rl_linebf = (RelativeLayout) contentView.findViewById(R.id.rl_linebf);
		
		contentView.findViewById(R.id.rl_addPlan).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlanCallonActivity.this, AddPlanActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("pdate", date);
				startActivity(intent);
				popWin.dismiss();
			}
		});
		contentView.findViewById(R.id.rl_updatePlan).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlanCallonActivity.this, UpdatePlanActivity.class);
				intent.putExtra("pdate", date);
				intent.putExtra("tp", tp);
				startActivity(intent);
				popWin.dismiss();
			}
		});
		
		contentView.findViewById(R.id.rl_lsBf).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlanCallonActivity.this,ManagerActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				popWin.dismiss();
			}
	    });
		
		contentView.findViewById(R.id.rl_linebf).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlanCallonActivity.this, LinebfActivity.class);
				intent.putExtra("pdate", date);
				startActivity(intent);
				popWin.dismiss();
			}
	    });
		
		popWin = new PopupWindow(this.contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());
	}
	
	/**
	 * @param bgAlpha
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window, dimming everything behind a popup; 1f
		// restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// Shared by both popups, so the dimming is undone however they close.
			backgroundAlpha(1f);
		}
	}
	
	private void initPopup2() {
		// Builds the branch and member filter; its confirm button is handled in onClick under
		// btn_queding.
		View contentView = this.getLayoutInflater().inflate(R.layout.popwin_dingdang, null);
		
		this.mTree = (ListView) contentView.findViewById(R.id.id_tree);
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		tv_name.setText("选择部门或成员");
		contentView.findViewById(R.id.btn_queding).setOnClickListener(this);;
		
		this.popWin2 = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		this.popWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin2.setBackgroundDrawable(new BitmapDrawable());
		popWin2.setOnDismissListener(new poponDismissListener());
		
		contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reset clears the shared check maps so every node shows unchecked; entityStr2
				// keeps the last confirmed filter until the next confirm.
				Constans.ziTrueMap.clear();
				Constans.ParentTrueMap2.clear();
				Constans.ParentTrueMap.clear();
				refreshAdapter2();
			}
		});
	}
	
	
	/**
	 * Rows follow idList order and draw the plans in planMap; the item click handler reads idList
	 * itself instead of using getItem or getItemId.
	 */
	private final class PlanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return planMap.size();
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
			
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.listitem_plancall_xiashu, null);
			}
			
			final TextView tv_khNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
			TextView tv_address = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_address);
			final TextView tv_state = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_state);
			TextView tv_wancheng = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_wancheng);
			TextView tv_member = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_member);
			
			// The ListView passes adapter positions that exclude the header views, so position
			// indexes idList directly.
			final PlanCall planCall = planMap.get(idList.get(position));
			if(planCall!=null){
				tv_khNm.setText(planCall.getKhNm());
				tv_address.setText(planCall.getAddress());
				
				// Only the subordinate view names the member and branch owning each plan.
				if("2".equals(tp)){
					tv_member.setVisibility(View.VISIBLE);
					tv_member.setText("业代："+planCall.getMemberNm()+"/"+planCall.getBranchName());
				}
				else if("1".equals(tp)){
					tv_member.setVisibility(View.GONE);
				}
				
				Integer isWc = planCall.getIsWc();
				// Completed plans (isWc 1) show the done label. Pending ones (isWc 2) show a state
				// button: past days read "补拜访" and today "开始" in the own view, the subordinate
				// view shows a disabled "待拜访", and future days hide both.
				if(1==isWc){
					tv_state.setVisibility(View.GONE);
					tv_wancheng.setVisibility(View.VISIBLE);
				}else if(2==isWc){
					if(MyUtils.DateBefore(date)){//补拜访
						if("1".equals(tp)){
							tv_state.setEnabled(true);
							tv_state.setText("补拜访");
						}else if("2".equals(tp)){
							tv_state.setEnabled(false);
							tv_state.setText("待拜访");
						}
						tv_state.setVisibility(View.VISIBLE);
						tv_wancheng.setVisibility(View.GONE);
					}else if(date.equals(todayDate)){
						if("1".equals(tp)){
							tv_state.setEnabled(true);
							tv_state.setText("开始");
						}else if("2".equals(tp)){
							tv_state.setEnabled(false);
							tv_state.setText("待拜访");
						}
						tv_state.setVisibility(View.VISIBLE);
						tv_wancheng.setVisibility(View.GONE);
					}
					else{
						tv_state.setText("");
						tv_state.setVisibility(View.GONE);
						tv_wancheng.setVisibility(View.GONE);
					}
				}
				
				// Only the own view reacts; the "补拜访" label decides whether pdate is passed, so
				// visits started from a past day carry that day.
				tv_state.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if("1".equals(tp)){
							Intent intent = new Intent(PlanCallonActivity.this, BuZhou6Activity.class);
							intent.putExtra("planCall", planCall);
							intent.putExtra("type", 3);
							String stateStr = tv_state.getText().toString().trim();
							if("补拜访".equals(stateStr)){
								intent.putExtra("pdate", date);
							}
							startActivity(intent);
						}
					}
				});
				
				// In the own view the done label opens BuZhou6Activity, with pdate for past days;
				// in the subordinate view it opens the record screen.
				tv_wancheng.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if("1".equals(tp)){
							Intent intent = new Intent(PlanCallonActivity.this, BuZhou6Activity.class);
							intent.putExtra("planCall", planCall);
							if(MyUtils.DateBefore(date)){
								intent.putExtra("pdate", date);
							}
							intent.putExtra("type", 3);
							startActivity(intent);
						}else if("2".equals(tp)){
							Intent intent = new Intent(PlanCallonActivity.this, CallOnRecordActivity.class);
							intent.putExtra("planCall", planCall);
							intent.putExtra("date", date);
							intent.putExtra("type", 3);
							startActivity(intent);
						}
					}
				});
				
				
			}
			
			return convertView;
		}
		
	}

	
}
