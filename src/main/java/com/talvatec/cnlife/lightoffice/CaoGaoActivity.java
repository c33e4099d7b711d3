/*
 * Shows the user's drafts as a paged, pull-to-refresh list and lets checked rows be deleted on the
 * server. Each request goes out through MyPostUtil with this activity as listener, and
 * returnJsonResult tells the replies apart by tag: 1 for a page of drafts, 2 for a delete.
 * Pull-down, refresh() and deleting every loaded row reset to page 1 and replace the list. Pull-up
 * fetches the next page and appends it. The selection is kept in two places that must agree:
 * delSecl holds the checked beans, and showState holds each row position's checkbox state.
 */
package com.talvatec.cnlife.lightoffice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.CaoGaoBean;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.torlelio.utils.MyDialogManager.OnCancle;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaoGaoActivity extends BaseNoTitleActivity implements OnClickListener, OnJsonResultListener {
	private PullToRefreshListView mCaoGao;
	private int pageNo = 1;
	private boolean isRefresh;
	private ArrayList<CaoGaoBean> caoGaoBeans = new ArrayList<CaoGaoBean>();
	private ArrayList<CaoGaoBean> delSecl = new ArrayList<CaoGaoBean>();
	/**
	 * Keyed by row position in caoGaoBeans, so each position needs an entry before its row is
	 * drawn. Every list response rebuilds it from delSecl, and a successful delete resets it to
	 * all unchecked.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> showState = new HashMap<Integer, Boolean>();
	private CaoGaoAd adapter;
	private StringBuilder mids = new StringBuilder();
	private TextView caogao_nodata;
	private CheckBox mCb;
	/**
	 * Points at the live screen so other code can reach it through getI(); it is set in onCreate
	 * and cleared in onDestroy.
	 */
	private static CaoGaoActivity instance;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);
		instance = this;
		initUI();
	}
	public static CaoGaoActivity getI(){
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clear when this is still the stored screen, so a newer instance created before this
		// one is destroyed stays reachable.
		if (instance == this)
			instance = null;
	}
	
	private void initUI() {
		TextView mDelButton = (TextView) findViewById(R.id.btn_del);
		caogao_nodata = (TextView) findViewById(R.id.caogao_nodata);
		ImageView mBack = (ImageView) findViewById(R.id.ima_caogaoback);
		ImageView mSearch = (ImageView) findViewById(R.id.ima_caogaosearch);
		mDelButton.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		mCaoGao = (PullToRefreshListView) findViewById(R.id.lv_caogao);
		mCaoGao.setMode(Mode.BOTH);
		mCaoGao.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Page 1 with isRefresh set makes the reply replace the list and drop the
				// selection instead of appending.
				isRefresh = true;
				pageNo = 1;
				getJson();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Asks for the next page; with isRefresh false the rows are appended to those
				// already loaded.
				pageNo = pageNo + 1;
				isRefresh = false;
				getJson();
			}
		});
		getJson();
	}

	private void getJson() {
		MyPostUtil postUtil = MyUtils.creat();
		postUtil.pS("token", SPUtils.getTK());
		postUtil.pS("pageNo", String.valueOf(pageNo));
		// Tag 1 routes the reply to the list branch of returnJsonResult.
		postUtil.post("http://office.example:8081/cnlife/web/queryDraft", CaoGaoActivity.this, 1, CaoGaoActivity.this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ima_caogaoback:
			finish();
			break;
		case R.id.btn_del:
			if (delSecl.size() > 0) {
				// The delete request is sent only after the user confirms; cancelling leaves the
				// selection as it is.
				MyDialogManager.getI().showWithClickDialog(CaoGaoActivity.this, "确定删除任务及其子任务?",
						new OnCancle() {

							@Override
							public void sure() {
								delDataFormLt();
							}

							@Override
							public void cancle() {

							}
						});
			} else {
				ToastUtils.showCustomToast("请勾选要删除的任务！");
			}
			break;
		case R.id.ima_caogaosearch:
			Intent intent = new Intent(CaoGaoActivity.this, CaoGaoSearchActivity.class);
			// State "3" makes the search screen open every tapped result in an edit screen.
			intent.putExtra("url", "http://office.example:8081/cnlife/web/queryDraft");
			intent.putExtra("state", "3");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void delDataFormLt() {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("ids", getDelID());
		// Tag 2 routes the reply to the delete branch of returnJsonResult.
		myPostUtil.post("http://office.example:8081/cnlife/web/delTaskDraft", CaoGaoActivity.this, 2, CaoGaoActivity.this, true);
	}

	/**
	 * Joins the checked ids with commas, e.g. ids 5 and 9 give "5,9". Returns null when nothing is
	 * checked, though onClick only asks once something is.
	 */
	private String getDelID() {
		if (delSecl.size() > 0) {
			// ids left over from an earlier failed request must not be sent again
			mids.setLength(0);
			for (int i = 0; i < delSecl.size(); i++) {
				CaoGaoBean gaoBean = delSecl.get(i);
				mids.append(gaoBean.getId()).append(",");
			}
			// Drops the trailing comma left by the loop.
			return mids.substring(0, mids.length() - 1);
		}
		return null;
	}

	class CaoGaoAd extends BaseAdapter {

		@Override
		public int getCount() {
			return caoGaoBeans.size();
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
			final CaoGaoBean mbean = caoGaoBeans.get(position);
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.item_caogao, null);
			TextView mTitle = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_guanzhuchaoqitasktitle);

			mCb = (CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb_chaoqi);
			// Restores the stored state because a recycled row view may still show another
			// position's checkbox.
			mCb.setChecked(showState.get(position));
			final String reqID = String.valueOf(mbean.getId());
			mCb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the stored state and adds or removes the bean from delSecl, so the
					// delete button always sees the current selection.
					if (showState.get(position)) {
						showState.put(position, false);
						delSecl.remove(mbean);
					} else {
						showState.put(position, true);
						delSecl.add(mbean);
					}

				}
			});
			String mTaskTitle = mbean.getTaskTitle();
			mTitle.setText(mTaskTitle);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CaoGaoActivity.this, EditRenWuActivity.class);
					intent.putExtra("reqID", reqID);
					startActivity(intent);
				}
			});

			return convertView;
		}

	}

	private void refreshAdapter() {
		if (mCaoGao != null) {
			if (adapter == null) {
				adapter = new CaoGaoAd();
				mCaoGao.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Stops the pull indicator for any reply, including a delete reply or an empty one.
		if (mCaoGao != null)
			mCaoGao.onRefreshComplete();
		if (!MyUtils.isEmptyString(json)) {
			switch (tag) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONArray jsonArray = jsonObject.getJSONArray("rows");
					// A fresh load also forgets the selection; appended pages keep it.
					if (isRefresh) {
						caoGaoBeans.clear();
						delSecl.clear();
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String taskTitle = object.getString("taskTitle");
						int id = object.getInt("id");
						CaoGaoBean bean = new CaoGaoBean();
						bean.setTaskTitle(taskTitle);
						bean.setId(id);
						caoGaoBeans.add(bean);
					}
					if (caoGaoBeans.size() > 0) {
						caogao_nodata.setVisibility(View.GONE);
						// Recomputes every position's checkbox from delSecl, so rows already
						// checked stay checked after a new page is appended.
						for (int i = 0; i < caoGaoBeans.size(); i++) {
							showState.put(i, delSecl.contains(caoGaoBeans.get(i)));
						}
					} else {
						caogao_nodata.setVisibility(View.VISIBLE);
					}
					// On the last page pull-up is switched off. For example, with totalPage 3 the
					// reply for page 3 leaves only pull-down.
					if (pageNo == jsonObject.getInt("totalPage")) {
						mCaoGao.setMode(Mode.PULL_FROM_START);
					} else {
						mCaoGao.setMode(Mode.BOTH);
					}
					refreshAdapter();
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
						// When every loaded row was deleted, the list is emptied and page 1 is
						// requested again.
						if (delSecl.size() == caoGaoBeans.size()) {
							caoGaoBeans.clear();
							pageNo = 1;
							isRefresh = true;
							getJson();
						}
						// Removes the deleted beans locally instead of reloading. Positions shift
						// as a result, so every checkbox is then reset to unchecked.
						for (int i = 0; i < delSecl.size(); i++) {
							caoGaoBeans.remove(delSecl.get(i));
						}
						if (caoGaoBeans.size() > 0) {
							for (int i = 0; i < caoGaoBeans.size(); i++) {
								showState.put(i, false);
							}
						}
						if (caoGaoBeans.size() == 0) {
							pageNo = 1;
							isRefresh = true;
							getJson();
						}
						// The deleted beans and their id string are discarded so the next delete
						// starts empty.
						delSecl.clear();
						mids.delete(0, mids.length());
						refreshAdapter();
					} else {
						ToastUtils.showCustomToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					ToastUtils.showCustomToast("获取数据失败！");
				}
				break;
			default:
				break;
			}

		}

	}


	/**
	 * Same reset as a pull-down: page 1, replacing the list and the selection.
	 */
	public void refresh() {
		isRefresh = true;
		pageNo = 1;
		getJson();
	}
}
