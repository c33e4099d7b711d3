/*
 * Shows a paged, pull-to-refresh list of the audit requests the user started, split into a pending
 * tab ("2") and a finished tab ("1"), and filtered by optional keyword and date. Every load goes
 * through getIsendList, which posts the page, tab, date and search text. MyStringCallback hands
 * the reply to resultData, which parses it, decides whether pull-up paging stays enabled, replaces
 * or appends rows in auditList according to isRefresh, and redraws through refreshAdapter. Callers
 * must set pageNo and isRefresh before requesting, because the reply handler reads them when the
 * response arrives.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditDetailActivity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.ShenPiIsendBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 审批界面
 *
 */
public class ShenPi_ISendActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Page to request, starting at 1; pull-up increments it, every refresh or filter change resets
	 * it, and a failed pull-up steps it back.
	 */
	private int pageNo = 1;
	private EditText edit_search;// 搜索框
	private PullToRefreshListView lv_pull;
	private MyAdapter adapter;
	private TextView tv_headRight;

	private View tv_yishenpi, tv_daishenpi;
	private TextView tv_daishenpi2, tv_yishenpi2, tv_new;// 待审批文本，已审批文本，待审批数量
	/**
	 * Total from the last successful reply; only the pending tab's badge shows it.
	 */
	private int total;
	private List<ShenPiIsendBean.ShenPiIsendItemBean> auditList = new ArrayList<ShenPiIsendBean.ShenPiIsendItemBean>();
	/**
	 * Tab filter sent as isOver; each getIsendList call rewrites it, so later pulls and searches
	 * reuse the last tab.
	 */
	private String currentIsOver = "2";
	/**
	 * True makes the next reply replace auditList; false appends it as a further page.
	 */
	private boolean isRefresh = true;
	/**
	 * Picked date as yyyy-MM-dd; null until a date is chosen, then sent with every later query.
	 */
	private String addTimeStr;
	/**
	 * Mirrors the search box on each edit but only takes effect when some request is next sent.
	 */
	private String searchStr;
	/**
	 * Captured once, so the date picker always opens on the day the screen was created.
	 */
	private Calendar calendar = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_pi__isend);
		initUI();
		pageNo = 1;
		getIsendList(currentIsOver);
	}

	/**
	 * Empty date and search values are left out of the form entirely rather than sent blank.
	 */
	private void getIsendList(String isOver) {
		currentIsOver = isOver;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getTK());
		params.put("pageNo", String.valueOf(pageNo));
		params.put("isOver", isOver);
		if (!MyUtils.isEmptyString(addTimeStr)) {
			params.put("addTime", addTimeStr);
		}
		if (!MyUtils.isEmptyString(searchStr)) {
			params.put("seach", searchStr);
		}

		// Id 1 is what resultData switches on to parse this reply as a ShenPiIsendBean.
		OkHttpUtils.post()
				.params(params)
				.url("http://www.app.example:8081/cnlife/web/queryMyAudit")
				.id(1)
				.build()
				.execute(new MyStringCallback(), this);
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		tv_headRight = (TextView) findViewById(R.id.tv_head_right);

		tv_headTitle.setText("我发起的");
		tv_headRight.setText("选择日期");
		tv_headRight.setVisibility(View.VISIBLE);
	}

	private void initUI() {
		initHead();
		edit_search = (EditText) findViewById(R.id.edit_search);
		findViewById(R.id.iv_search).setOnClickListener(this);
		edit_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only stores the text; no request is made until the search icon or another
				// trigger fires.
				searchStr = s.toString();
			}
		});
		findViewById(R.id.rl_yishenpi).setOnClickListener(this);
		findViewById(R.id.rl_daishenpi).setOnClickListener(this);
		tv_new = (TextView) findViewById(R.id.tv_ing);
		tv_daishenpi2 = (TextView) findViewById(R.id.tv_tab_daishenpi);
		tv_yishenpi2 = (TextView) findViewById(R.id.tv_tab_yishenpi);
		tv_yishenpi = findViewById(R.id.tv_yishenpi);
		tv_daishenpi = findViewById(R.id.tv_daishenpi);
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(
						ShenPi_ISendActivity.this,
						AuditDetailActivity.class);
				// 列表带下拉刷新头部，位置需减一
				intent.putExtra("id",
						auditList.get(position - 1).getAuditNo());
				intent.putExtra("needCheck", 2);
				startActivity(intent);
			}
		});
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A last-page reply switches to PULL_FROM_START, so a fresh pull restores pull-up
				// as well.
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				getIsendList(currentIsOver);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				isRefresh = false;
				// Incremented before the request; onError undoes it if the call fails.
				pageNo++;
				getIsendList(currentIsOver);
			}

		});
	}

	/**
	 * The badge changes only on the pending tab, e.g. total 5 shows "(5)" and 0 clears it. The
	 * adapter is created on first use and only notified afterwards, since it reads auditList
	 * directly.
	 */
	private void refreshAdapter() {
		if ("2".equals(currentIsOver)) {
			if (total > 0) {
				tv_new.setText("(" + total + ")");
			} else {
				tv_new.setText("");
			}
		}
		if (adapter == null) {
			adapter = new MyAdapter();
			lv_pull.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Callers reset pageNo and isRefresh first, so the finished tab loads from page 1 and replaces
	 * the rows.
	 */
	private void setYiShenPi() {
		getIsendList("1");
		tv_daishenpi.setBackgroundResource(R.color.dark_gray);
		tv_yishenpi.setBackgroundResource(R.color.blue);
		tv_yishenpi2.setTextColor(getResources().getColor(R.color.black));
		tv_new.setTextColor(getResources().getColor(R.color.dark_gray));
		tv_daishenpi2.setTextColor(getResources().getColor(R.color.dark_gray));
	}

	private void setDaiShenPi() {
		getIsendList("2");
		tv_yishenpi2.setTextColor(getResources().getColor(R.color.dark_gray));
		tv_new.setTextColor(getResources().getColor(R.color.black));
		tv_daishenpi2.setTextColor(getResources().getColor(R.color.black));
		tv_daishenpi.setBackgroundResource(R.color.blue);
		tv_yishenpi.setBackgroundResource(R.color.dark_gray);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:// 搜索
				// Search keeps the current tab and date and reloads from page 1 in replace mode.
				pageNo = 1;
				isRefresh = true;
				getIsendList(currentIsOver);
				break;
			case R.id.img_head_back:
				finish();
				break;
			case R.id.tv_head_right:// 筛选
				showStarData();
				break;
			case R.id.rl_daishenpi:// 待审批
				isRefresh = true;
				pageNo = 1;
				setDaiShenPi();
				break;
			case R.id.rl_yishenpi:// 已审批	
				isRefresh = true;
				pageNo = 1;
				setYiShenPi();
				break;

			default:
				break;
		}
	}

	private void showStarData() {

		MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {

						// monthOfYear is zero-based, so it is shifted and zero-padded: month index
						// 2 and day 7 become "-03-07" after the year.
						String startyue;
						if (monthOfYear + 1 < 10) {
							startyue = "0" + (monthOfYear + 1);
						} else {
							startyue = String.valueOf(monthOfYear + 1);
						}
						String startri;
						if (dayOfMonth < 10) {
							startri = "0" + dayOfMonth;
						} else {
							startri = String.valueOf(dayOfMonth);
						}
						String mDate = new StringBuilder(String.valueOf(year))
								.append("-").append(startyue).append("-").append(startri)
								.toString();
						tv_headRight.setText(mDate);
						pageNo = 1;
						isRefresh = true;
						addTimeStr = mDate;
						getIsendList(currentIsOver);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		datePickerDialog.show();
		// Called after show to replace the positive button's label with "OK" and make the dialog
		// itself its click listener.
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				datePickerDialog);
	}

	/**
	 * Handles a result from the MyPostUtil listener with the same parsing as resultData, and shows
	 * a fixed message when parsing yields null.
	 */
	@Override
	public void returnJsonResult(String jsResult, int accessIndex) {
		if (lv_pull != null) {
			lv_pull.onRefreshComplete();
		}
		if(!MyUtils.isEmptyString(jsResult)){
			ShenPiIsendBean bean = JSON.parseObject(jsResult, ShenPiIsendBean.class);
			if (bean != null && bean.isState()) {
				// With totalPage 3, pages 1 and 2 keep pull-up enabled; page 3 disables it and
				// toasts. A totalPage of 0 disables it on page 1.
				if (pageNo >= bean.getTotalPage()) {
					lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					ToastUtils.showCustomToast("没有更多数据");
				} else {
					lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				}
				total = bean.getTotal();
				List<ShenPiIsendBean.ShenPiIsendItemBean> listtemp = bean.getAuditList();
				if (listtemp != null) {
					// A null list leaves the current rows untouched, even on a refresh.
					if (isRefresh) {
						auditList.clear();
					}
					auditList.addAll(listtemp);
				}
				refreshAdapter();
			} else {
				ToastUtils.showCustomToast(bean == null ? "返回数据为空" : bean.getMsg());
			}
		}
	}
	private void resultData(String response, int id) {
		if (lv_pull != null) {
			lv_pull.onRefreshComplete();
		}
		// The spinner is stopped first so an empty or non-object reply still ends the pull
		// gesture.
		if(MyUtils.isEmptyString(response)||!response.startsWith("{")){
			return;
		}
		switch (id) {
			case 1:
				ShenPiIsendBean bean = JSON.parseObject(response, ShenPiIsendBean.class);
				if (bean != null && bean.isState()) {
					if (pageNo >= bean.getTotalPage()) {
						lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						ToastUtils.showCustomToast("没有更多数据");
					} else {
						lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
					}
					total = bean.getTotal();
					List<ShenPiIsendBean.ShenPiIsendItemBean> listtemp = bean.getAuditList();
					if (listtemp != null) {
						if (isRefresh) {
							auditList.clear();
						}
						auditList.addAll(listtemp);
					}
					refreshAdapter();
				} else {
					ToastUtils.showCustomToast(bean.getMsg());
				}

				break;

				default:
					break;
			}
	}

	/**
	 * Rows are read from auditList by position, so getItem and getItemId return fixed placeholder
	 * values.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return auditList.size();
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
			if (convertView == null) {
				// Inflated only when no recycled view is given; child views come from
				// MyUtils.getViewFromVH.
				convertView = getLayoutInflater().inflate(
						R.layout.activity_shen_pi__isend_adapter, null);
			}
			ShenPiIsendBean.ShenPiIsendItemBean bean = auditList.get(position);
			TextView tv_liucheng = ((TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_liucheng));
			TextView tv_time = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_time);
			TextView tv_title = (TextView) MyUtils.getViewFromVH(
					convertView, R.id.tv_title);
			CircleImageView iv_head = ((CircleImageView) MyUtils
					.getViewFromVH(convertView, R.id.iv_head));
			tv_title.setText(bean.getTitle());
			// auditTp is parsed with Integer.valueOf to pick one of seven icons; any other number
			// leaves whatever icon the recycled view already showed.
			switch (Integer.valueOf(bean.getAuditTp())) {
				case 1:
					iv_head.setImageResource(R.drawable.qingjia);
					break;// 请假
				case 2:
					iv_head.setImageResource(R.drawable.baoxiao_);
					break;// 报销
				case 3:
					iv_head.setImageResource(R.drawable.chuchai_);
					break;// 出差
				case 4:
					iv_head.setImageResource(R.drawable.wuping_);
					break;// 物品、办公用品
				case 5:
					iv_head.setImageResource(R.drawable.tongyong_);
					break;// 通用流程
				case 6:
					iv_head.setImageResource(R.drawable.icon_shenpi_private);// 个人流程
					break;
				case 7:
					iv_head.setImageResource(R.drawable.icon_shenpi_public);// 公共流程
					break;
			}
            // Pending rows name the current checker; finished rows read "1-3" as revoked, "1-2" as
            // rejected and any other value as approved.
            if("2".equals(bean.getIsOver())){
            	tv_liucheng.setText("等待 " + bean.getCheckNm()+" 审批");
            }else{
				String isOver = bean.getIsOver();
				if("1-3".equals(isOver)){
					tv_liucheng.setText("审批完成（撤销）");
				}else if ("1-2".equals(isOver)){
					tv_liucheng.setText("审批完成（拒绝）");
				}else {
					tv_liucheng.setText("审批完成（同意）");
				}
            }
			tv_time.setText(MyUtils.formatTime2(bean.getStime()));
            return convertView;
		}
	}

	/**
	 * Routes successful replies to resultData; the other hooks are empty.
	 */
	public class MyStringCallback extends StringCallback {
		@Override
		public void onBefore(Request request, int id) {
		}

		@Override
		public void onAfter(int id) {
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			if (lv_pull != null) {
				lv_pull.onRefreshComplete();
			}
			// A failed pull-up goes back to the previous page so the next pull asks for the same
			// page again; refreshes stay on page 1.
			if (!isRefresh && pageNo > 1) {
				pageNo--;
			}
			ToastUtils.showShort(ShenPi_ISendActivity.this,"网络不给力哦！");
		}

		@Override
		public void onResponse(String response, int id) {
			resultData(response,id);
		}

		@Override
		public void inProgress(float progress, long total, int id) {
		}
	}
}
