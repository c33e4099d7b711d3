/*
 * Shows a paged, searchable list of clients fetched from the server and lets the user check some
 * of them, then submits the checked client ids to one of three endpoints chosen by the "type"
 * extra. A location client supplies the latitude and longitude sent with every list request, and
 * its first fix triggers the first page load. Every server reply comes back through
 * returnJsonResult, and its tag tells a list page (1) apart from a submit result (2 to 4). idList
 * and clientMap hold only the visible list, while trueMap and clientMap2 keep selections and
 * records across searches and pages.
 */
package com.talvatec.cnlife.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.CommonAdapter;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.MineClientBean;
import com.talvatec.cnlife.work.model.MineClientInfo;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddPlanActivity extends BaseNoTitleActivity implements
		MyPostUtil.OnJsonResultListener {

	private PullToRefreshListView lv_pull;
	private EditText edit_search; // 关键字搜索
	/**
	 * Read from the "type" extra, defaulting to 1; it picks the head title, what the confirm
	 * button does, and whether a result is set on success.
	 */
	private int type; // 1:新增 2：从计划中添加客户（包含搜索附近） 3：拜访线路中添加客户 4推荐线路中添加
	private String pdateStr; // 日期
	/**
	 * Rebuilt by addCid before every submit; for example, checked ids 7 and 12 become "7,12", in
	 * the key order of trueMap.
	 */
	private String cidStr; // cids的字符串拼接
	private String xlId; // 线路id
	/**
	 * Shown on the confirm button; only checkbox clicks change it, and it is never recomputed from
	 * trueMap.
	 */
	private int num; // 统计个数

	private PopupWindow popWin;
	private TextView tv_head_right;
	private EditText edit_line;

	private int pageNo = 1;
	/**
	 * When true, the next list reply replaces idList and clientMap; when false, it appends a page.
	 */
	private boolean isRefresh = true;

	/**
	 * Display order of client ids; the adapter maps a row position to an id here, then to its
	 * record in clientMap.
	 */
	private List<Integer> idList = new ArrayList<Integer>();
	private Map<Integer, MineClientInfo> clientMap = new HashMap<Integer, MineClientInfo>();
	private MineAdapter mineAdapter;

	private String latitude; // 纬度
	private String longitude; // 经度

	private LocationClient mLocClient; // 百度地图

	/**
	 * Checked state per client id, never cleared, so a client checked earlier stays selected after
	 * the visible list is replaced by a search.
	 */
	private Map<Integer, Boolean> trueMap = new HashMap<Integer, Boolean>();
	private List<Integer> cidList = new ArrayList<Integer>();
	/**
	 * Every client record received since the activity opened, never cleared, so addCid can resolve
	 * checked ids that are no longer visible.
	 */
	private Map<Integer, MineClientInfo> clientMap2 = new HashMap<Integer, MineClientInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_plan);
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", 1);
			pdateStr = intent.getStringExtra("pdate");
			xlId = intent.getStringExtra("xlId");
		}
		// No list request is sent here; the first page loads when the location listener gets its
		// first fix.
		initLocation();
		initUI();
		initPopup();
	}

	@Override
	protected void onDestroy() {
		// Stops the 1000 ms location updates and detaches the listener so no callback reaches this
		// activity after it is destroyed.
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 获取客户列表
	 */
	private void initData() {
		String searchStr = edit_search.getText().toString().trim();
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("pageNo", String.valueOf(pageNo));
		post.pS("qdtpNms", "");
		post.pS("khdjNms", "");
		post.pS("khNm", "" + searchStr);
		post.pS("latitude", "" + latitude);
		post.pS("longitude", "" + longitude);
		// xlId is sent only when the intent supplied one, limiting the query to that route.
		if (!MyUtils.isEmptyString(xlId)) {
			post.pS("xlId", "" + xlId);
		}
		Log.e("latitude==", "" + latitude);
		Log.e("longitude==", "" + longitude);
		// Tag 1 routes the reply to the list branch of returnJsonResult.
		post.post(Constans.underlingClient, this, 1, AddPlanActivity.this, true);
	}

	/**
	 * 新增计划 type=1
	 */
	private void addData() {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		// cidStr must have been built by addCid just before; onClick and the popup confirm both
		// call it first.
		post.pS("cids", cidStr);
		post.pS("pdate", pdateStr);
		Log.e("cids==", "" + cidStr);
		post.post(Constans.addBscPlanWeb, this, 2, AddPlanActivity.this, true);
	}

	/**
	 * 新增线路 type=3
	 */
	private void addData2() {
		String lineStr = edit_line.getText().toString().trim();
		// An empty route name stops here with a toast, but the popup's confirm handler still
		// dismisses the popup afterwards.
		if (MyUtils.isEmptyString(lineStr)) {
			ToastUtils.showCustomToast("请输入线路名称");
			return;
		}
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("xlNm", lineStr);
		post.pS("cids", cidStr);
		Log.e("cids==", "" + cidStr);
		post.post(Constans.addBscPlanxlWeb, this, 3, AddPlanActivity.this, true);
	}

	/**
	 * 新增线路 type=4
	 */
	private void addData3() {
		MyPostUtil post = MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("xlId", xlId);
		post.pS("cids", cidStr);
		Log.e("cids==", "" + cidStr);
		post.post(Constans.addBscPlanxlDetailWeb, this, 4,
				AddPlanActivity.this, true);
	}

	private void initHead() {
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		img_head_back.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
		tv_head_right.setText("确定");

		if (1 == type) {
			tv_head_title.setText("新增计划");
		} else if (2 == type) {
			tv_head_title.setText("添加客户");
		} else if (3 == type) {
			tv_head_title.setText("添加客户");
		} else if (4 == type) {
			tv_head_title.setText("添加客户");
		}
	}

	private void initUI() {
		initHead();
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_search);
		edit_search = (EditText) findViewById(R.id.edit_search);
		ImageButton img_search = (ImageButton) findViewById(R.id.img_search);
		img_search.setOnClickListener(this);

		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		// BOTH enables pull-down refresh and pull-up paging; returnJsonResult narrows it to
		// PULL_FROM_START once the last page arrives.
		lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = false;
				// pageNo is advanced before the request, and the reply handler compares it with
				// totalPage.
				pageNo++;
				initData();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search: // 搜索
			isRefresh = true;
			pageNo = 1;
			initData();
			break;
		case R.id.img_head_back: // 返回
			finish();
			break;
		case R.id.tv_head_right: // 新增计划 3 新增线路
			// Type 3 needs a route name, so its submit waits for the popup's confirm button; type
			// 4 goes to addData3, and every other type goes to addData.
			if (3 == type) { // 弹出输入框
				backgroundAlpha(0.5f);
				popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER,
						0, 0);
			} else if (4 == type) {
				addCid();
				addData3();
			} else { // 其他
				addCid();
				addData();
			}
			break;
		default:
			break;
		}
	}

	// 拼接cid
	private void addCid() {
		cidList.clear();
		Iterator<Integer> iter = trueMap.keySet().iterator();
		while (iter.hasNext()) {
			Integer key = iter.next();
			Boolean val = trueMap.get(key);
			// Unchecked clients stay in trueMap with false, so only true entries are collected;
			// ids with no record in clientMap2 are skipped.
			if (val) {
				MineClientInfo underlingClient = clientMap2.get(key);
				if (underlingClient != null) {
					Integer id = underlingClient.getId();
					cidList.add(id);
				}
			}
		}
		String cidStr2 = JSON.toJSONString(cidList);
		// Strips the brackets from the JSON array text, so "[7,12]" becomes "7,12", and "[]" with
		// nothing checked becomes an empty string.
		cidStr = cidStr2.substring(1, cidStr2.length() - 1);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (lv_pull != null) {
			// The refresh indicator is stopped for every tag, submit replies included.
			lv_pull.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("返回数据为空");
			return;
		}

		switch (tag) {
		case 1: // 客户管理 获取列表
			MineClientBean clientBean = JSON.parseObject(json,
					MineClientBean.class);
			if ((null != clientBean) && clientBean.isState()) {
				// With totalPage 3, pages 1 and 2 keep BOTH; at page 3 pull-up is turned off, so
				// no further page is requested.
				if (pageNo >= clientBean.getTotalPage()) {
					lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				}

				if (isRefresh) {
					idList.clear();
					clientMap.clear();
				}
				List<MineClientInfo> rows = clientBean.getRows();
				if (rows != null && rows.size() > 0) {

					for (int i = 0; i < rows.size(); i++) {
						MineClientInfo underlingClient = rows.get(i);
						// idList skips duplicate ids so a client repeated across pages shows once,
						// while both maps keep its latest record.
						if (!idList.contains(underlingClient.getId())) {
							idList.add(underlingClient.getId());
						}
						clientMap.put(underlingClient.getId(),
								underlingClient);
						clientMap2.put(underlingClient.getId(),
								underlingClient);
					}
				} else {
					// On a refresh with no rows, the lists were already cleared above, so the view
					// becomes empty.
					ToastUtils.showCustomToast("没有更多数据");
				}
				refreshAdapter();
			} else if (null != clientBean) {
				ToastUtils.showCustomToast("" + clientBean.getMsg());
			}
			break;
		case 2: // 新增计划
		case 3: // 新增线路 3
		case 4: // 新增线路 4
			JSONObject jsonObject = JSONObject.parseObject(json);
			if (jsonObject != null) {
				boolean state = jsonObject.getBoolean("state");
				if (state) {
					// Only type 2 sets result code 0 for the caller; every type closes on success,
					// and the server message is shown either way.
					if (2 == type) {
						setResult(0); // 回调返回
					}
					finish();
				}
				ToastUtils.showCustomToast(jsonObject.getString("msg"));
			}

			break;
		default:
			break;
		}
	}

	private void refreshAdapter() {
		// The adapter reads idList and clientMap directly, so after the first setAdapter a notify
		// is enough to show new data.
		if (mineAdapter == null) {
			mineAdapter = new MineAdapter(AddPlanActivity.this,
					R.layout.listitem_addplan);
			lv_pull.setAdapter(mineAdapter);
		} else {
			mineAdapter.notifyDataSetChanged();
		}
	}

	// 弹出输入框
	private void initPopup() {
		// 获取popupwindow实例
		View contentView = getLayoutInflater().inflate(
				R.layout.popwin_add_line, null);
		// 初始化UI
		edit_line = (EditText) contentView.findViewById(R.id.edit_line);

		// 点击事件
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWin.dismiss();
			}
		});
		contentView.findViewById(R.id.btn_queding).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addCid();
				addData2();
				popWin.dismiss();
			}
		});

		// 获取宽高
		popWin = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		// Dismissal restores the window alpha that backgroundAlpha(0.5f) lowered when the popup
		// was shown.
		popWin.setOnDismissListener(new poponDismissListener());
	}

	// 添加黑色半透明背景
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	// 关闭事件
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	// listView适配器
	private final class MineAdapter extends CommonAdapter {

		private MineAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void getView(View view, int position) {
			// 获取VIew的控件
			TextView tv_khNm = (TextView) MyUtils.getViewFromVH(view,
					R.id.tv_khNm); // 客户名
			TextView tv_bfcount = (TextView) MyUtils.getViewFromVH(view,
					R.id.tv_bfcount); // 拜访倒计天
			TextView tv_addplan = (TextView) MyUtils.getViewFromVH(view,
					R.id.tv_addplan); // 拜访相关
			CheckBox cb = (CheckBox) MyUtils.getViewFromVH(view, R.id.cb); // 选择
			tv_addplan.setText("附近");

			// position indexes idList, and the record comes from clientMap, which is filled in
			// step with it.
			MineClientInfo underlingClient = clientMap.get(idList
					.get(position));
			if (null != underlingClient) {
				tv_khNm.setText(underlingClient.getKhNm());

				// 更新上次拜访时间
				String scbfDate = underlingClient.getScbfDate();
				final String todayDate = MyUtils.getJintian();
				if (MyUtils.isEmptyString(scbfDate)) {
					tv_bfcount.setText("从未拜访");
				} else {
					int daysBetween = 0;
					try {
						// If the dates fail to parse, daysBetween stays 0 and the row shows 0
						// days.
						daysBetween = MyUtils.daysBetween(scbfDate, todayDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_bfcount.setText("" + daysBetween + "天未拜访");
				}

				// The check state comes from trueMap rather than the recycled CheckBox, so reused
				// row views show the right state.
				Boolean isChecked = trueMap.get(underlingClient.getId());
				if (isChecked == null) {
					cb.setChecked(false);
				} else {
					cb.setChecked(isChecked);
				}
				cb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// By click time the box has already toggled, so this is the new state; num
						// is not lowered below 0 on uncheck.
						boolean checked = cb.isChecked();
						trueMap.put(underlingClient.getId(), checked);
						if (checked) {
							num = num + 1;
						} else if (num > 0) {
							num = num - 1;
						} else {
							num = 0;
						}
						if (num > 0) {
							tv_head_right.setText("确定(" + num + ")");
						} else {
							tv_head_right.setText("确定");
						}
					}
				});

				tv_addplan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears the keyword and reloads page 1 around this client's coordinates;
						// if the client has none, the current coordinates are kept.
						edit_search.setText("");
						if (!MyUtils.isEmptyString(underlingClient
								.getLatitude())) {
							latitude = "" + underlingClient.getLatitude();
						}
						if (!MyUtils.isEmptyString(underlingClient
								.getLongitude())) {
							longitude = "" + underlingClient.getLongitude();
						}
						isRefresh = true;
						pageNo = 1;
						initData();
					}
				});
			}
		}

		@Override
		public int getCount() {
			// Equals the size of idList, because both are cleared together and filled with the
			// same ids.
			return clientMap.size();
		}
	}

	// 百度地图开始
	private void initLocation() {
		mLocClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		// 百度地图
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
		option.setScanSpan(1000); // ：设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);
		option.setOpenGps(true); // gps
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public MyLocationListenner myListener = new MyLocationListenner();
	private boolean isFirst = true;

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// isFirst lets only the first fix load the list; later updates every 1000 ms overwrite
			// nothing, though the client keeps running until onDestroy.
			if (isFirst) {
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());
				if (!MyUtils.isEmptyString("" + latitude)
						&& !MyUtils.isEmptyString("" + longitude)) {
					initData();
					isFirst = false;
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	// 百度地图结束
}
