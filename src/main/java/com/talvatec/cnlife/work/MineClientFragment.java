/*
 * Shows the current user's clients in a pull-to-refresh list, loaded from the server by position
 * or, when offline, read from a local SQLite cache. A one-shot location fix fills latitude and
 * longitude. Then either initData posts a paged request or, without network, setState_sql switches
 * the fragment to query_Sql against the mine_client table. Every server reply passes through
 * JsonCallback into jsonData, which dispatches on the request id: 1 is the list, 2 is the full
 * sync to the cache, 3 is the organisation tree and 4 is a delete. Every reload reads shared state
 * (pageNo, isRefresh, pxtp, the search box text and entityStr2), so callers set these before
 * triggering a load. The organisation popup keeps its checked nodes in the global Constans maps,
 * which this fragment copies aside when hidden and puts back when shown.
 */
package com.talvatec.cnlife.work;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.ZuzhiActivity;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.talvatec.cnlife.utils.CommonAdapter;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.MineClientBean;
import com.talvatec.cnlife.work.model.MineClientInfo;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

public class MineClientFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	/**
	 * Set from the first usable location fix and 0.0 until then; every server request and every
	 * local distance recompute uses them.
	 */
	private double latitude, longitude;
	private TextView tv_bfTime, tv_zuzhi, tv_name;
	/**
	 * entityStr2 is the comma-separated member id list sent as mids; qdtpNms and khdjNms are
	 * optional filters sent only when non-empty.
	 */
	private String entityStr2, qdtpNms, khdjNms;
	private LinearLayout ll_search;
	private EditText edit_search;
	private ListView mTree;
	/**
	 * pageNo is 1-based; server pages come from initData, and local pages are 500 rows each in
	 * query_Sql.
	 */
	private int pageNo = 1,count;
	/**
	 * isRefresh decides whether the next result replaces or extends mineClientList. isState_Sql,
	 * once true, routes reloads to the local cache. isRefresh_zuzhi makes the organisation reply
	 * open the popup.
	 */
	private boolean isRefresh = true, isState_Sql, isRefresh_zuzhi;
	private PullToRefreshListView lv_pull;
	private MineAdapter mineAdapter;
	/**
	 * Backing list of the adapter; adapter positions index straight into it.
	 */
	private List<MineClientInfo> mineClientList = new ArrayList<MineClientInfo>();
	/**
	 * pxtp is the sort code: 1 is distance, 2 is visit date descending, 3 is visit date ascending.
	 * cid and currentData hold the client picked for editing until the dialog action and the
	 * delete reply are done with it.
	 */
	private String pxtp = "1", cid;
	private MineClientInfo currentData;

	private void initUI() {
		tv_bfTime = (TextView) rootView.findViewById(R.id.tv_bfTime);
		tv_zuzhi = (TextView) rootView.findViewById(R.id.tv_zuzhi);
		TextView tv_search = (TextView) rootView.findViewById(R.id.tv_search);
		tv_bfTime.setOnClickListener(this);
		tv_zuzhi.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
		edit_search = (EditText) rootView.findViewById(R.id.edit_search);
		rootView.findViewById(R.id.iv_search).setOnClickListener(this);
		lv_pull = (PullToRefreshListView) rootView
				.findViewById(R.id.listView_underling);
		// BOTH enables pull-down to reload page 1 and pull-up to append the next page.
		lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {// 上拉下拉监听

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down resets to page 1 in replace mode, then reloads from the cache
						// or the server depending on offline mode.
						isRefresh = true;
						pageNo = 1;
						if (isState_Sql) {
							String search = edit_search.getText().toString()
									.trim();
							// Passing true recomputes the cached distances from the current
							// position before reading.
							query_Sql(search, pxtp, true);
						} else {
							initData(latitude, longitude);
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up advances the page and appends; in offline mode false skips the
						// distance recompute and only reads the next 500 rows.
						isRefresh = false;
						pageNo++;
						if (isState_Sql) {
							String search = edit_search.getText().toString()
									.trim();
							query_Sql(search, pxtp, false);
						} else {
							initData(latitude, longitude);
						}
					}

				});
		lv_pull.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// List positions are offset by one from mineClientList, so position 1
						// reads index 0.
						MineClientInfo mineClient = mineClientList
								.get(position - 1);
						// The static ManagerActivity.type picks the destination. 1 opens
						// BuZhou6Activity with the client object. 2 opens Procedure5 with the
						// client's fields as extras and then finishes the host activity.
						if (1 == ManagerActivity.type) {
							Intent intent = new Intent(getActivity(),
									BuZhou6Activity.class);
							intent.putExtra("type", 2);
							intent.putExtra("underlingClient", mineClient);
							startActivity(intent);
						}

						if (2 == ManagerActivity.type) {
							Intent intent = new Intent(getActivity(),
									Procedure5.class);
							intent.putExtra("xdType", OrderTypeEnum.ORDER_DHXD_ADD.getType());
							intent.putExtra("clientName", mineClient.getKhNm());
							// Concatenating with an empty string turns a null field into the text
							// null rather than leaving the extra missing.
							intent.putExtra("clientId", "" + mineClient.getId());
							intent.putExtra("tel", "" + mineClient.getMobile());
							intent.putExtra("linkman",
									"" + mineClient.getLinkman());
							intent.putExtra("address",
									"" + mineClient.getAddress());
							startActivity(intent);
							getActivity().finish();
						}
					}
				});

		rootView.findViewById(R.id.btn_refreshData).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Asks for confirmation before starting the full download to the local
						// cache.
						dialog_sql();
					}
				});
	}

	/**
	 * Any previous client is stopped before a new one replaces it, so repeated calls leave only
	 * one client running.
	 */
	private void initLocation() {
		// 定位模块
		if (mLocClient != null)
			mLocClient.stop();
		mLocClient = new LocationClient(getActivity()); // 声明LocationClient类
		mLocClient.registerLocationListener(myListener); // 注冊监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		// Requests repeat every second until onReceiveLocation stops the client after the first
		// usable fix.
		option.setScanSpan(1000); // 1秒发送一次定位请求
		option.setIsNeedAddress(true);
		option.setOpenGps(true); // 打开gps
		mLocClient.setLocOption(option);
		// Started only while no usable fix has been handled yet.
		if (isFirst)
			mLocClient.start();
	}

	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Receives fixes from mLocClient; a null fix only shows a toast and leaves the client running.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				ToastUtils.showShort(getActivity(), "获取位置失败,请重新获取");
			} else {
				// Only the first fix of a supported type (GPS, network, offline or cached) is
				// acted on; other types keep the client running until the next callback.
				if (isFirst) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					int locType = location.getLocType();
					if (locType == BDLocation.TypeGpsLocation
							|| locType == BDLocation.TypeNetWorkLocation
							|| locType == BDLocation.TypeOffLineLocation
							|| locType == BDLocation.TypeCacheLocation) {
						// Online, the server list is requested. Offline, the fragment switches to
						// the cache for good and loads page 1 with distances recomputed.
						if (MyUtils.isNetwork(getActivity())) {
							initData(latitude, longitude);
						} else {
							setState_sql();
							query_Sql("", pxtp, true);
						}
						// Clearing isFirst and stopping the client ends location updates, so later
						// movement does not reload the list.
						isFirst = false;
						mLocClient.stop();
					}
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	private boolean isFirst = true;
	/**
	 * Fragment-local copies of the organisation popup's checked members and parents, held while
	 * the fragment is hidden.
	 */
	public HashMap<Integer, Boolean> ziTrueMap = new HashMap<Integer, Boolean>();
	public HashMap<Integer, Integer> ParentTrueMap2 = new HashMap<Integer, Integer>();

	@Override
	public void onHiddenChanged(boolean hidden) {// 监听fragment是否隐藏,隐藏的时候浅复制组织信息
		super.onHiddenChanged(hidden);
		// On hide, the global selection is copied into these fields and the globals are cleared;
		// on show, it is copied back. The picks survive the hide, and the globals stay empty
		// meanwhile.
		if (hidden) {
			ziTrueMap.clear();
			ParentTrueMap2.clear();
			ziTrueMap.putAll(Constans.ziTrueMap);
			ParentTrueMap2.putAll(Constans.ParentTrueMap2);
			Constans.ziTrueMap.clear();
			Constans.ParentTrueMap2.clear();
		} else {// 显示的时候,恢复数值
			Constans.ziTrueMap.putAll(ziTrueMap);
			Constans.ParentTrueMap2.putAll(ParentTrueMap2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused across calls. Below, it is detached from any
		// earlier parent before being returned, since a view can have only one parent.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_mine_client,
					container, false);
		// Saved filters are read per user id. When the stored dataTp1_8 value is 4, the initial
		// mids come from MyUtils.getMids.
		khdjNms = SPUtils.getSValues("jb_kh" + SPUtils.getID());
		qdtpNms = SPUtils.getSValues("type_kh" + SPUtils.getID());
		String dataTP = SPUtils
				.getSValues(SPUtils.getID() + "dataTp1_" + 8);
		if ("4".equals(dataTP)) {
			entityStr2 = MyUtils.getMids(1, "khgl");
		}
		initUI();
		// initUI runs before initLocation because location callbacks call initData and
		// setState_sql, which use the views it binds.
		initLocation();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Posts one server page with id 1. The search box text, sort code, mids and optional filters
	 * are read at call time, so callers update them first. The reply lands in jsonData case 1,
	 * which replaces or appends according to isRefresh.
	 */
	private void initData(double latitude, double longitude) {
		String searchStr = edit_search.getText().toString().trim();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		params.put("pageNo", String.valueOf(pageNo));
		params.put("latitude", "" + latitude);
		params.put("longitude", "" + longitude);
		params.put("pxtp", pxtp);
		params.put("dataTp",
				SPUtils.getSValues(SPUtils.getID() + "dataTp1_"
						+ 8));
		params.put("mids", entityStr2);
		params.put("khNm", searchStr);
		if (!MyUtils.isEmptyString(qdtpNms))
			params.put("qdtpNms", qdtpNms);
		if (!MyUtils.isEmptyString(khdjNms))
			params.put("khdjNms", khdjNms);
		OkHttpUtils.post().params(params).url(Constans.underlingClient).id(1)
				.build().execute(new JsonCallback(), getActivity());
	}

	/**
	 * Requests up to 10000 rows in a single page for the current user id, with id 2, so jsonData
	 * writes them to the cache instead of showing them directly.
	 */
	private void initData_sql(double latitude, double longitude) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		params.put("pageNo", "1");
		params.put("pageSize", "10000");
		params.put("latitude", "" + latitude);
		params.put("longitude", "" + longitude);
		params.put("dataTp",
				SPUtils.getSValues(SPUtils.getID() + "dataTp1_"
						+ 8));
		params.put("mids", SPUtils.getID());
		OkHttpUtils.post().params(params).url(Constans.underlingClient).id(2)
				.build().execute(new JsonCallback(), getActivity());
	}

	/**
	 * Fetches the branch and member tree with id 3; mids is added only when dataTp1_8 is 4,
	 * matching onCreateView.
	 */
	private void initData_zuzhi() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		params.put("dataTp",
				SPUtils.getSValues(SPUtils.getID() + "dataTp1_"
						+ 8));
		String dataTP = SPUtils
				.getSValues(SPUtils.getID() + "dataTp1_" + 8);
		if ("4".equals(dataTP)) {
			params.put("mids", MyUtils.getMids(1, "khgl"));
		}
		OkHttpUtils.post().params(params).url(Constans.queryDepartMemLs).id(3)
				.build().execute(new JsonCallback(), null);
	}

	/**
	 * Deletes one client by id on the server; jsonData case 4 removes currentData locally once the
	 * reply reports success.
	 */
	private void initData_delete(String cid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		params.put("id", cid);
		OkHttpUtils.post().params(params).url(Constans.deleteCustomerWeb)
				.id(4).build().execute(new JsonCallback(), getActivity());
	}

	/**
	 * Creates the adapter on first use and afterwards only notifies it, since the adapter reads
	 * mineClientList directly.
	 */
	private void refreshAdapter() {// 刷新适配器
		if (mineAdapter == null) {
			mineAdapter = new MineAdapter(getActivity(),
					R.layout.listitem_mine_client);
			lv_pull.setAdapter(mineAdapter);
		} else {
			mineAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared search keyword, this instance's list and paging, and stops location
		// updates if a client exists.
		Constans.manager_search = null;
		mineClientList.clear();
		pageNo = 1;
		if (mLocClient != null)
			mLocClient.stop();
	}

	/**
	 * Called from onResume and paired with unregisterReceiver in onPause, so the receiver is
	 * active only while the fragment is resumed.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("clientManager_search");
		myIntentFilter.addAction("khSearch");
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 关键字搜索
			if (action.equals("clientManager_search")) {
				Constans.manager_search = intent.getStringExtra("edit_search");
				edit_search.setText(Constans.manager_search);
				isRefresh = true;
				pageNo = 1;
				initData(latitude, longitude);
			}

			// 客户搜索
			if (action.equals("khSearch")) {
				// A filter broadcast replaces both filters, then reloads page 1 from the server
				// with them.
				khdjNms = intent.getStringExtra("jb_kh");
				qdtpNms = intent.getStringExtra("type_kh");
				isRefresh = true;
				pageNo = 1;
				initData(latitude, longitude);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		registerBoradcastReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBroadcastReceiver != null) {
			getActivity().unregisterReceiver(mBroadcastReceiver);
		}
	}

	/**
	 * Binds one mineClientList entry per row, and getCount reads the list size, so rows follow the
	 * list.
	 */
	private final class MineAdapter extends CommonAdapter {

		private MineAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void getView(View convertView, int position) {
			TextView tv_distance = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_distance);
			TextView tv_countUnder = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_callonCount_underling);
			TextView tv_nameTo = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_nameTo);

			TextView tv_clientName = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_khNm);
			TextView tv_qdtpNm = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_qdtpNm);
			TextView tv_phone = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_mobile);
			TextView tv_linkman = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_linkman);
			TextView tv_address = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_address);

			TextView tv_xxzt = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_xxzt);
			TextView tv_daohang = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_callonCount_mine);

			ImageView viewFromVH = (ImageView) MyUtils.getViewFromVH(
					convertView, R.id.img_listitem_manager);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_time);
			TextView tv_zr = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.tv_zr);

			// Every row shows the distance label and hides the underling count.
			tv_distance.setVisibility(View.VISIBLE);
			tv_countUnder.setVisibility(View.GONE);

			final MineClientInfo data = mineClientList.get(position);
			if (data != null) {
				tv_clientName.setText(data.getKhNm());
				tv_phone.setText(data.getMobile());
				tv_linkman.setText(data.getLinkman());

				// Mobile, linkman, address, status and last visit fall back to blank text when
				// empty, so a recycled row never keeps a previous client's value.
				if (MyUtils.isEmptyString(data.getMobile()))
					tv_phone.setText("");
				else
					tv_phone.setText(data.getMobile());

				if (MyUtils.isEmptyString(data.getLinkman()))
					tv_linkman.setText("");
				else
					tv_linkman.setText(data.getLinkman());

				if (MyUtils.isEmptyString(data.getAddress()))
					tv_address.setText("");
				else
					tv_address.setText(data.getAddress());

				// The qdtpNm label is hidden when empty and shown otherwise, which also resets
				// recycled rows.
				if (MyUtils.isEmptyString(data.getQdtpNm()))
					tv_qdtpNm.setVisibility(View.GONE);
				else {
					tv_qdtpNm.setVisibility(View.VISIBLE);
					tv_qdtpNm.setText(data.getQdtpNm());
				}

				if (MyUtils.isEmptyString(data.getXxzt()))
					tv_xxzt.setText("");
				else
					tv_xxzt.setText(data.getXxzt());

				if (MyUtils.isEmptyString(data.getScbfDate()))
					tv_time.setText("");
				else
					tv_time.setText(data.getScbfDate());

				tv_nameTo.setText(data.getMemberNm() + "/"
						+ data.getBranchName());
				// jlkm is shown as-is with a km suffix; cached rows carry the two-decimal value
				// written by query_Sql, for example 1.53km.
				tv_distance.setText(data.getJlkm() + "km");

				// Opens LocationNavActivity with this client's coordinates and address, with
				// navigation requested.
				tv_daohang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent10 = new Intent(getActivity(),
								LocationNavActivity.class);
						intent10.putExtra("latitude", data.getLatitude());
						intent10.putExtra("address", data.getAddress());
						intent10.putExtra("longitude", data.getLongitude());
						intent10.putExtra("neednav", true);
						startActivity(intent10);
					}
				});
				// The edit link is visible only on clients whose memId equals the logged-in user
				// id; INVISIBLE keeps its space, so rows keep the same layout.
				if (SPUtils.getID().equals("" + data.getMemId())) {
					tv_zr.setVisibility(View.VISIBLE);
				} else {
					tv_zr.setVisibility(View.INVISIBLE);
				}
				tv_zr.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The chosen client is stored in fields because the dialog callbacks and
						// the delete reply read it later.
						cid = String.valueOf(data.getId());
						currentData = data;
						dialogList_edit();
					}
				});
			}
		}

		@Override
		public int getCount() {
			return mineClientList.size();
		}

	}

	/**
	 * Switches to offline mode. It resets to page 1 in replace mode and disables and greys out the
	 * organisation filter, whose tree comes from the server. Nothing in the fragment sets
	 * isState_Sql back to false.
	 */
	private void setState_sql() {
		isRefresh = true;
		pageNo = 1;
		isState_Sql = true;
		tv_zuzhi.setEnabled(false);
		tv_zuzhi.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Replaces the current user's cached rows. Old rows with this mid are deleted, then all new
	 * rows are inserted inside one transaction. An exception leaves the transaction unmarked, so
	 * endTransaction rolls the inserts back.
	 */
	private void transaction_Sql(List<MineClientInfo> rows) {
		mineClientList.clear();
		MyUtils.getDB().delete("mine_client", "mid=?",
				new String[] { SPUtils.getID() });
		MyUtils.getDB().beginTransaction();
		try {
			insert_Sql(rows);
			MyUtils.getDB().setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			MyUtils.getDB().endTransaction();
		}
	}

	/**
	 * Writes one row per non-null client, tagged with the current user id as mid. Distance is not
	 * written here; query_Sql fills it in when it recomputes distances. Null or empty input
	 * inserts nothing.
	 */
	private void insert_Sql(List<MineClientInfo> rows) {
		if (null == rows || rows.size() <= 0) {
			return;
		} else {
			for (int i = 0; i < rows.size(); i++) {
				MineClientInfo nearClient = rows.get(i);
				if (nearClient != null) {
					ContentValues values = new ContentValues();
					values.put("address", nearClient.getAddress());
					values.put("cid", nearClient.getId());
					values.put("longitude", nearClient.getLongitude());
					values.put("latitude", nearClient.getLatitude());
					values.put("khTp", nearClient.getKhTp());
					values.put("khNm", nearClient.getKhNm());
					values.put("linkman", nearClient.getLinkman());
					values.put("scbfDate", nearClient.getScbfDate());
					values.put("mobile", nearClient.getMobile());
					values.put("tel", nearClient.getTel());
					values.put("province", nearClient.getProvince());
					values.put("city", nearClient.getCity());
					values.put("area", nearClient.getArea());
					values.put("qdtpNm", nearClient.getQdtpNm());
					values.put("xsjdNm", nearClient.getXsjdNm());
					values.put("memberNm", nearClient.getMemberNm());
					values.put("branchName", nearClient.getBranchName());
					values.put("mid", SPUtils.getID());
					MyUtils.getDB().insert("mine_client", null, values);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void query_Sql(String search, String pxtp, boolean isJl) {
		if (isRefresh)
			mineClientList.clear();
		if (isJl) {
			LatLng p1 = new LatLng(latitude, longitude);
			MyUtils.getDB().beginTransaction();
			Cursor cursor2 = null;
			try {
				String sql2 = "select * from mine_client where mid=?";
				cursor2 = MyUtils.getDB().rawQuery(sql2,
						new String[] { SPUtils.getID() });
				// The cached row count is broadcast as the client total before the distances are
				// updated.
				sendKhNum(cursor2.getCount());
				if (cursor2 != null) {
					for (boolean isHave = cursor2.moveToFirst(); isHave; isHave = cursor2
							.moveToNext()) {
						int cid = cursor2.getInt(cursor2
								.getColumnIndex("cid"));
						String longitude = cursor2.getString(cursor2
								.getColumnIndex("longitude"));
						String latitude = cursor2.getString(cursor2
								.getColumnIndex("latitude"));
						// Rows with a missing or unparsable coordinate are skipped and keep their
						// previous distance value.
						if (!MyUtils.isEmptyString(latitude)
								&& !MyUtils.isEmptyString(longitude)) {
							LatLng p2;
							try {
								p2 = new LatLng(Double.valueOf(latitude),
										Double.valueOf(longitude));
							} catch (NumberFormatException e) {
								continue;
							}
							// getDistance gives metres; dividing by 1000 and formatting to two
							// decimals gives kilometres, so 1534.7 m becomes 1.53. Locale.US keeps
							// a dot decimal separator, so Double.valueOf can parse the text.
							double distance = DistanceUtil.getDistance(p1, p2);
							ContentValues values = new ContentValues();
							values.put("distance", Double.valueOf(String
									.format(Locale.US, "%.2f", distance / 1000)));
							MyUtils.getDB().update("mine_client", values,
									"cid=?", new String[] { String.valueOf(cid) });
						}
					}
					cursor2.close();
				}
				// The whole update loop runs in one transaction; an exception skips this call, and
				// endTransaction rolls the updates back.
				MyUtils.getDB().setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (cursor2 != null && !cursor2.isClosed())
					cursor2.close();
				MyUtils.getDB().endTransaction();
			}
		}
		List<String> args = new ArrayList<String>();
		args.add(SPUtils.getID());
		StringBuilder sb = new StringBuilder();
		sb.append("select * from mine_client where mid=?");
		// A non-empty search matches anywhere in the client name or linkman through two bound LIKE
		// patterns, for example abc becomes %abc%.
		if (!MyUtils.isEmptyString(search)) {
			sb.append(" and (khNm like ? or linkman like ?)");
			args.add("%" + search + "%");
			args.add("%" + search + "%");
		}
		// Codes 1, 2 and 3 sort by distance ascending, visit date descending and visit date
		// ascending. An empty code sorts by distance, and any other code adds no ordering.
		if (!MyUtils.isEmptyString(pxtp)) {
			if ("1".equals(pxtp)) {
				sb.append(" order by distance asc");
			} else if ("2".equals(pxtp)) {
				sb.append(" order by scbfDate desc");
			} else if ("3".equals(pxtp)) {
				sb.append(" order by scbfDate asc");
			}
		} else {
			sb.append(" order by distance asc");
		}
		// The limit values are bound as offset and row count: page 3 gives offset (3-1)*500 = 1000
		// and 500 rows.
		sb.append(" limit ?,?");
		args.add(String.valueOf((pageNo - 1) * 500));
		args.add(String.valueOf(500));
		String sql = sb.toString();
		Cursor cursor = MyUtils.getDB().rawQuery(
				sql,
				args.toArray(new String[args.size()]));
		if (cursor != null) {
			for (boolean isHave = cursor.moveToFirst(); isHave; isHave = cursor
					.moveToNext()) {
				String address = cursor.getString(cursor
						.getColumnIndex("address"));
				int cid = cursor.getInt(cursor.getColumnIndex("cid"));
				int khTp = cursor.getInt(cursor.getColumnIndex("khTp"));
				String longitude = cursor.getString(cursor
						.getColumnIndex("longitude"));
				String latitude = cursor.getString(cursor
						.getColumnIndex("latitude"));
				String khNm = cursor.getString(cursor.getColumnIndex("khNm"));
				String linkman = cursor.getString(cursor
						.getColumnIndex("linkman"));
				double distance = cursor.getDouble(cursor
						.getColumnIndex("distance"));

				String qdtpNm = cursor
						.getString(cursor.getColumnIndex("qdtpNm"));
				String xsjdNm = cursor
						.getString(cursor.getColumnIndex("xsjdNm"));
				String scbfDate = cursor.getString(cursor
						.getColumnIndex("scbfDate"));
				String mobile = cursor
						.getString(cursor.getColumnIndex("mobile"));
				String tel = cursor.getString(cursor.getColumnIndex("tel"));

				String city = cursor.getString(cursor.getColumnIndex("city"));
				String area = cursor.getString(cursor.getColumnIndex("area"));
				String province = cursor.getString(cursor
						.getColumnIndex("province"));
				String memberNm = cursor.getString(cursor
						.getColumnIndex("memberNm"));
				String branchName = cursor.getString(cursor
						.getColumnIndex("branchName"));
				MineClientInfo mineClient = new MineClientInfo();
				mineClient.setAddress(address);
				mineClient.setId(cid);
				mineClient.setKhTp(khTp);
				// Coordinates are stored back as text, so a null column becomes the string null.
				mineClient.setLongitude(longitude + "");
				mineClient.setLatitude(latitude + "");
				mineClient.setKhNm(khNm);
				mineClient.setLinkman(linkman);
				mineClient.setJlkm(distance + "");
				mineClient.setQdtpNm(qdtpNm);
				mineClient.setXsjdNm(xsjdNm);
				mineClient.setScbfDate(scbfDate);
				mineClient.setMobile(mobile);
				mineClient.setTel(tel);

				mineClient.setCity(city);
				mineClient.setProvince(province);
				mineClient.setArea(area);
				mineClient.setMemberNm(memberNm);
				mineClient.setBranchName(branchName);

				mineClientList.add(mineClient);
			}
			cursor.close();
			// Ending the pull animation goes through mHandler instead of a direct call, so it runs
			// on a later message, after the refresh callback that may have started this query has
			// returned.
			refreshAdapter();
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Any message it receives ends the pull-to-refresh animation if the list exists.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (lv_pull != null) {
				lv_pull.onRefreshComplete();
			}
		};
	};

	/**
	 * Routes each server reply by the request id set when the request was built. The refresh
	 * animation ends first for every reply, and bodies that are empty or do not start with { are
	 * ignored.
	 */
	private void jsonData(String json, int id) {
		if (lv_pull != null) {
			lv_pull.onRefreshComplete();
		}

		if (!MyUtils.isEmptyString(json) && json.startsWith("{")) {
			switch (id) {
			case 1:// 客户列表
				MineClientBean parseObject = JSON.parseObject(json,
						MineClientBean.class);
				if (parseObject != null && parseObject.isState()) {
					// Replace-mode loads clear the list; pull-up pages append. The total is
					// broadcast only when the page has rows. An empty page shows a no-more-data
					// toast but still refreshes the adapter.
					if (isRefresh) {
						mineClientList.clear();
					}
					List<MineClientInfo> rows = parseObject.getRows();
					if (rows != null && rows.size() > 0) {
						mineClientList.addAll(rows);
						sendKhNum(parseObject.getTotal());
					} else {
						ToastUtils.showCustomToast("没有更多数据");
					}
					refreshAdapter();
				} else {
					ToastUtils.showCustomToast(parseObject.getMsg());
				}
				break;
			case 2:// 客户列表同步本地
				MineClientBean parseObjectSql = JSON.parseObject(json,
						MineClientBean.class);
				if (parseObjectSql != null && parseObjectSql.isState()) {
					if (isRefresh) {
						mineClientList.clear();
					}
					List<MineClientInfo> rows = parseObjectSql.getRows();
					if (rows != null && rows.size() > 0) {
						// A successful sync rewrites the cache, switches to offline mode and shows
						// page 1 from the cache with fresh distances; query_Sql fills the list
						// rather than rows.
						transaction_Sql(rows);
						setState_sql();
						query_Sql("", pxtp, true);
					} else {
						ToastUtils.showCustomToast("没有更多数据");
					}
				} else {
					ToastUtils.showCustomToast(parseObjectSql.getMsg());
				}
				break;
			case 3:// 获取组织架构
				QueryMemberListBean zuzhiMem = JSON.parseObject(json,
						QueryMemberListBean.class);
				if (zuzhiMem != null) {
					if (zuzhiMem.isState()) {
						List<BranchBean> list = zuzhiMem.getList();
						// The tree list is rebuilt on each reply. Each branch becomes a root node
						// with parent -1, and each of its members becomes a child node of that
						// branch. A branch without an id or name is skipped along with its
						// members.
						mDatas.clear();
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								BranchBean branchBean = list.get(i);
								Integer branchId = branchBean.getBranchId();
								String branchName = branchBean.getBranchName();
								List<MemberBean> memls2 = branchBean.getMemls2();
								if (branchId != null && branchName != null) {
									TreeBean fileBean1 = new TreeBean(
											branchId, -1, branchName);
									if (fileBean1 != null)
										mDatas.add(fileBean1);
									Constans.branchMap.put(branchId, branchBean);
									if (memls2 != null && memls2.size() > 0) {
										for (int j = 0; j < memls2.size(); j++) {
											MemberBean memberBean = memls2
													.get(j);
											// Member ids are offset by 100000 in the tree and in
											// Constans.memberMap, so member 7 becomes node 100007.
											// This keeps member nodes distinct from branch nodes
											// as long as branch ids stay below 100000.
											Integer memberId = memberBean
													.getMemberId() + 100000;
											String memberNm = memberBean
													.getMemberNm();
											if (memberId != null
													&& memberNm != null) {
												TreeBean fileBean2 = new TreeBean(
														memberId,
														branchId, memberNm);
												mDatas.add(fileBean2);
												Constans.memberMap.put(
														memberId, memberBean);
											}
										}
									}
								}
							}
						}
						// The popup opens only when this load came from tapping the organisation
						// filter.
						if (isRefresh_zuzhi) {
							backgroundAlpha(0.5f);
							popWin_zuzhi.showAtLocation((View) rootView.findViewById(R.id.parent),
									Gravity.CENTER, 0, 0);
							refreshAdapter_zuzhi();
						}
					} else {
						ToastUtils.showCustomToast(zuzhiMem.getMsg());
					}
				}
				break;
			case 4:// 删除客户
				JSONObject jsonObject = JSON.parseObject(json);
				if (jsonObject != null) {
					Boolean state = jsonObject.getBoolean("state");
					if (state != null && state) {
						// On success, the client is removed from both the list and the cache using
						// currentData set in getView; the server message is shown either way.
						mineClientList.remove(currentData);
						refreshAdapter();
						MyUtils.getDB().delete("mine_client", "cid=?",
								new String[] { "" + currentData.getId() });
					}
					ToastUtils.showCustomToast(jsonObject.getString("msg"));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Broadcasts the client total under action khNum, but only while the host activity is attached
	 * and not finishing, so replies arriving after detach send nothing.
	 */
	private void sendKhNum(int total) {
		Intent mIntent = new Intent("khNum");
		mIntent.putExtra("khNum", total);
		if (getActivity() != null && !getActivity().isFinishing())
			getActivity().sendBroadcast(mIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// An empty keyword only shows a prompt. Otherwise page 1 is reloaded, from the cache
		// without distance recompute or from the server, where initData reads the box itself.
		case R.id.iv_search:
			String search = edit_search.getText().toString().trim();
			if (MyUtils.isEmptyString(search)) {
				ToastUtils.showCustomToast("请输入关键字");
			} else {
				pageNo = 1;
				isRefresh = true;
				if (isState_Sql) {
					query_Sql(search, pxtp, false);
				} else {
					initData(latitude, longitude);
				}
			}
			break;
		case R.id.tv_bfTime:
			dialogList_paixu();
			break;
		case R.id.tv_zuzhi:
			// The saved selection is pushed into the globals first, and the popup is built once.
			// An empty tree is fetched, and the popup opens when the reply arrives; otherwise it
			// opens right away.
			Constans.ziTrueMap.putAll(ziTrueMap);
			Constans.ParentTrueMap2.putAll(ParentTrueMap2);
			if (popWin_zuzhi == null) {
				initPopup_zuzhi();
			}
			if (mDatas != null && mDatas.size() == 0) {
				isRefresh_zuzhi = true;
				initData_zuzhi();
			} else {
				backgroundAlpha(0.5f);
				popWin_zuzhi.showAtLocation((View) rootView.findViewById(R.id.parent),
						Gravity.CENTER, 0, 0);
				refreshAdapter_zuzhi();
			}
			break;
		case R.id.tv_search:
			// Toggles the search bar between shown and gone.
			int visibility = ll_search.getVisibility();
			if (ll_search.getVisibility() == View.VISIBLE) {
				ll_search.setVisibility(View.GONE);
			} else {
				ll_search.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	private PopupWindow popWin_zuzhi = null;

	/**
	 * Builds the organisation popup once: focusable so it takes input, resizing for the soft
	 * keyboard, with a dismiss listener that restores window brightness.
	 */
	private void initPopup_zuzhi() {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.popwin_dingdang, null);
		mTree = (ListView) contentView.findViewById(R.id.id_tree);
		tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		tv_name.setText("选择部门或成员");
		popWin_zuzhi = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWin_zuzhi.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin_zuzhi.setBackgroundDrawable(new BitmapDrawable());
		popWin_zuzhi.setOnDismissListener(new poponDismissListener());
		contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reset clears all checked nodes and redraws the tree.
						Constans.ziTrueMap.clear();
						Constans.ParentTrueMap2.clear();
						refreshAdapter_zuzhi();
					}
				});
		contentView.findViewById(R.id.btn_queding).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						queding_zuzhi();
					}
				});
	}

	/**
	 * Picking an item sets pxtp and the button label, then reloads page 1 in replace mode; offline
	 * reloads read the cache without recomputing distances. Cancel only closes the dialog.
	 */
	private void dialogList_paixu() {// 选择客户排序方式
		String[] items = new String[] { "按距离排序", "按拜访时间降序", "按拜访时间升序" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("客户排序展示方式");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				switch (which) {
				case 0:
					tv_bfTime.setText("距离排序");
					pxtp = "1";
					break;
				case 1:
					tv_bfTime.setText("拜访时间降序");
					pxtp = "2";
					break;
				case 2:
					tv_bfTime.setText("拜访时间升序");
					pxtp = "3";
					break;
				default:
					break;
				}
				pageNo = 1;
				isRefresh = true;
				if (isState_Sql) {
					query_Sql(edit_search.getText().toString().trim(), pxtp, false);
				} else {
					initData(latitude, longitude);
				}
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Acts on the client stored in cid by getView: transfer opens ZuzhiActivity for that single
	 * client, and delete posts the server request.
	 */
	private void dialogList_edit() {// 客户编辑对话框
		String[] items = new String[] { "客户转让", "客户删除" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("客户编辑");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				switch (which) {
				case 0:// 转让
					Intent i = new Intent(getActivity(), ZuzhiActivity.class);
					i.putExtra("clientid", cid);
					i.putExtra("isSignle", true);
					startActivity(i);
					break;
				case 1:// 删除
					initData_delete(cid);
					break;
				default:
					break;
				}

			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Confirming starts the full download with the current position; its reply then rebuilds the
	 * cache and switches to offline mode.
	 */
	private void dialog_sql() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("温馨提示");
		builder.setMessage("是否刷新下载直属客户于本地，此操作可能会消耗较多时间，请在网络较好环境下使用");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				initData_sql(latitude, longitude);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		android.app.AlertDialog dialog = builder.create();
		dialog.show();
	}

	private List<TreeBean> mDatas = new ArrayList<TreeBean>();
	private SimpleTreeAdapter_map<TreeBean> mAdapter;

	/**
	 * Does nothing until the tree has nodes. The tree adapter is created once over mDatas and
	 * later only notified, so mDatas is changed in place rather than replaced.
	 */
	private void refreshAdapter_zuzhi() {
		if (mDatas == null || mDatas.size() <= 0)
			return;
		if (mAdapter == null) {
			try {
				mAdapter = new SimpleTreeAdapter_map<TreeBean>(mTree,
						getActivity(), mDatas, 0, false);
				mTree.setAdapter(mAdapter);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets the host window alpha: 0.5 dims it while the popup shows, and the dismiss listener
	 * restores 1.0.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1.0f);
		}
	}

	/**
	 * Collects the raw member id of every node checked true in Constans.ziTrueMap, using memberMap
	 * to undo the 100000 tree offset; branch keys have no memberMap entry and add nothing. The ids
	 * become entityStr2, and page 1 is reloaded from the server before the popup closes.
	 */
	private void queding_zuzhi() {
		memIdList.clear();
		Set<Integer> keySet = Constans.ziTrueMap.keySet();
		for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext();) {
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
		// The JSON array text loses its brackets to form the mids value, so [3,8] becomes 3,8, and
		// an empty selection becomes an empty string.
		String entityStr = JSON.toJSONString(memIdList);
		entityStr2 = entityStr.substring(1, entityStr.length() - 1);
		// map转string并去掉两边的括号
		String branchStr = JSON.toJSONString(Constans.ParentTrueMap2);
		branchStr = branchStr.substring(1, branchStr.length() - 1);
		isRefresh = true;
		pageNo = 1;
		initData(latitude, longitude);
		popWin_zuzhi.dismiss();
	}

	private List<Integer> memIdList = new ArrayList<Integer>();

	/**
	 * 数据返回后的回调
	 */
	public class JsonCallback extends StringCallback {

		@Override
		public void onBefore(Request request, int id) {

		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}

		/**
		 * Any network failure, whatever the request id, shows a toast and falls back to offline
		 * mode, loading page 1 from the cache with distances recomputed.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			ToastUtils.showShort(getActivity(), "网络不给力哦！");
			setState_sql();
			query_Sql("", pxtp, true);
		}

		/**
		 * Successful replies go to jsonData with the request id they were built with.
		 */
		@Override
		public void onResponse(String response, int id) {
			jsonData(response, id);
		}
	}
}
