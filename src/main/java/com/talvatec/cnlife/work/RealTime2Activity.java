/*
 * Shows department members with their latest position, status and time in a pull-to-refresh list,
 * and lets the user choose which members to follow through a tree popup. On create it fills the
 * list from a SQLite cache for the signed-in user, then posts the list request to the server, and
 * page-one results replace that cache. Requests are tagged with id 1 for a list page, 2 for the
 * timed refresh and 3 for the department/member tree, and the response handlers switch on that id.
 * The list state in idList and trackMap is shared by the response handlers, the adapter and the
 * cache loader, while the tree selection lives in static Constans maps that are saved to and
 * restored from SPUtils preferences. A Handler re-requests the page in view every 60 seconds while
 * isScroll is set.
 */
package com.talvatec.cnlife.work;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.map.ui.MapPlaybackActivity;
import com.torlelio.view.map.ui.MapTrackActivity;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.cnlife.work.model.TrackListBean;
import com.talvatec.cnlife.work.utils.DateUtils;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 部门实时追踪
 *
 */
public class RealTime2Activity extends BaseNoTitleActivity  implements MyPostUtil.OnJsonResultListener{
	
	private PullToRefreshListView lv_pull;
	
	/**
	 * True makes the next list response clear the rows before adding new ones; pull-up sets it
	 * false so the new page is appended instead.
	 */
	private boolean isRefresh = true; // 是否刷新列表
	
	private ListView mListView;
	private MyAdapter mTrackListAdapter;
	/**
	 * Page used by pull-down, pull-up and the filter confirm; the error handler steps it back when
	 * a pull-up page fails.
	 */
	private int pageNo = 1;
	/**
	 * Page reloaded by the timed refresh, derived from the first visible row each time scrolling
	 * stops.
	 */
	private int pageNo2 = 1;
	/**
	 * Every accepted row in arrival order, duplicates included; the timed refresh overwrites slots
	 * in it by page offset.
	 */
	private List<TrackListBean.TrackList> rowList = new ArrayList<TrackListBean.TrackList>(); // 列表
	/**
	 * idList fixes row order with each user id once, and trackMap holds the latest row per id; the
	 * adapter reads only these two, so row n shows trackMap.get(idList.get(n)).
	 */
	private List<Integer> idList = new ArrayList<Integer>(); // 列表id
	private Map<Integer,TrackListBean.TrackList> trackMap = new HashMap<Integer,TrackListBean.TrackList>(); // 键值对
	private DisplayImageOptions options;
	private ImageLoader imageLoder;
	
	/**
	 * Scratch field reused by the response loops for the row being processed.
	 */
	private TrackListBean.TrackList trackList;
	
	/**
	 * Set in onResume and cleared in onPause; when false the runnable skips its request and the
	 * timed-refresh response skips the scroll restore.
	 */
	private boolean isScroll = true; // 是否需要定时刷新
	
	private TextView tv_search; // 搜索
	
	private String ztStr; // 筛选的参数
	
	private PopupWindow popWin = null;
	private SimpleTreeAdapter_map<TreeBean> mAdapter;
	private ListView mTree;
	
	/**
	 * Popup tree nodes, each branch followed by its members, rebuilt from scratch on every tree
	 * response.
	 */
	private List<TreeBean> mDatas = new ArrayList<TreeBean>();
	
	/**
	 * Comma-separated member ids such as "12,15", sent as entityNms; loaded from preferences in
	 * onCreate and rewritten on confirm.
	 */
	private String entityStr2; // 过滤得到的部门成员id
	
	/**
	 * Rebuilt on each confirm from the checked tree nodes.
	 */
	private List<Integer> memIdList= new ArrayList<Integer>(); // 过滤得到的部门成员id
	
	/**
	 * First visible row recorded when scrolling stops; list responses call setSelection with it
	 * after updating the adapter.
	 */
	private int position; // list位置
	
	/**
	 * Number of cached rows found by query_sqLite; a nonzero value makes onCreate call initData3
	 * instead of initData.
	 */
	private int count; // sqlite数据条数
	
