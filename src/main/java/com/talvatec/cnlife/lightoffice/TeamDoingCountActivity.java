/*
 * Shows a paged list of per-member counts from the queryTeam endpoint, filtered by a period the
 * user picks in a popup. onCreate requests page 1, and each pull-up increments pageNo and requests
 * the next page. returnJsonResult parses each reply with fastjson, appends its rows to doingCounts
 * and redraws through an adapter that is created on first use. Picking a period clears the list,
 * resets paging and requests page 1 with the new state code. When the page just loaded equals the
 * reported total, pulling is switched off until the next period change.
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

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.lightoffice.beans.TeamDoingCountBean;
import com.talvatec.cnlife.lightoffice.beans.TeamDoingCountBean.TeamDoingCountItemBean;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class TeamDoingCountActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	/**
	 * Starts as PULL_FROM_END, so only pull-up paging fires. It becomes DISABLED after the last
	 * page, and resetList sets it back.
	 */
	private PullToRefreshListView mTeamCount;
	/**
	 * Page sent with each request. It is raised before a pull-up request and compared with
	 * totalPage in returnJsonResult.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	private ArrayList<TeamDoingCountItemBean> doingCounts = new ArrayList<TeamDoingCountBean.TeamDoingCountItemBean>();
	private TeamCountAdapter adapter;
	private View mData;
	/**
	 * Period code sent as "state", from 1 to 4. onClick sets it together with the matching label
	 * in mXSdata. The initial 1 is the same code as the "本年度" option.
	 */
	private int state = 1;
	private PopupWindow popWin;
	private TextView mXSdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_doing_count);
		mData = this.findViewById(R.id.count_doingdata);

		mXSdata = (TextView) this.findViewById(R.id.tv_doingxianshidata);
		mData.setOnClickListener(this);

		mTeamCount = (PullToRefreshListView) this
				.findViewById(R.id.lv_teamcount);
		mTeamCount.setMode(Mode.PULL_FROM_END);

		// The first request goes out with pageNo 1 and state 1. No adapter is attached until a
		// reply reaches refreshAdapter.
		getJson(state);

		mTeamCount.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// With a totalPage of 3, two pull-ups request pages 2 and 3, and the reply for
				// page 3 turns pulling off.
				pageNo++;
				getJson(state);
			}
		});
	}

	/**
	 * The parameter shadows the state field. The POST carries the token from SPUtils.getTK, the
	 * paging values and the period code. It passes this activity as listener with request code 1,
	 * which returnJsonResult switches on.
	 */
	private void getJson(int state) {
		MyPostUtil myPostUtil = MyUtils.creat();
		myPostUtil.pS("token", SPUtils.getTK());
		myPostUtil.pS("pageNo", String.valueOf(pageNo));
		myPostUtil.pS("pageSize", String.valueOf(pageSize));
		// 时间选择
		myPostUtil.pS("state", String.valueOf(state));

		myPostUtil.post("http://www.app-host.example:8081/cnlife/web/queryTeam", this, 1, this, true);
	}

	/**
	 * A new popup is built on every call and shown below mData, shifted 110 pixels left. popWin
	 * always refers to the latest popup, which is the one the option handlers dismiss.
	 */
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

		popWin = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.showAsDropDown(mData, -110, 0);
	}

	public void btn_back(View mBack) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_doingdata:
			initPopWindow();
			break;
		// Each option clears the old rows before requesting page 1, so rows from two periods are
		// not mixed in the list.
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
			getJson(4);
			mXSdata.setText("全部");
			popWin.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads doingCounts directly, so any change to that list must be followed by refreshAdapter
	 * for the ListView to show it.
	 */
	class TeamCountAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return doingCounts.size();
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

			TeamDoingCountItemBean teamDoingCount = doingCounts.get(position);

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_team, null);
			}
			TextView mName = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamdoingmemberNm);
			TextView mComplete = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamdoingcomplete);
			TextView mUnfinished = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamdoingunfinished);
			TextView mTimeout = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamdoingactTime);
			TextView mRatio = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_teamdoingratio);

			mName.setText(teamDoingCount.getMemberNm());
			mComplete.setText(String.valueOf(teamDoingCount.getComplete()));
			mUnfinished.setText(String.valueOf(teamDoingCount.getUnfinished()));
			mTimeout.setText(String.valueOf(teamDoingCount.getTimeout()));
			// A ratio of 75 is shown as "75%".
			mRatio.setText(String.valueOf(teamDoingCount.getRatio()) + "%");

			return convertView;
		}

	}

	/**
	 * Empties the visible list while the new request is in flight. PULL_FROM_END turns paging back
	 * on after it was disabled at the last page.
	 */
	private void resetList() {
		doingCounts.clear();
		refreshAdapter();
		pageNo = 1;
		mTeamCount.setMode(Mode.PULL_FROM_END);
	}

	/**
	 * The first call attaches a new adapter, and later calls only notify it. Nothing happens while
	 * mTeamCount is null.
	 */
	private void refreshAdapter() {
		if (mTeamCount != null) {
			if (adapter == null) {
				adapter = new TeamCountAdapter();
				mTeamCount.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int mWhat) {
		// Stops the pull indicator on every reply, including failed ones.
		if (mTeamCount != null) {
			mTeamCount.onRefreshComplete();
		}
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败");
		} else {
			switch (mWhat) {
			case 1:

				TeamDoingCountBean tdcb = JSON.parseObject(json, TeamDoingCountBean.class);
				// When the flag is false, no rows are added, but the adapter is still refreshed
				// and the page check below still runs.
				if (tdcb.isState()) {
					List<TeamDoingCountItemBean> rows = tdcb.getRows();
					if (rows.size() > 0) {
						doingCounts.addAll(rows);
					}
				}
				refreshAdapter();
				// Reaching the last page disables pulling and puts pageNo back to 1. With one page
				// in total, the first reply already disables pulling.
				if (pageNo == tdcb.getTotalPage()) {
					mTeamCount.setMode(Mode.DISABLED);
					pageNo = 1;
				}
				break;

			default:
				break;
			}
		}
	}

}
