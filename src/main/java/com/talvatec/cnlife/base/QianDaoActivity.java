/*
 * Shows a pull-to-refresh list of attendance check-in records, filtered by a date scope and an
 * optional set of members. Clicks, pull gestures and the date picker set dates, pageNo and
 * isRefresh, then call getData. getData posts to the server with tag 1, and returnJsonResult
 * flattens the grouped rows into kaoqianItemList for MyAdapter. For users whose isUnitmng is "1"
 * or "2", the top-right icon loads a department/member tree (tag 2) into a popup. The ticked
 * members are saved in SPUtils and restored on the next start. The selection is shared with the
 * tree adapter through static Constans maps, which onDestroy clears.
 */
package com.talvatec.cnlife.base;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.cnlife.work.model.kaoQianBean;
import com.talvatec.cnlife.work.model.kaoqianItemBean;
import com.talvatec.cnlife.work.utils.DateUtils;
import com.talvatec.qiweibao.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own click listener and its own post callback, so every server response comes
 * back through returnJsonResult and is told apart by its int tag.
 */
public class QianDaoActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	private PullToRefreshListView mPullListview;
	/**
	 * The 1-based page asked for next. Pull-up raises it, and a refresh resets it to 1.
	 */
	private int pageNo = 1;
	/**
	 * Holds today's date from DateUtils, "本周", "本月" or a picked yyyy-MM-dd date, and is sent
	 * unchanged as the dates parameter. It is static, so every instance of the screen sees the
	 * same value.
	 */
	private static String dates;//表示天,周或月
	private static Calendar calendar = Calendar.getInstance();
	private MyAdapter adapter;
	/**
	 * Read by returnJsonResult to decide whether a tag-1 response replaces kaoqianItemList or is
	 * appended to it.
	 */
	private boolean isRefresh;// 表示是否为下拉刷新
	/**
	 * Records from all loaded pages, one entry per check-in, in server order.
	 */
	private List<kaoqianItemBean> kaoqianItemList = new ArrayList<kaoqianItemBean>();
	private RadioButton radio_week;
	private RadioButton radio_mouth;

	private PopupWindow popWin2;
	private boolean isFrist_member = true;// 第一次插入数据，表示是否有网络请求。
	private ListView mTree;
	/**
	 * Nodes for the popup tree. Branch nodes use the branch id, and member nodes use the member id
	 * plus 100000.
	 */
	private List<TreeBean> mDatas = new ArrayList<TreeBean>();
	private SimpleTreeAdapter_map<TreeBean> mAdapter_mid;
	private List<Integer> memIdList = new ArrayList<Integer>();
	/**
	 * Selected member ids joined by commas with no brackets, such as "12,34". Empty means no
	 * explicit selection.
	 */
	private String entityStr2;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed.
	 */
	public static QianDaoActivity I;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao);
		I=this;
		// Both popups are built before the list UI and the first request, so popWin2 and mTree
		// exist before any click or response can use them.
		initPopMenu();
		initPopup();
		intiUI();
		dates = DateUtils.getToday_nyr();
		// Restores the saved selection before the first getData, so entityStr2 is already part of
		// the first request's parameters.
		getMidAndBranchId();
		getData();
	}
	public static QianDaoActivity getI() {
		return I;
	}

	/**
	 * 初始化菜单列表
	 */
	private void initPopMenu() {

		// popInstance is inherited. Its window is tagged onto menu_button and registered with
		// MenuColorManager.
		MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View v = findViewById(R.id.menu_button);
		v.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(v);
		findViewById(R.id.fl_menu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// Opens the menu above the button, shifted left by a quarter of the screen. On a
				// 1080 px wide screen, x is the button's left edge minus 270, and y is its top
				// minus the popup height.
				mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
						location[0]
								- (int) (CloudLifeApplication.getScreenWidth() * 0.25),
						location[1] - mMenuPopupWindow.getHeight());
			}
		});
	}

	/**
	 * 初始化头部
	 */
	private void initHead() {
		findViewById(R.id.comm_back).setOnClickListener(this);
		((TextView) findViewById(R.id.comm_title)).setText("考勤");
		ImageView mMingXi = (ImageView) findViewById(R.id.iv_top_right);
		String isUnitmng = SPUtils.getSValues("isUnitmng");
		// Only isUnitmng values "1" and "2" get the tree icon and its click handler. Any other
		// value, including a missing one, hides the icon.
		if (!"1".equals(isUnitmng) && !"2".equals(isUnitmng)) {
			mMingXi.setVisibility(View.GONE);
		} else {
			mMingXi.setImageResource(R.drawable.icon_zuzhijiagou);
			mMingXi.setOnClickListener(this);
		}
	}


	/**
	 * 初始化UI
	 */
	private void intiUI() {
		initHead();
		mPullListview = (PullToRefreshListView)findViewById(R.id.qiandao_lt_showgbinfo);
		// BOTH allows pull-down to reload page 1 and pull-up to append the next page.
		// returnJsonResult narrows it to PULL_FROM_START when a page comes back empty.
		mPullListview.setMode(Mode.BOTH);

		mPullListview
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isRefresh = true;
						pageNo = 1;
						getData();
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isRefresh = false;
						pageNo++;
						getData();
					}

				});
		radio_week = (RadioButton) findViewById(R.id.tv_week);
		radio_mouth = (RadioButton) findViewById(R.id.tv_mouth);

		findViewById(R.id.tv_week).setOnClickListener(this);
		findViewById(R.id.tv_mouth).setOnClickListener(this);
		findViewById(R.id.iv_rl).setOnClickListener(this);
		TextView view = (TextView) findViewById(R.id.tv_choiceDate);

	}

	/**
	 * 刷新UI
	 */
	private void refreshAdapter() {
		// The adapter is created lazily on the first successful load. Later loads only notify,
		// because it reads kaoqianItemList directly.
		if (mPullListview != null) {
			if (adapter == null) {
				adapter = new MyAdapter();
				mPullListview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 刷新部门设置需要的UI
	 */

	private void refreshAdapter_mid() {
		if (mAdapter_mid == null) {
			try {
				// The tree adapter is built once over mDatas. Later calls notify it after mDatas
				// or the selection maps change.
				mAdapter_mid = new SimpleTreeAdapter_map<TreeBean>(
						mTree, this, mDatas, 0, false);
				mTree.setAdapter(mAdapter_mid);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			mAdapter_mid.notifyDataSetChanged();
		}
	}

	


	
	/**
	 * Turns a yyyy-MM-dd string into a month-and-day label. Calendar.MONTH is zero-based, so month
	 * index 2 shows as 3月. Empty input is returned unchanged, and so is input that fails to parse.
	 */
	private String initTime(String time) {
		DateFormat startdf;
		if (!MyUtils.isEmptyString(time)) {
			startdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = startdf.parse(time);
				Calendar cl = Calendar.getInstance();
				cl.setTime(date);
				time = (cl.get(Calendar.MONTH) + 1) + "月" + cl.get(Calendar.DATE)
						+ "日";
			} catch (ParseException e) {
			}
		}
		return time;
	}

	/**
	 * Renders kaoqianItemList and groups consecutive rows of the same member on the same day under
	 * a single name label.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return kaoqianItemList.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from kaoqianItemList by position, so getItem and getItemId
			// are not used for lookups.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.qiandao_list_item, null);
			}
			final TextView tv_line_top = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_line_top);
			TextView tv_sb = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_sb);
			ImageView iv_sb = (ImageView) MyUtils.getViewFromVH(convertView,
					R.id.iv_icon_sb);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_time);
			TextView tv_checkTime = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_checkTime);
			final kaoqianItemBean kaoqianItemBean = kaoqianItemList.get(position);
			if (kaoqianItemBean != null) {
				String checkTime = kaoqianItemBean.getCheckTime();
				tv_checkTime.setText(checkTime);
				// The grouping key is the member name plus the first 10 characters of checkTime,
				// its yyyy-MM-dd part.
				String checkTimeStr = kaoqianItemBean.getMemberName()
						+ kaoqianItemBean.getCheckTime().substring(0, 10);
				tv_time.setText(kaoqianItemBean.getMemberName());
				tv_sb.setText(kaoqianItemBean.getLocationup());
				String tp = kaoqianItemBean.getTp();
				// Only tp "1-1" gets the qiandao_ico_sb icon. Every other value, including null,
				// gets qiandao_ico_xb.
				if ("1-1".equals(tp)) {
					iv_sb.setImageDrawable(getResources().getDrawable(R.drawable.qiandao_ico_sb));
					tv_sb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_gray, 0, 0, 0);
				}else {
					iv_sb.setImageDrawable(getResources().getDrawable(R.drawable.qiandao_ico_xb));
					tv_sb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_gray, 0, 0, 0);
				}
				//判断前后两个位置的成员名字和日期是否相同
				if (position != 0) {
					kaoqianItemBean kaoqianItemBean_shang = kaoqianItemList	.get(position - 1);
					String checkTimeStr_shang = kaoqianItemBean_shang
							.getMemberName()
							+ kaoqianItemBean_shang.getCheckTime()
									.substring(0, 10);

					// A row matching the previous row's key hides its name, so the group shows one
					// name. A different key shows the name and hides the top connector line. Both
					// branches set visibility, which resets recycled views.
					if (checkTimeStr.equals(checkTimeStr_shang)) {
						tv_time.setVisibility(View.GONE);
					} else {
						tv_time.setVisibility(View.VISIBLE);
						tv_line_top.setVisibility(View.INVISIBLE);
					}
				}
				// The first row always starts a group. A hidden name means the row continues a
				// group, so its connector line is shown.
				if (position == 0) {
					tv_time.setVisibility(View.VISIBLE);
					tv_line_top.setVisibility(View.INVISIBLE);
				} else if (tv_time.getVisibility() == View.GONE) {
					tv_line_top.setVisibility(View.VISIBLE);
				}
				// Tapping the location text opens the detail screen for this record's upid.
				tv_sb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(QianDaoActivity.this,
								QianDaoMingXiActivity.class);
						intent.putExtra("id", kaoqianItemBean.getUpid());
						startActivity(intent);
					}
				});

			}
			return convertView;
		}
	}
	/**
	 * Builds the tag-1 list request from pageNo and dates. The mids parameter is chosen in order:
	 * the saved member selection first, otherwise "全部" for unit or senior managers, and none for
	 * other users.
	 */
	private void getData() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.pS("dates", dates);
		if (!MyUtils.isEmptyString(entityStr2)) {
			creat.pS("mids", entityStr2);
		} else {
			String isUnitmng = SPUtils.getSValues("isUnitmng");
			if ("1".equals(isUnitmng) ||"2".equals(isUnitmng) ){//判断是否是单位管理员和高级管理员
				creat.pS("mids", "全部");
			}
		}
		creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+6));
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+6);
		// With dataTp "4", mids is put again from MyUtils.getMids after the choice above.
		if ("4".equals(dataTP)) {
			creat.pS("mids",MyUtils.getMids(1,"kq"));
		}
		// Tag 1 routes the response to the list branch of returnJsonResult.
		creat.post("http://checkin.example:8081/cnlife/web/newCheckinlist2",this, 1,this, true);
	}

	/**
	 * 获取部门岗位信息和员工信息的接口
	 *
	 */

	private void initData_mid() {
		// Requests the department and member lists with tag 2. Its dataTp and mids handling
		// matches getData.
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+6));
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+6);
		if ("4".equals(dataTP)) {
			creat.pS("mids",MyUtils.getMids(1,"kq"));
		}
		creat.post(Constans.queryDepartMemLs,this, 2,this, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.comm_back:
				finish();
				break;
			case R.id.iv_top_right:
				// The first tap fetches the tree, and the tag-2 response opens the popup. Later
				// taps reopen the popup over the data already loaded.
				if (isFrist_member) {
					initData_mid();
				} else {
					backgroundAlpha(0.5f);
					popWin2.showAtLocation((View) findViewById(R.id.ll_fu),
							Gravity.CENTER, 0, 0);
					refreshAdapter_mid();
				}
				break;
			case R.id.tv_week:
				// Week and month act as one exclusive choice: each resets paging and unchecks the
				// other button.
				dates = "本周";
				refreshData();
				radio_mouth.setChecked(false);
				break;
			case R.id.tv_mouth:
				dates = "本月";
				refreshData();
				radio_week.setChecked(false);
				break;
			case R.id.iv_rl:
				showStartData(this);
				break;
			case R.id.btn_queding:
				// Confirms the tree selection. It closes the popup, reloads from page 1, and
				// rebuilds memIdList from ticked keys that map to a member.
				popWin2.dismiss();
				isRefresh = true;
				pageNo = 1;
				memIdList.clear();
				// Keys are tree node ids, so branch keys with no memberMap entry are skipped.
				// memIdList gets the real memberId without the 100000 offset.
				Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
				while (iter.hasNext()) {
					Integer key = iter.next();
					Boolean val = Constans.ziTrueMap.get(key);
					if (val) {
						MemberBean memberBean = Constans.memberMap.get(key);
						if (memberBean != null) {
							Integer memberId = memberBean.getMemberId();
							memIdList.add(memberId);
						}
					}
				}
				String entityStr = JSON.toJSONString(memIdList);
				// Strips the JSON array brackets, so [12,34] becomes "12,34". An empty selection
				// gives "[]", which becomes "", and getData then falls back to the role-based
				// default.
				entityStr2 = entityStr.substring(1, entityStr.length()-1);
				SPUtils.setValues("memberIds_kaoqin"+SPUtils.getID(), entityStr2);
				getData();
				String branchStr = JSON.toJSONString(Constans.ParentTrueMap2);
				// Branch selections are saved in the same bracket-stripped form, which
				// getMidAndBranchId reads back as comma-separated key:value pairs.
				String branchStr2 = branchStr.substring(1, branchStr.length()-1);
				SPUtils.setValues("branchIds_kaoqin"+SPUtils.getID(), branchStr2);
				break;
	
			default:
				break;
		}
	}

	/**
	 * Restores the saved selection into the shared maps for the current user id. Member ids get
	 * the 100000 offset back so they match the tree node keys.
	 */
	private void getMidAndBranchId() {
		entityStr2 = SPUtils.getSValues("memberIds_kaoqin"+SPUtils.getID());
		if (!MyUtils.isEmptyString(entityStr2)) {
			String[] split = entityStr2.split(",");
			for (int i = 0; i < split.length; i++) {
				Constans.ziTrueMap.put(Integer.valueOf(split[i])+100000, true);
			}
		}
		String branchStr = SPUtils.getSValues("branchIds_kaoqin"+SPUtils.getID());
		if (!MyUtils.isEmptyString(branchStr)) {
			String[] split = branchStr.split(",");
			for (int i = 0; i < split.length; i++) {
				String[] split2 = split[i].split(":");
				// Each branch entry must have the form int:int, or Integer.valueOf throws.
				Constans.ParentTrueMap2.put(Integer.valueOf(split2[0]), Integer.valueOf(split2[1]));
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (mPullListview != null) {
			// Ends the pull indicator before anything else, so it stops even when the response is
			// empty or fails.
			mPullListview.onRefreshComplete();
		}
		// An empty response to a page after the first undoes the pull-up increment, so the next
		// pull retries the same page.
		if (MyUtils.isEmptyString(json) && tag == 1 && pageNo > 1) {
			pageNo--;
		}
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				kaoQianBean parseObject = JSON
						.parseObject(json, kaoQianBean.class);
				if (parseObject != null) {
					if (parseObject.isState()) {
						List<kaoQianBean.KaoqianListBean> rows = parseObject.getRows();
						// A refresh replaces the list. A pull-up result is appended after the rows
						// already loaded.
						if (isRefresh) {
							kaoqianItemList.clear();
						}
						if (rows != null && rows.size()>0) {
							//这里做一次遍历
							mPullListview.setMode(PullToRefreshBase.Mode.BOTH);
							for(int i=0;i<rows.size();i++){
								kaoQianBean.KaoqianListBean kaoqianListBean = rows.get(i);
								String memberName = kaoqianListBean.getMemberName();
								List<kaoqianItemBean> list = kaoqianListBean.getList();
								for(int j=0;j<list.size();j++){
									kaoqianItemBean kaoqianItemBean1 = list.get(j);
									// The server groups items under a member, and getView reads
									// the name per item, so each item gets a copy of its group's
									// name.
									kaoqianItemBean1.setMemberName(memberName);
									kaoqianItemList.add(kaoqianItemBean1);
								}
							}
						} else {
							// An empty page turns off pull-up. On a refresh the list has already
							// been cleared, so the screen shows no rows.
							mPullListview.setMode(Mode.PULL_FROM_START);
							ToastUtils.showCustomToast("没有更多数据了");
						}
						refreshAdapter();
					} else {
						ToastUtils.showCustomToast(parseObject.getMsg());
					}
				}
				break;
			case 2:
				QueryMemberListBean parseObject2 = JSON.parseObject(json, QueryMemberListBean.class);
				if (parseObject2 != null) {
					if (parseObject2.isState()) {
						// Marks the tree as loaded only on success. A failed load leaves
						// isFrist_member true, so the next tap fetches again.
						isFrist_member = false;
						List<BranchBean> list = parseObject2.getList();
						mDatas.clear();
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								BranchBean branchBean = list.get(i);
								Integer branchId = branchBean.getBranchId();
								String branchName = branchBean.getBranchName();
								List<MemberBean> memls2 = branchBean.getMemls2();
								if (branchId != null && branchName != null) {
									// Branches become root nodes with parent -1. Members become
									// children whose id is memberId + 100000, under their
									// branchId.
									TreeBean fileBean = new TreeBean(branchId, -1, branchName);
									if (fileBean != null) {
										mDatas.add(fileBean);
									}
									Constans.branchMap.put(branchId, branchBean);
									if (memls2 != null && memls2.size() >0) {
										for (int j = 0; j < memls2.size(); j++) {
											MemberBean memberBean = memls2.get(j);
											Integer memberId = memberBean
													.getMemberId()+100000;
											String memberNm = memberBean
													.getMemberNm();
											if (memberId != null
													&& memberNm != null) {
												mDatas.add(new TreeBean(
														memberId, branchId,
														memberNm));
												Constans.memberMap
														.put(memberId,
																memberBean);
											}
										}
									}
								}
							}

						}
						// Dims the window to half opacity while the popup is open. The dismiss
						// listener restores it.
						backgroundAlpha(0.5f);
						popWin2.showAtLocation((View) findViewById(R.id.ll_fu),
								Gravity.CENTER, 0, 0);
						refreshAdapter_mid();
					} else {
						ToastUtils.showCustomToast(parseObject2.getMsg());
						isFrist_member = true;
					}
				}
				break;

			}
		}
	}

	/**
	 * Reloads from page 1 and replaces the list. It is public so other code can trigger a reload
	 * through I.
	 */
	public void refreshData() {
		isRefresh = true;
		pageNo = 1;
		getData();
	}

	public void showStartData(Context context) {
		// The calendar is reset on every call, so the picker always opens on the current date.
		calendar = Calendar.getInstance();
		MyDatePickerDialog dialog =new MyDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year,
								  int monthOfYear, int dayOfMonth) {
				String startyue;
				String startri;
				// monthOfYear is zero-based and both parts are zero-padded. For example,
				// monthOfYear 2 and day 7 give "-03-07".
				if (monthOfYear + 1 < 10) {
					startyue = "0" + (monthOfYear + 1);
				} else {
					startyue = String.valueOf((monthOfYear + 1));
				}
				if (dayOfMonth < 10) {
					startri = "0" + dayOfMonth;
				} else {
					startri = String.valueOf(dayOfMonth);
				}
				String mDate = new StringBuilder().append(year).append("-")
						.append(startyue).append("-").append(startri)
						.toString();
				if (!MyUtils.isEmptyString(mDate)) {
					dates = mDate;
					refreshData();
					// A picked day replaces the week or month scope, so both radio buttons are
					// unchecked.
					radio_week.setChecked(false);
					radio_mouth.setChecked(false);
				}

			}
		}, calendar.get(Calendar.YEAR),
		        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		// Runs after show() and makes the dialog itself handle the positive button, labelled "OK".
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", dialog);

	}
	private void initPopup() {
		View contentView = getLayoutInflater().inflate(
				R.layout.popwin_dingdang, null);// 过滤框
		mTree = (ListView) contentView.findViewById(R.id.id_tree);
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		tv_name.setText("选择部门或成员");
		// The confirm button routes to this activity's onClick under btn_queding.
		contentView.findViewById(R.id.btn_queding).setOnClickListener(this);
		popWin2 = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The popup gets a background drawable and is created with focusable set to true.
		popWin2.setBackgroundDrawable(new BitmapDrawable());
		popWin2.setOnDismissListener(new poponDismissListener());
		// 重置
		contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears every ticked branch and member and redraws the tree. It does not
						// close the popup or reload the list.
						Constans.ziTrueMap.clear();
						Constans.ParentTrueMap2.clear();
						refreshAdapter_mid();
					}
				});
	}
	/**
	 * Restores full window opacity however the popup closes, whether by confirm or by touching
	 * outside.
	 */
	class poponDismissListener implements
			PopupWindow.OnDismissListener {
		// 在dismiss中恢复透明度
		@Override
		public void onDismiss() {
			backgroundAlpha(1.0f);
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// bgAlpha ranges from 0.0 to 1.0. The value is applied to the whole window through its
		// layout attributes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static Constans maps outlive the activity, so they are cleared here to stop stale
		// nodes and selections carrying over. Saved selections in SPUtils are kept.
		Constans.branchMap.clear();
		Constans.memberMap.clear();
		Constans.ziTrueMap.clear();
		Constans.ParentTrueMap.clear();
		Constans.ParentTrueMap2.clear();
		// The check keeps a newer instance's reference in place when an older one is destroyed
		// after it.
		if (I == this) {
			I = null;
		}
	}

}
