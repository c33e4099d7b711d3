/*
 * Shows a paged, pull-to-refresh list of parent tasks fetched by POST with "state" 2, and lets
 * each row expand its child tasks through a second request. getJson posts with tag 1, and
 * returnJsonResult uses isRefresh to choose whether the page replaces mList or is appended to it,
 * then redraws through refreshAdapter. Expanding a row stores that row's item in currentZhuBean
 * and posts with tag 2; the reply attaches its children to that stored item. The popup menu and
 * refresh() set role and restart at page 1, pulling up advances pageNo, and a failed next-page
 * load rolls pageNo back.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.lightoffice.beans.DaiBanChildLtBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanChildLtBean.ChildrwItems;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforBean.ZhurwItems;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class WanChengActivity extends Activity implements OnClickListener,
		OnJsonResultListener {
	private PullToRefreshListView yibanshi_prsv;
	private ImageView mShowPoint;
	private TextView ybs_shownodata;
	private PopupWindow popWin;
	/**
	 * When true, the next tag-1 reply replaces mList; when false, the reply is appended as the
	 * next page.
	 */
	private boolean isRefresh;
	/**
	 * Backs ZhuRWAdapter directly and keeps growing across pages until a refresh clears it.
	 */
	private ArrayList<DaiBanInforBean.ZhurwItems> mList = new ArrayList<>();
	private ZhuRWAdapter adapter;
	/**
	 * The item whose children were last requested; a tag-2 reply is written into whichever item is
	 * stored here when it arrives.
	 */
	private ZhurwItems currentZhuBean;
	private int pageNo = 1;
	/**
	 * Sent as "type"; nothing assigns it before the first getJson call from initUI, so that
	 * request carries null.
	 */
	private String role;
	private TextView tv_title;
	/**
	 * 子任务的点击事件
	 */
	private OnClickListener myRWMXClickLisetenr = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is set in getView, which also copies the parent's status into the child.
			// Status 3 opens the edit screen with "childId"; any other status opens the detail
			// screen with "id".
			ChildrwItems beans = (ChildrwItems) v.getTag();
			if (3 == beans.getStatus()) {
				Intent intent = new Intent(WanChengActivity.this,
						AddZiRenWuActivity.class);
				intent.putExtra("childId", String.valueOf(beans.getId()));
				intent.putExtra("title", "编辑子任务");
				startActivity(intent);
			} else {
				Intent intent = new Intent(WanChengActivity.this,
						ChildRenWuMingXiActivity.class);
				intent.putExtra("id", String.valueOf(beans.getId()));
				startActivity(intent);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_nearby);
		initUI();
	}

	private void initUI() {
		mShowPoint = ((ImageView) findViewById(R.id.ima_showpoint));
		ImageView mSearch = (ImageView) findViewById(R.id.ima_yibanshiSearch);
		ImageView mBack = (ImageView) findViewById(R.id.ima_yibanshiback);
		ybs_shownodata =(TextView) findViewById(R.id.ybs_shownodata);
		tv_title = ((TextView) findViewById(R.id.tv_title));
		mBack.setOnClickListener(this);
		mShowPoint.setOnClickListener(this);

		mSearch.setOnClickListener(this);
		yibanshi_prsv = ((PullToRefreshListView) findViewById(R.id.yibanshi_prsv));
		// Both pull directions start enabled; returnJsonResult narrows this to pull-down only once
		// the last page is reached.
		yibanshi_prsv.setMode(Mode.BOTH);
		yibanshi_prsv.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pulling down restarts at page 1, and isRefresh makes the reply replace the whole
				// list.
				WanChengActivity.this.pageNo = 1;
				isRefresh = true;
				getJson();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pulling up asks for the following page to append; returnJsonResult decrements
				// pageNo again if that load fails.
				pageNo++;
				isRefresh = false;
				getJson();
			}
		});
		// The popup must exist before the ima_showpoint click handler calls showAsDropDown on it.
		creatPop();
		// 联网获取数据
		getJson();
	}

	private void creatPop() {
		View view = getLayoutInflater()
				.inflate(R.layout.pop_yituishi_finish, null);
		View mWeiBan = view.findViewById(R.id.ll_guanzhuren);
		View mYiBan = view.findViewById(R.id.ll_zerenren);
		View mWeiFaBu = view.findViewById(R.id.ll_faburen);
		mWeiBan.setOnClickListener(this);
		mYiBan.setOnClickListener(this);
		mWeiFaBu.setOnClickListener(this);
		// -2 is WRAP_CONTENT for both sizes, and true makes the window focusable; a background
		// drawable is set so that touches outside the window can dismiss it.
		popWin=new PopupWindow(view,-2,-2, true);
		popWin.setBackgroundDrawable(new BitmapDrawable());
	}

	private void getJson() {
		String url = "http://www.taskoffice.example:8081/cnlife/web/noTasks";
		MyPostUtil creat = MyUtils.creat();
		// Sends token, page, role and state; tag 1 routes the reply to the parent-list branch of
		// returnJsonResult.
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.pS("type", role);
		creat.pS("state", "2");
		creat.post(url, WanChengActivity.this, 1, WanChengActivity.this, true);

	}

	/**
	 * 
	 * 获取子任务流的函数
	 */
	private void getChildjSON(int id) {
		String url = "http://www.taskoffice.example:8081/cnlife/web/noTasksChild";
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// Children are always requested as page 1 only, and tag 2 sends the reply to the child
		// branch.
		creat.pS("taskId", String.valueOf(id));
		creat.pS("pageNo", "1");
		creat.post(url, WanChengActivity.this, 2, WanChengActivity.this, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ima_showpoint://点击三个点，弹出窗口
			popWin.showAsDropDown(mShowPoint, -6, 0);
			break;
		case R.id.ima_yibanshiback:
			finish();
			break;
		case R.id.ima_yibanshiSearch:
			Intent intent =new Intent(this, CaoGaoSearchActivity.class);
			intent.putExtra("url", "http://www.taskoffice.example:8081/cnlife/web/searchTask");
			intent.putExtra("state", "4");
			startActivity(intent);
			break;
		// Each role choice resets to page 1 with isRefresh set, so the new role's rows replace the
		// old list instead of being appended to it.
		case R.id.ll_faburen://我的发布
			tv_title.setText("已完成（我的发布）");
			pageNo = 1;
			isRefresh = true;
			role = "1";
			popWin.dismiss();
			getJson();
			break;
		case R.id.ll_zerenren://我的执行
			tv_title.setText("已完成（我的执行）");
			pageNo = 1;
			role = "2";
			isRefresh = true;
			popWin.dismiss();
			getJson();
			break;
		case R.id.ll_guanzhuren://我的关注
			tv_title.setText("已完成（我的关注）");
			isRefresh = true;
			role = "3";
			pageNo = 1;
			popWin.dismiss();
			getJson();

			break;
		default:
			break;
		}
	}

	/**
	 * 刷新父任务列表
	 */
	private void refreshAdapter() {
		if (yibanshi_prsv != null) {
			// The adapter is created when the first result arrives; later results only notify it,
			// because it reads mList in place.
			if (adapter == null) {
				adapter = new ZhuRWAdapter();
				yibanshi_prsv.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply counts as a failure. The spinner is stopped, and a failed tag-1 load-more
		// is undone, e.g. pageNo 3 after a pull-up drops back to 2, so the next pull-up retries
		// page 3.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("获取数据失败！");
			if (yibanshi_prsv != null) {
				yibanshi_prsv.onRefreshComplete();
			}
			if (tag == 1 && !isRefresh && pageNo > 1) {
				pageNo--;
			}
		} else {
			if (yibanshi_prsv != null) {
				yibanshi_prsv.onRefreshComplete();
			}
			switch (tag) {
			case 1:
				// Clears LightOfficeActivity's static isRefresh flag whenever a parent list
				// arrives.
				if (LightOfficeActivity.isRefresh) {
					LightOfficeActivity.isRefresh = false;
				}

				DaiBanInforBean daiBean = JSON.parseObject(
						json, DaiBanInforBean.class);
				if (daiBean.isState()) {
					List<ZhurwItems> rows = daiBean.getRows();
					if (isRefresh) {
						// Clearing before adding is what makes a refresh replace the list rather
						// than append to it.
						mList.clear();
					}
					if (rows != null && rows.size() > 0) {
						ybs_shownodata.setVisibility(View.GONE);
						mList.addAll(rows);
					}else if (mList.isEmpty()) {
						ybs_shownodata.setVisibility(View.VISIBLE);
					}
					refreshAdapter();
				} else {
					ToastUtils.showCustomToast(daiBean.getMsg());
					// A reply the server marks as failed undoes a load-more page increment the
					// same way as an empty reply.
					if (!isRefresh && pageNo > 1) {
						pageNo--;
					}
				}
				// Runs whether or not the reply succeeded. For example, with totalPage 3 and
				// pageNo 3, pull-up is turned off; any other page, including pageNo 1 with
				// totalPage 0, keeps both directions.
				if (pageNo == daiBean.getTotalPage()) {
					yibanshi_prsv.setMode(Mode.PULL_FROM_START);
				} else {
					yibanshi_prsv.setMode(Mode.BOTH);
				}
				break;
			case 2:
				// 这是子任务反馈的数据
				DaiBanChildLtBean daichildBean = JSON
						.parseObject(json, DaiBanChildLtBean.class);
				if (daichildBean.isState()) {
					List<ChildrwItems> mrows = daichildBean.getRows();
					if (mrows != null && mrows.size() > 0) {
						// currentZhuBean is the same object held in mList, so the following
						// refreshAdapter redraws that row with its children. If the reply has no
						// rows, the item keeps no children and getView resets the arrow to the
						// collapsed icon.
						currentZhuBean.setChildRenWu(mrows);
					}
					refreshAdapter();

				} else {
					ToastUtils.showCustomToast(daichildBean.getMsg());
				}
				break;
			}
		}
	}

	/**
	 * getItem returns null and getItemId returns 0, so only getCount and getView carry data from
	 * mList.
	 */
	class ZhuRWAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewgroup) {
			final ZhurwItems mdaiBanInforBean = mList.get(i);
			if (convertView == null) {
				LayoutInflater layoutInflater = getLayoutInflater();
				convertView = layoutInflater.inflate(R.layout.group_item, null);
			}
			TextView mRWname = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.group_gsname);
			TextView mYGname = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.group_ygname);
			TextView mJD = (TextView) MyUtils.getViewFromVH(convertView,
					R.id.group_jindu);
			// 显示下拉列表按钮
			final ImageView daibanzhu_bnt_showchild = (ImageView) MyUtils
					.getViewFromVH(convertView, R.id.daibanzhu_bnt_showchild);
			final List<ChildrwItems> childRenWu = mdaiBanInforBean.getChildRenWu();

			final LinearLayout addchildrenw = (LinearLayout) MyUtils
					.getViewFromVH(convertView, R.id.addchildrenw);
			if (childRenWu != null && childRenWu.size() > 0) {
				// 先把所有子任务视图清空，然后重新填充
				addchildrenw.removeAllViews();
				for (int i1 = 0; i1 < childRenWu.size(); i1++) {
					ChildrwItems childrwItems = childRenWu.get(i1);
					// The parent's status is copied onto each child so that myRWMXClickLisetenr
					// can pick the edit or detail screen from the tag alone.
					childrwItems.setStatus(mdaiBanInforBean.getStatus());
					LayoutParams Params = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					View view = getLayoutInflater().inflate(
							R.layout.child_item, null);
					view.setTag(childrwItems);
					// 对每个子任务设置点击事件
					view.setOnClickListener(myRWMXClickLisetenr);
					TextView chlid_gsname = (TextView) view
							.findViewById(R.id.chlid_gsname);
					chlid_gsname.setText(childrwItems.getTaskTitle());
					TextView chlid_ygname = (TextView) view
							.findViewById(R.id.chlid_ygname);
					chlid_ygname.setText(childrwItems.getMemberNm());
					final TextView chlid_jindu = (TextView) view
							.findViewById(R.id.chlid_jindu);
					chlid_jindu.setText(String.valueOf(childrwItems
							.getPercent()) + "%");
					ProgressBar chlid_progb = (ProgressBar) view
							.findViewById(R.id.chlid_progb);
					chlid_progb.setProgress(childrwItems.getPercent());
					int status = mdaiBanInforBean.getStatus();
					// Status 2 shows the actual time as a date without the bar, status 1 shows the
					// percent with the bar, and status 3 shows the creation time. Any other status
					// keeps the percent text set above.
					if (status == 2) {
						chlid_progb.setVisibility(View.GONE);
						chlid_jindu.setText(MyUtils.formatTimeAsFormat(
								childrwItems.getActTime(), "yyyy-MM-dd"));
					} else if (status == 1) {
						chlid_progb.setVisibility(View.VISIBLE);
						chlid_jindu.setText(String.valueOf(childrwItems
								.getPercent()) + "%");
					} else if (status == 3) {
						chlid_progb.setVisibility(View.GONE);
						chlid_jindu.setText(MyUtils.formatTime2(childrwItems
								.getCreateTime()));

					}
					// 子任务是否超时
					if (childrwItems.getIsovertime() == 1) {
						chlid_gsname.setTextColor(getResources().getColor(
								R.color.red));
						chlid_ygname.setTextColor(getResources().getColor(
								R.color.red));
						chlid_jindu.setTextColor(getResources().getColor(
								R.color.red));
						chlid_progb.setProgressDrawable(getResources()
								.getDrawable(
										R.drawable.progressbar_chaoqistyle));
					} else {
						chlid_gsname.setTextColor(getResources().getColor(
								R.color.black));
						chlid_ygname.setTextColor(getResources().getColor(
								R.color.black));
						chlid_jindu.setTextColor(getResources().getColor(
								R.color.blue));
						chlid_progb.setProgressDrawable(getResources()
								.getDrawable(
										R.drawable.progressbar_morenstyle));
					}
					// 添加到父容器中
					addchildrenw.addView(view, Params);
				}
				// The arrow shows the expanded icon only while this item has children to show.
				daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_shouqi);

			} else {
				addchildrenw.removeAllViews();
				daibanzhu_bnt_showchild.setImageResource(R.drawable.easy_xiala);
			}
			View ly_showzhu1 = MyUtils.getViewFromVH(convertView,
					R.id.rl_arrow);
			View ly_showzhu = MyUtils.getViewFromVH(convertView,
					R.id.ly_showzhu);
			View tv_grouptag = MyUtils.getViewFromVH(convertView,
					R.id.tv_grouptag);
			ProgressBar mProg = (ProgressBar) MyUtils.getViewFromVH(
					convertView, R.id.group_progb);
			int status = mdaiBanInforBean.getStatus();
			// The same status rules as for the child rows, applied to the parent's own progress
			// field.
			if (status == 2) {
				mProg.setVisibility(View.GONE);
				mJD.setText(MyUtils.formatTimeAsFormat(
						mdaiBanInforBean.getActTime(), "yyyy-MM-dd"));
			} else if (status == 1) {
				mProg.setVisibility(View.VISIBLE);
				mJD.setText(String.valueOf(mdaiBanInforBean.getPercent()) + "%");
			} else if (status == 3) {
				mProg.setVisibility(View.GONE);
				mJD.setText(MyUtils.formatTime2(mdaiBanInforBean
						.getCreateTime()));
			}
			mRWname.setText(mdaiBanInforBean.getTaskTitle());
			mProg.setProgress(mdaiBanInforBean.getPercent());
			mYGname.setText(mdaiBanInforBean.getMemberNm());

			// 判断是父任务是否显示子任务列表，如果是就显示，如果不是就隐藏
			if (mdaiBanInforBean.getChild() == 1) {
				ly_showzhu1.setVisibility(View.VISIBLE);
				tv_grouptag.setBackgroundColor(getResources().getColor(
						R.color.light_blue));

			} else {
				ly_showzhu1.setVisibility(View.INVISIBLE);
				tv_grouptag.setBackgroundColor(getResources().getColor(
						R.color.gray));

			}
			// 父任务是否超时
			if (mdaiBanInforBean.getIsovertime() == 1) {
				mRWname.setTextColor(getResources().getColor(R.color.red));
				mYGname.setTextColor(getResources().getColor(R.color.red));
				mJD.setTextColor(getResources().getColor(R.color.red));
				mProg.setProgressDrawable(getResources().getDrawable(
						R.drawable.progressbar_chaoqistyle));
			} else {
				mRWname.setTextColor(getResources().getColor(R.color.black));
				mYGname.setTextColor(getResources().getColor(R.color.black));
				mJD.setTextColor(getResources().getColor(R.color.blue));
				mProg.setProgressDrawable(getResources().getDrawable(
						R.drawable.progressbar_morenstyle));
			}
			ly_showzhu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 状态为3时开启编辑界面，否则开启明细界面
					if (3 == mdaiBanInforBean.getStatus()) {
						Intent intent = new Intent(WanChengActivity.this,
								EditRenWuActivity.class);
						intent.putExtra("reqID",
								String.valueOf(mdaiBanInforBean.getId()));
						startActivity(intent);
					} else {
						Intent intent = new Intent(WanChengActivity.this,
								RenWuMingXiActivity.class);
						intent.putExtra("renwuid", mdaiBanInforBean.getId());
						startActivity(intent);
					}

				}
			});

			ly_showzhu1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 如果子任务已展开，直接清空收起；否则联网获取子任务
					if (childRenWu != null && childRenWu.size() > 0) {
						// Collapsing empties the item's own child list in place, so the next tap
						// finds it empty and fetches the children again.
						childRenWu.clear();
						daibanzhu_bnt_showchild
								.setImageResource(R.drawable.easy_xiala);
						refreshAdapter();
					} else {
						daibanzhu_bnt_showchild
								.setImageResource(R.drawable.easy_shouqi);
						// 记录当前的父任务对象，好添加子任务的时候方便
						currentZhuBean = mdaiBanInforBean;
						int mitemsChildID = mdaiBanInforBean.getId();
						getChildjSON(mitemsChildID);
					}

				}
			});

			return convertView;
		}
	}

	/**
	 * Public entry that resets the title, clears the role to an empty string and reloads page 1,
	 * replacing the current list.
	 */
	public void refresh() {
		tv_title.setText("已完成");
		isRefresh = true;
		role = "";
		pageNo = 1;
		getJson();		
	}

}