	// 定时刷新
	private Handler mHandler = new Handler();
	/**
	 * Reposts itself after every run, so the cycle continues until removeCallbacks is called in
	 * onPause or onDestroy.
	 */
	private final Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			
			// While paused nothing is requested, but the next run is still scheduled below.
			if (isScroll) {
				initData2();
			}

			// 是否每隔一段时间进行一次定时刷新
			mHandler.postDelayed(this, 60 * 1000);
		}
	};


	/**
	 * query_sqLite runs after initUI because it notifies the list adapter created there, so cached
	 * rows appear before any network reply.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtiem2);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		
		initPopup();
		
		initUI();
		// 从sqlite里取缓存数据
		query_sqLite();
		
		// Loaded before either request below, since both send it as entityNms.
		entityStr2 = SPUtils.getSValues("memberIds_chagang" + SPUtils.getID());
		
		// Both branches send the same parameters to the same URL with id 1; they differ only in
		// the second argument passed to execute.
		if (count>0) {
			initData3();
		} else {
			initData();
		}
		
		// The member tree is fetched separately so the filter popup has data when opened.
		getData(); // 查询部门成员
	}
	/**
	 * Wires the header buttons, the list adapter, the pull listeners and the scroll tracking, then
	 * starts the timed refresh.
	 */
	private void initUI() {
			findViewById(R.id.img_head_back).setOnClickListener(this);
			findViewById(R.id.tv_head_right).setOnClickListener(this);
			tv_search = (TextView) findViewById(R.id.tv_search);
			findViewById(R.id.tv_search).setOnClickListener(this);
			
			lv_pull = (PullToRefreshListView) findViewById(R.id.listView_realTime);
			mListView = lv_pull.getRefreshableView();
			mTrackListAdapter = new MyAdapter();
			mListView.setAdapter(mTrackListAdapter);
			lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// Re-enables pull-up before the reply arrives, because reaching the last page
					// earlier left only pull-down enabled.
					lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
					isRefresh = true;
					pageNo = 1;
					initData();
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					isRefresh = false;
					// The page number is advanced before the request; onError reverts it if the
					// request fails.
					pageNo++;
					initData();
				}
			});
			lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(RealTime2Activity.this,
							MapTrackActivity.class);
					// The refreshable list holds a header view, so click positions are one ahead
					// of the idList indexes.
					TrackListBean.TrackList track = trackMap.get(idList.get(position-1));
					intent.putExtra("mid", track.getUserId());
					intent.putExtra("name", track.getUserNm());

					// Type 1 opens a member's track; the header button instead sends type 2 with
					// the signed-in user's id.
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			});
			
			
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// 定位视图！
					if (scrollState == 0) {
						// pageNo2 is the 15-row page holding the first visible row, and the timed
						// refresh requests that page. For example, position 0 gives page 1 and
						// position 29 gives page 2.
						position = mListView.getFirstVisiblePosition();
						pageNo2 = (position - 1) / 15 + 1;
						
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
			
			// 开始定时刷新
			mHandler.postDelayed(mRunnable, 60 * 1000);
		}

	/**
	 * Rebuilds the tree selection in the static Constans maps from preferences. Each saved member
	 * id is shifted by 100000 to match the tree node and memberMap keys, so "12,15" marks keys
	 * 100012 and 100015 as checked.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (!MyUtils.isEmptyString(entityStr2)) {
			String[] strs = entityStr2.split(",");
			for (int i = 0; i < strs.length; i++) {
				Constans.ziTrueMap.put(Integer.valueOf(strs[i]) + 100000, true);
			}
		}
		
		// Branch entries are stored as comma-separated "key:value" pairs, and each pair is put
		// into ParentTrueMap2 as two integers.
		String entityStr3 = SPUtils.getSValues("branchIds_chagang" + SPUtils.getID());
		if (!MyUtils.isEmptyString(entityStr3)) {
			String[] strs = entityStr3.split(",");
			for (int i = 0; i < strs.length; i++) {
				String[] strs2 = strs[i].split(":");
				Constans.ParentTrueMap2.put(Integer.valueOf(strs2[0]), Integer.valueOf(strs2[1]));
			}
		}
	}
	
	/*
	 * 查询部门成员
	 */
	private void getData() {
		// Posts the tree request with id 3; its response fills mDatas and the Constans branch and
		// member maps.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		// dataTp comes from a preference keyed by the user id; when it is "4" the request also
		// carries mids from MyUtils.getMids.
		params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9));
		String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
		if ("4".equals(dataTP)) {
			params.put("mids", MyUtils.getMids(1, "bfdt"));
		}
		OkHttpUtils.post().params(params).url(Constans.queryDepartMemLs).id(3)
				.build().execute(new JsonCallback(),null);
	}
	
	/*
	 * 查询列表数据
	 */
	private void initData() {
		
		// Requests list page pageNo for the current filter with id 1; whether the rows replace or
		// extend the list depends on isRefresh when the reply arrives.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		
		params.put("pageNo", String.valueOf(pageNo));
		
		params.put("entityNms", String.valueOf(entityStr2));
		
		params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9));
		String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
		if ("4".equals(dataTP)) {
			params.put("mids", MyUtils.getMids(1, "bfdt"));
		}
		OkHttpUtils.post().params(params).url(Constans.queryMapGjLsClj2).id(1).build()
		.execute(new JsonCallback(), this);
	}
	
	/*
	 * 已有本地数据时查询列表数据
	 */
	private void initData3() {
		
		// Sent with page one on create when cached rows are already on screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		
		params.put("pageNo", String.valueOf(pageNo));
		
		params.put("entityNms", String.valueOf(entityStr2));
		
		params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9));
		String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
		if ("4".equals(dataTP)) {
			params.put("mids", MyUtils.getMids(1, "bfdt"));
		}
		OkHttpUtils.post().params(params).url(Constans.queryMapGjLsClj2).id(1)
				.build().execute(new JsonCallback(), null);
	}
	
	/*
	 * 定时刷新数据
	 */
	private void initData2() {
		// Same request as initData but with pageNo2 and id 2, so the reply overwrites rows in
		// place rather than rebuilding the list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		
		params.put("pageNo", String.valueOf(pageNo2));
		
		params.put("entityNms", String.valueOf(entityStr2));

		params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9));
		String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
		if ("4".equals(dataTP)) {
			params.put("mids", MyUtils.getMids(1, "bfdt"));
		}
		OkHttpUtils.post().params(params).url(Constans.queryMapGjLsClj2).id(2).build()
		.execute(new JsonCallback(), null);
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// With no tree data yet the tree is requested again, but the popup opens now anyway;
			// refreshAdapter only builds the tree once mDatas holds nodes.
			if (mDatas!=null && mDatas.size()==0) {
				getData();
			}
			
			// Dims the window behind the popup; the dismiss listener restores full opacity.
			backgroundAlpha(0.5f);
			// 显示PopupWindow
			popWin.showAtLocation((View) findViewById(R.id.LinearLayout1), Gravity.CENTER, 0,
					0);
			refreshAdapter();

			break;
		
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			// Opens the map for the signed-in user, with type 2 and the date from
			// DateUtils.getDate_nyr(0).
			Intent intent = new Intent(this, MapTrackActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("mid", Integer.valueOf(SPUtils.getID()));
			intent.putExtra("name", SPUtils.getSValues("username"));
			intent.putExtra("date", DateUtils.getDate_nyr(0));
			startActivity(intent);
			break;
			
			
			
			
		// The confirm button lives inside the popup and is wired to this listener in initPopup.
		case R.id.btn_queding:
			queding_zuzhi();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 确定查询部门
	 */
	private void queding_zuzhi() {
		
		// Resets paging so the filtered result replaces the list starting from page one.
		isRefresh = true; // 是否刷新列表
		pageNo = 1;
		pageNo2 = 1;
		
		memIdList.clear();
		// Collects the real member ids of the checked tree nodes; branch ids are never put into
		// memberMap, so a checked branch adds nothing here.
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
		
		// Dropping the brackets from the JSON array gives the comma list, so [12,15] becomes
		// "12,15" and an empty selection becomes an empty string.
		String entityStr = JSON.toJSONString(memIdList);
		entityStr2 = entityStr.substring(1, entityStr.length()-1);
		Log.e("entityStr2--确定", entityStr2);
		
		SPUtils.setValues("memberIds_chagang" + SPUtils.getID(),
				entityStr2);
		initData();
		popWin.dismiss();
		
		
		// ParentTrueMap2 is saved the same way with its outer braces removed, and onStart splits
		// it back into key:value pairs.
		String entityStr3 = JSON.toJSONString(Constans.ParentTrueMap2);
		String entityStr4 = entityStr3.substring(1, entityStr3.length()-1);
		
		SPUtils.setValues("branchIds_chagang" + SPUtils.getID(),
				entityStr4);
	}

	/**
	 * Result listener with the same tag switch as JsonCallback.onResponse: 1 for a list page, 2
	 * for the timed refresh and 3 for the tree.
	 */
	@Override
	public void returnJsonResult(String result, int tag) {
		// The pull indicator is stopped before the result is checked, so it also stops on an empty
		// reply.
		if (lv_pull != null) {
			lv_pull.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(result)) {
			ToastUtils.showCustomToast("网络不给力！");
			return;
		}
		
		switch (tag) {
		case 1:// 刷新
			TrackListBean trackListBean = JSONObject.parseObject(result, TrackListBean.class);
			if (trackListBean!=null) {
				if (trackListBean.isState()) {
					
					ztStr = trackListBean.getZt();
					
					String dateTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
					if ("3".equals(dateTP)) {
						
					}
					
					// Pull-up stays enabled only while pages remain; for example, page 3 of 3
					// leaves just PULL_FROM_START.
					if (pageNo<trackListBean.getTotalPage()) {
						lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					
					/** 刷新 */
					if (isRefresh) {
						rowList.clear();
						trackMap.clear();
						idList.clear();
					}
					
					List<TrackListBean.TrackList> rows = trackListBean.getRows();
					if (rows!=null && rows.size()>0) { 
						
						add_SQLite(rows);
						
						// Rows whose status is "离职" are skipped, and idList gains each user only
						// once.
						for (int i = 0; i < rows.size(); i++) {
							trackList = rows.get(i);
							if (!"离职".equals(trackList.getZt())) {
								if (!idList.contains(trackList.getUserId())) {
									idList.add(trackList.getUserId());
								}
								rowList.add(trackList);
								trackMap.put(trackList.getUserId(), trackList);
							}
						}
					
						refreshAdapter_list();
					
						if (isScroll) {
							mListView.setSelection(position); // 定位视图！
						}
					}
				} else {
					ToastUtils.showCustomToast(""+trackListBean.getMsg());
				}
			}
			break;
		case 2: // 定时刷新
			TrackListBean trackListBean1 = JSONObject.parseObject(result, TrackListBean.class);
			if (trackListBean1!=null) {
				if (trackListBean1.isState()) {
					List<TrackListBean.TrackList> rows = trackListBean1.getRows();
					for (int i = 0; i < rows.size(); i++) {
						trackList = rows.get(i);
						if (!"离职".equals(trackList.getZt()) && rowList.size()>0) {
							if (!idList.contains(trackList.getUserId())) {
								idList.add(trackList.getUserId());
							}
							rowList.set((pageNo2-1)*15, trackList); // 替换当前页位置的数据
							trackMap.put(trackList.getUserId(), trackList);
						}
					}
					mTrackListAdapter.notifyDataSetChanged();
					
					mListView.setSelection(position); // 定位视图！
				} else {
					ToastUtils.showCustomToast(""+trackListBean1.getMsg());
				}
		}
			break;
		case 3:
			// Rebuilds the tree: each branch becomes a root node with parent -1, followed by its
			// members as children.
			QueryMemberListBean queryMemberListBean = JSON.parseObject(result,QueryMemberListBean.class);
			if (queryMemberListBean != null) {
				if (queryMemberListBean.isState()) {
					List<BranchBean> list = queryMemberListBean.getList();
					mDatas.clear();
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							BranchBean branchBean = list.get(i);
							Integer branchId = branchBean.getBranchId();
							String branchName = branchBean.getBranchName();
							List<MemberBean> memls2 = branchBean.getMemls2();
							if (branchId != null && branchName != null) {
								TreeBean fileBean = new TreeBean(branchId, -1, branchName);
								if (fileBean != null) {
									mDatas.add(fileBean);
								}
								Constans.branchMap.put(branchId, branchBean);

								if (memls2 != null && memls2.size() > 0) {
									for (int j = 0; j < memls2.size(); j++) {
										MemberBean memberBean = memls2.get(j);
										// Member node ids are shifted by 100000, the same offset
										// that onStart and queding_zuzhi rely on when mapping tree
										// keys to member ids.
										Integer memberId = memberBean.getMemberId() + 100000;
										String memberNm = memberBean.getMemberNm();
										if (memberId != null && memberNm != null) {
											mDatas.add(new TreeBean(memberId, branchId, memberNm));
											Constans.memberMap.put(memberId, memberBean);
										}
									}
								}
							}
						}
					}
				} else {
					ToastUtils.showCustomToast(queryMemberListBean.getMsg());
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The row count is trackMap.size(); getItem returns null and getItemId returns 0, so rows must
	 * be looked up through idList.
	 */
	private final class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return trackMap.size();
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
		public View getView(final int position, View contentView, ViewGroup parent) {
			
			if (contentView == null) {
				// A recycled row view is reused, and only a missing one is inflated.
				contentView = getLayoutInflater().inflate(R.layout.listitem_realtime2,
						null);
			}
			
			TextView tv_name = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_listitem_realTime_name);
			TextView tv_memberJob = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_memberJob);
			ImageView imgIcon = (ImageView) MyUtils.getViewFromVH(contentView, R.id.img_listitem_realTime);
			TextView tv_phone = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_listitem_realTime_phone);
			TextView tv_time = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_listitem_realTime_time);
			TextView tv_address = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_listitem_realTime_address);
			TextView tv_type = (TextView) MyUtils.getViewFromVH(contentView, R.id.tv_listitem_type);
			
			// Row positions index idList, and every id added to idList is also put into trackMap,
			// so both have the same size.
			Integer id = idList.get(position);
			TrackListBean.TrackList trackList= trackMap.get(id);
			if (trackList!=null) {
				tv_name.setText(trackList.getUserNm());
				tv_phone.setText(trackList.getUserTel());
				tv_time.setText(trackList.getTimes());
				tv_type.setText(trackList.getZt());
				tv_memberJob.setText(trackList.getMemberJob());
				// Each status text sets its own tag colour; "异常" is also displayed as "下线".
				if ("异常".equals(trackList.getZt())) {
					tv_type.setBackgroundColor(getResources().getColor(R.color.yichang));
					tv_type.setText("下线");
				}
				if ("在线".equals(trackList.getZt())) {
					tv_type.setBackgroundColor(getResources().getColor(R.color.yundong));
				}
				if ("下班".equals(trackList.getZt())) {
					tv_type.setBackgroundColor(getResources().getColor(R.color.jingzhi));
				}
				
				if (trackList.getAddress()!=null) {
					try {
						// The address arrives URL-encoded and is decoded as UTF-8. If it is null,
						// the view is cleared.
						tv_address.setText(URLDecoder.decode(trackList.getAddress(),"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					tv_address.setText("");
				}
				// The avatar is loaded through the shared ImageLoader with the square options,
				// with userHead appended to a fixed upload path.
				imageLoder.displayImage("http://www.server.example:8081/app/upload/"+trackList.getUserHead(), imgIcon,options);
			}
			
			// The listener is attached again on every bind so it captures this row's position.
			MyUtils.getViewFromVH(contentView, R.id.tv_track) // 查看轨迹
			.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TrackListBean.TrackList tl = trackMap.get(idList.get(position));
							int mid = tl.getUserId(); // 成员id
							String name = tl.getUserNm(); // 名字
							// The first ten characters of times are passed as the playback date,
							// so times needs at least ten characters.
							String date = tl.getTimes().substring(0, 10); // 日期
							Intent intent = new Intent(RealTime2Activity.this, MapPlaybackActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("mid", mid);
							intent.putExtra("name", name);
							intent.putExtra("date", date);
							startActivity(intent);
						}
					});
			return contentView;
		}
	}
	
	/**
	 * Builds the filter popup once; the tree adapter is attached later by refreshAdapter.
	 */
	private void initPopup() {
		// 一个自定义的布局，作为显示的内容
		View contentView = getLayoutInflater().inflate(R.layout.popwin_dingdang,
				null);
		mTree = (ListView) contentView.findViewById(R.id.id_tree);
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		tv_name.setText("选择部门或成员");
		contentView.findViewById(R.id.btn_queding).setOnClickListener(this);

		popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);// 最后一个参数需要设置为true，点击返回键的时候就会消失Dialog了
		popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A background drawable lets touches outside the focusable popup dismiss it on older
		// platform versions.
		popWin.setBackgroundDrawable(new BitmapDrawable());

		// 监听
		popWin.setOnDismissListener(new poponDismissListener());
		
		// Reset clears both selection maps and redraws the tree, but nothing is saved until
		// confirm is pressed.
		contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constans.ziTrueMap.clear();
				Constans.ParentTrueMap2.clear();
				
				refreshAdapter();
			}
		});
	}
	
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	
	/**
	 * Sets the alpha of the whole activity window; 0.5 while the popup is open and 1 after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		this.getWindow().setAttributes(lp);
	}
	
	/**
	 * Creates the tree adapter the first time tree data exists and only notifies it afterwards; if
	 * the constructor throws, mAdapter stays null and the next call tries again.
	 */
	private void refreshAdapter() {
		if (mDatas!=null && mDatas.size()>0) {
			if (mAdapter == null) {
				try {
					mAdapter = new SimpleTreeAdapter_map<TreeBean>(mTree, RealTime2Activity.this, mDatas, 0,false);
					mTree.setAdapter(mAdapter);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			} else {
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/*
	 * 添加至sqlite数据库，先清除再添加
	 */
	private void add_SQLite(List<TrackListBean.TrackList> rows) {
		// Only page one touches the cache. It clears the in-memory lists, and when rows arrived it
		// deletes this user's cached rows and inserts the new ones; the caller then adds the same
		// rows back to the lists.
		if (pageNo==1) {
			rowList.clear();
			trackMap.clear();
			idList.clear();
			
			if (rows!=null && rows.size()>0) {
				// Cached rows are keyed by the signed-in user id in the mid column, so different
				// accounts on one device keep separate caches.
				MyUtils.getDB().delete("shishichagang", "mid=?", new String[]{SPUtils.getID()});
				for (int i = 0; i < rows.size(); i++) {
					TrackListBean.TrackList tl = rows.get(i);
					if (tl!=null) {
						// "离职" rows are left out of the cache, the same way they are kept out of
						// the list.
						if (!"离职".equals(tl.getZt())) {
							ContentValues values = new ContentValues();
							values.put("address", tl.getAddress()); // 地址
							values.put("location", tl.getLocation()); // 经纬度
							values.put("memberJob", tl.getMemberJob()); // 职位
							values.put("zt", tl.getZt());
							values.put("times", tl.getTimes());
							values.put("userNm", tl.getUserNm());
							values.put("userTel", tl.getUserTel()); // tel
							values.put("userHead", tl.getUserHead()); // 头像地址
							values.put("userId", tl.getUserId());
							values.put("mid", SPUtils.getID());
							MyUtils.getDB().insert("shishichagang", null, values);
						}
					}
				}
			}
		 
		}
		
	
	}
	
	/**
	 * Rebuilds idList, trackMap and rowList from this user's cached rows in cursor order, then
	 * refreshes the list; count records how many rows were found.
	 */
	private void query_sqLite() {
		rowList.clear();
		trackMap.clear();
		idList.clear();
		Cursor cursor = MyUtils.getDB().query("shishichagang", null, "mid=?", new String[]{SPUtils.getID()}, null, null, null);
		count = cursor.getCount();
		if (cursor!=null) {
			boolean b = cursor.moveToFirst();
			while (b) {
				String address = cursor.getString(cursor.getColumnIndex("address")); // 地址
				int userId = cursor.getInt(cursor.getColumnIndex("userId")); // 用户id
				String location = cursor.getString(cursor.getColumnIndex("location")); // 经纬度
				String memberJob = cursor.getString(cursor.getColumnIndex("memberJob")); // 职位
				String zt = cursor.getString(cursor.getColumnIndex("zt"));
				String times = cursor.getString(cursor.getColumnIndex("times"));
				String userNm = cursor.getString(cursor.getColumnIndex("userNm"));
				String userTel = cursor.getString(cursor.getColumnIndex("userTel"));
				String userHead = cursor.getString(cursor.getColumnIndex("userHead")); // 头像地址
				
				TrackListBean.TrackList track = new TrackListBean.TrackList();
				track.setAddress(address);
				track.setUserId(userId);
				track.setLocation(location);
				track.setMemberJob(memberJob);
				track.setZt(zt);
				track.setTimes(times);
				track.setUserNm(userNm);
				track.setUserTel(userTel);
				track.setUserHead(userHead);
				
				if (!idList.contains(track.getUserId())) {
					idList.add(track.getUserId());
				}
				rowList.add(track);
				trackMap.put(track.getUserId(), track);
				
				b = cursor.moveToNext();
			}
			cursor.close();
			refreshAdapter_list();
		}
		
	
	}
	
	/**
	 * initUI already creates the list adapter, so after it has run this only notifies the existing
	 * one.
	 */
	private void refreshAdapter_list() {
		if (mTrackListAdapter == null) {
			mTrackListAdapter = new MyAdapter();
			mListView.setAdapter(mTrackListAdapter);
		} else {
			mTrackListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The id given to each request with .id(n) comes back as the id or tag argument and selects
	 * the handling.
	 */
	public class JsonCallback extends StringCallback{

		@Override
		public void onBefore(Request request,int id) {
		}

		@Override
		public void onAfter(int id) {
		}

		@Override
		public void onError(Call call, Exception e,int id) {
			e.printStackTrace();
			if (lv_pull != null) {
				lv_pull.onRefreshComplete();
			}
			// A failed pull-up page undoes the increment, so if page 3 fails pageNo returns to 2
			// and the next pull-up asks for page 3 again.
			if (id == 1 && !isRefresh && pageNo > 1) {
				pageNo--;
			}
			ToastUtils.showShort(RealTime2Activity.this, "网络不给力哦！");
		}

		@Override
		public void inProgress(final float progress, final long total,int id) {
		}

		@Override
		public void onResponse(String result,int tag) {
			if (lv_pull != null) {
				lv_pull.onRefreshComplete();
			}
			if (MyUtils.isEmptyString(result)) {
				ToastUtils.showCustomToast("网络不给力！");
				return;
			}
			
			switch (tag) {
			case 1:// 刷新
				TrackListBean trackListBean = JSONObject.parseObject(result, TrackListBean.class);
				if (trackListBean!=null) {
					if (trackListBean.isState()) {
						
						ztStr = trackListBean.getZt();
						
						// Unless dataTp is "3", each successful list page also re-requests the
						// member tree.
						String dateTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 9);
						if (!"3".equals(dateTP)) {
							getData(); // 查询部门成员
						}
						
						if (pageNo<trackListBean.getTotalPage()) {
							lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						
						/** 刷新 */
						if (isRefresh) {
							// Pull-down and filter confirm clear the lists here; pull-up keeps
							// them and appends.
							rowList.clear();
							trackMap.clear();
							idList.clear();
						}
						
						List<TrackListBean.TrackList> rows = trackListBean.getRows();
						if (rows!=null && rows.size()>0) { 
							
							// On page one this also clears the lists and rewrites the cache before
							// the loop below refills them.
							add_SQLite(rows);
							
							for (int i = 0; i < rows.size(); i++) {
								trackList = rows.get(i);
								if (!"离职".equals(trackList.getZt())) {
									// A user repeated on a later page keeps the first position in
									// idList, while trackMap takes the newer row, so the entry
									// shows fresh data in its old place.
									if (!idList.contains(trackList.getUserId())) {
										idList.add(trackList.getUserId());
									}
									rowList.add(trackList);
									trackMap.put(trackList.getUserId(), trackList);
								}
							}
						
							refreshAdapter_list();
						
							if (isScroll) {
								mListView.setSelection(position); // 定位视图！
							}
						}
					} else {
						ToastUtils.showCustomToast(""+trackListBean.getMsg());
					}
				}
				break;
			case 2: // 定时刷新
				TrackListBean trackListBean1 = JSONObject.parseObject(result, TrackListBean.class);
				if (trackListBean1!=null) {
					if (trackListBean1.isState()) {
						List<TrackListBean.TrackList> rows = trackListBean1.getRows();
						// Row i replaces the rowList slot (pageNo2-1)*15+i. For example, pageNo2 2
						// and row 3 give index 18, and an index past the end only updates
						// trackMap.
						for (int i = 0; rows != null && i < rows.size(); i++) {
							trackList = rows.get(i);
							if (!"离职".equals(trackList.getZt()) && rowList.size()>0) {
								if (!idList.contains(trackList.getUserId())) {
									idList.add(trackList.getUserId());
								}
								int index = (pageNo2-1)*15+i;
								if (index < rowList.size()) {
									rowList.set(index, trackList); // 替换当前页位置的数据
								}
								// The adapter reads trackMap, so this put is what changes the
								// visible row.
								trackMap.put(trackList.getUserId(), trackList);
							}
						}
						mTrackListAdapter.notifyDataSetChanged();
						
						// Returns to the row recorded when scrolling last stopped, so the refresh
						// does not move the list.
						if (isScroll) {
							mListView.setSelection(position); // 定位视图！
						}
					} else {
						ToastUtils.showCustomToast(""+trackListBean1.getMsg());
					}
			}
				break;
			case 3:
				// Same tree rebuild as returnJsonResult: branch roots with parent -1, then members
				// shifted by 100000 under their branch.
				QueryMemberListBean queryMemberListBean = JSON.parseObject(result,QueryMemberListBean.class);
				if (queryMemberListBean != null) {
					if (queryMemberListBean.isState()) {
						List<BranchBean> list = queryMemberListBean.getList();
						mDatas.clear();
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								BranchBean branchBean = list.get(i);
								Integer branchId = branchBean.getBranchId();
								String branchName = branchBean.getBranchName();
								List<MemberBean> memls2 = branchBean.getMemls2();
								if (branchId != null && branchName != null) {
									TreeBean fileBean = new TreeBean(branchId, -1, branchName);
									if (fileBean != null) {
										mDatas.add(fileBean);
									}
									Constans.branchMap.put(branchId, branchBean);

									if (memls2 != null && memls2.size() > 0) {
										for (int j = 0; j < memls2.size(); j++) {
											MemberBean memberBean = memls2.get(j);
											Integer memberId = memberBean.getMemberId() + 100000;
											String memberNm = memberBean.getMemberNm();
											if (memberId != null && memberNm != null) {
												mDatas.add(new TreeBean(memberId, branchId, memberNm));
												Constans.memberMap.put(memberId, memberBean);
											}
										}
									}
								}
							}
						}
					} else {
						ToastUtils.showCustomToast(queryMemberListBean.getMsg());
					}
				}
				break;

			default:
				break;
			}

		
		
		}
	}
	
	
	
	@Override
	protected void onResume() {
		// Re-enables timed refresh and schedules the next run 60 seconds from now.
		super.onResume();
		isScroll = true;
		// 开始定时刷新
		mHandler.postDelayed(mRunnable, 60 * 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops timed refresh so no request is posted while the screen is hidden.
		isScroll = false;
		// 停止定时刷新
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared Constans maps so tree data and selection do not carry into another
		// screen; the saved preferences remain, and onStart restores the selection from them.
		Constans.branchMap.clear();
		Constans.memberMap.clear();
		Constans.ziTrueMap.clear();
		Constans.ParentTrueMap.clear();
		Constans.ParentTrueMap2.clear();
		mHandler.removeCallbacks(mRunnable);
	}
}
