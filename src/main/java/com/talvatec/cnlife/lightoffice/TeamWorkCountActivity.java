/*
 * Shows a paged list of per-member workload counts from the queryLoad endpoint, ten rows per
 * request, filtered by a period picked in a popup. onCreate sets pull-up paging and requests page
 * 1. Each pull-up increments pageNo and requests the next page with the current state code.
 * returnJsonResult reads each row by hand with org.json into a TeamWorkCountBean, appends it to
 * arrayList and redraws through a lazily created adapter. It turns pulling off when the loaded
 * page equals totalPage. A period choice clears the list and starts again from page 1.
 */
package com.talvatec.cnlife.lightoffice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.TeamWorkCountBean;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 工作总量统计 */
public class TeamWorkCountActivity extends BaseNoTitleActivity implements OnJsonResultListener, OnClickListener {

	private PullToRefreshListView mListView;
	private PopupWindow popWin;
	private View mData;
	private MyAdapter adapter;
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Rows from every loaded page, in arrival order. MyAdapter reads this list directly.
	 */
	private ArrayList<TeamWorkCountBean> arrayList = new ArrayList<TeamWorkCountBean>();
	/**
	 * Period code sent as "state". onClick keeps it paired with the label in mXSdata, from 1 for
	 * "本年度" to 4 for "全部".
	 */
	private int state = 1;
	private TextView mXSdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_work_count);
		mData = this.findViewById(R.id.countwork_data);
		mData.setOnClickListener(this);
		mListView = (PullToRefreshListView) this.findViewById(R.id.lv_teamworkcount);
		mXSdata = (TextView) this.findViewById(R.id.tv_xianshidata);
		// Only pull-up is enabled, so the empty pull-down callback never has work to do.
		mListView.setMode(Mode.PULL_FROM_END);

		mListView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// If the reply for the new page reports it as totalPage, pulling is turned off.
				// For example, page 2 of 2 ends paging after one pull-up.
				pageNo++;
				getJson(state);
			}
		});

		// Sent after the listener is installed, with pageNo 1 and state 1.
		getJson(state);

	}

	/** 初始化pop */
	private void initPopWindow() {

		View rootView = getLayoutInflater().inflate(R.layout.popwin_count, null);
		View mBenNianDu = rootView.findViewById(R.id.count_benniandu);
		View mBenYue = rootView.findViewById(R.id.count_benyue);
		View mBenZhou = rootView.findViewById(R.id.count_benzhou);
		View mQuanBu = rootView.findViewById(R.id.count_quanbu);

		mBenNianDu.setOnClickListener(this);
		mBenYue.setOnClickListener(this);
		mBenZhou.setOnClickListener(this);
		mQuanBu.setOnClickListener(this);

		// Built anew on each tap of mData and opened with focus, so its four options can be
		// clicked. popWin holds the latest instance for the option handlers to dismiss.
		popWin = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.showAsDropDown(mData, -110, 0);
	}

	/**
	 * The parameter shadows the field. Request code 1 is what selects the parsing branch in
	 * returnJsonResult.
	 */
	private void getJson(int state) {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("pageNo", String.valueOf(pageNo));
		myPostUtil.pS("pageSize", String.valueOf(pageSize));
		myPostUtil.pS("state", String.valueOf(state));

		myPostUtil.post("http://www.app-host.example:8081/cnlife/web/queryLoad", this, 1, this, true);
	}

	public void btn_back(View mBack) {
		this.finish();
	}

	/**
	 * Recycles convertView when the ListView passes one in, and inflates item_teamworkcount only
	 * when it is null.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return arrayList.size();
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

			TeamWorkCountBean twcb = arrayList.get(position);

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_teamworkcount, null);
			}

			TextView mMemberNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamworkcountmemberNm);
			TextView mRatio = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamworkcountratio);
			TextView mTotalnumber = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamworkcounttotalnumber);
			TextView mComplete = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamworkcountcomplete);
			TextView mUnfinished = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamworkcountunfinished);

			mMemberNm.setText(twcb.getMemberNm());
			// The ratio is shown with a percent sign, so 60 becomes "60%".
			mRatio.setText(String.valueOf(twcb.getRatio()) + "%");
			mTotalnumber.setText(String.valueOf(twcb.getTotalnumber()));
			mComplete.setText(String.valueOf(twcb.getComplete()));
			mUnfinished.setText(String.valueOf(twcb.getUnfinished()));

			return convertView;
		}

	}

	/**
	 * The first call attaches a new adapter, and later calls only notify it. Does nothing while
	 * mListView is null.
	 */
	private void refreshAdapter() {
		if (mListView != null) {
			if (adapter == null) {
				adapter = new MyAdapter();
				mListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Order matters. The rows are cleared and shown empty first, then paging goes back to page 1
	 * and pull-up is turned on again in case the last page had disabled it.
	 */
	private void resetList() {
		arrayList.clear();
		refreshAdapter();
		pageNo = 1;
		mListView.setMode(Mode.PULL_FROM_END);
	}

	@Override
	public void returnJsonResult(String json, int mWhat) {

		// Ends the pull animation on every reply, whether or not it carries data.
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
		// An empty reply shows a toast and returns before parsing, leaving the list and paging
		// mode unchanged.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("数据获取失败！");
			return;
		}
		switch (mWhat) {
		case 1:
			try {

				JSONObject jsonObject = new JSONObject(json);
				// getJSONArray throws JSONException when "rows" is missing or not an array.
				// Control then goes to the catch with nothing added.
				JSONArray jsonArray = jsonObject.getJSONArray("rows");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);

					String memberNm = jsonObj.getString("memberNm");
					// getString and getInt throw on a missing or unconvertible field. Rows
					// appended before the throw stay in arrayList, but refreshAdapter is skipped
					// for them.
					int ratio = jsonObj.getInt("ratio");
					int totalnumber = jsonObj.getInt("totalnumber");
					int complete = jsonObj.getInt("complete");
					int unfinished = jsonObj.getInt("unfinished");

					TeamWorkCountBean teamWorkCount = new TeamWorkCountBean();
					teamWorkCount.setMemberNm(memberNm);
					teamWorkCount.setRatio(ratio);
					teamWorkCount.setTotalnumber(totalnumber);
					teamWorkCount.setComplete(complete);
					teamWorkCount.setUnfinished(unfinished);

					arrayList.add(teamWorkCount);
				}
				refreshAdapter();
				// totalPage is read only after all rows are added, so a reply for the last page is
				// shown before paging is disabled and pageNo returns to 1.
				if (pageNo == jsonObject.getInt("totalPage")) {
					pageNo = 1;
					mListView.setMode(Mode.DISABLED);
				}
			} catch (JSONException e) {
				ToastUtils.showCustomToast("获取数据失败！");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.countwork_data:
			initPopWindow();
			break;
		// Each period option resets the list, sends the new code, updates the label and closes the
		// popup that offered it.
		case R.id.count_benniandu:
			resetList();
			state = 1;
			getJson(state);
			mXSdata.setText("本年度");
			popWin.dismiss();
			break;
		case R.id.count_benyue:
			resetList();
			state = 2;
			getJson(state);
			mXSdata.setText("本月");
			popWin.dismiss();
			break;
		case R.id.count_benzhou:
			resetList();
			state = 3;
			getJson(state);
			mXSdata.setText("本周");
			popWin.dismiss();
			break;
		case R.id.count_quanbu:
			resetList();
			state = 4;
			getJson(state);
			mXSdata.setText("全部");
			popWin.dismiss();
			break;
		default:
			break;
		}

	}
}
