/*
 * Shows a paged settlement report list with a search box and a start and end date filter, and
 * posts one query for each refresh or load-more. Pulling down, tapping search or picking a date
 * resets to page 1 and sets isRefresh. Pulling up advances pageNo instead. initData builds and
 * sends the request, and the answer arrives in returnJsonResult. That method reads the shared
 * pageNo and isRefresh to decide whether to replace or append rows, and whether to undo the page
 * step.
 */
package com.talvatec.cnlife.baobiao;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.adapter.MaichangAdapter_baobiao;
import com.talvatec.cnlife.work.model.QueryOrderlsBbPageBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatementActivity_2 extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener{

	private PullToRefreshListView lv_pull;
	private ListView mListView;
	/**
	 * Page sent as pageNo. It starts at 1, each new query resets it to 1, and each pull-up adds
	 * one.
	 */
	private int pageNo = 1;
	/**
	 * When true, the answer replaces the list and a failure leaves pageNo alone. When false, rows
	 * are appended and a failure moves pageNo back by one.
	 */
	private boolean isRefresh = true; // 是否是刷新操作	
	private List<QueryOrderlsBbPageBean.QueryOrderlsBbPage> maichangList =  new ArrayList<QueryOrderlsBbPageBean.QueryOrderlsBbPage>();
	private MaichangAdapter_baobiao maichangAdapter_baobiao ; // 适配器
	private TextView tv_zsl;
	private TextView tv_zje;
	private String searchStr;
	private EditText edit_search;
	private TextView tv_starttime;
	private TextView tv_endtime;
	/**
	 * Captured once when the activity is created. The date picker always opens on this date, not
	 * on the last date chosen.
	 */
	private Calendar calendar = Calendar.getInstance();
	private int timeType;//时间类型  0：起始时间 1：结束时间
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement_2);
		
		initUI();
		
		initData();
	}

	/**
	 * Builds the request from what is on screen now, taking the search text straight from
	 * edit_search, and posts it with tag 1.
	 */
	private void initData() {
		
		String searchStr = edit_search.getText().toString().trim();
		String starttimeStr = tv_starttime.getText().toString().trim();
		String endtimeStr = tv_endtime.getText().toString().trim();
		
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", pageNo+"");  // 页码
		
		creat.pS("kmNm", searchStr);
		
		// If the labels still show the placeholder text set in initUI, no date was picked, so a
		// default from MyUtils is sent instead.
		if ("开始时间".equals(starttimeStr)) {
			
			creat.pS("sdate",MyUtils.getNowOfLastMonth());
		}else {
			
			creat.pS("sdate",starttimeStr);
		}
		
		if ("结束时间".equals(endtimeStr)) {
			creat.pS("edate",MyUtils.getJintian());
		}else {
			creat.pS("edate",endtimeStr);
		}
		
		
		
		// Tag 1 is the only tag that returnJsonResult parses; other tags fall through to default
		// and are ignored.
		creat.post(Constans.queryOrderlsBbPage, StatementActivity_2.this, 1, this, true);
	}

	private void initHead() {
		
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		
		tv_head_title.setText("卖场结算统计表");
		tv_head_right.setVisibility(View.GONE);
		
	}

	private void initUI() {

		initHead();
		tv_starttime = (TextView) findViewById(R.id.tv_time);
		tv_endtime = (TextView) findViewById(R.id.tv_khdj1);
		
		tv_starttime.setOnClickListener(this);
		tv_endtime.setOnClickListener(this);
		
		tv_starttime.setText("开始时间");
		tv_endtime.setText("结束时间");
		
		//List
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		mListView = lv_pull.getRefreshableView();
		View headerview = getLayoutInflater().inflate(R.layout.listitem_headerview_maichang, null);
		// The header is added before setAdapter because older Android versions refuse
		// addHeaderView after an adapter is set.
		mListView.addHeaderView(headerview);
		// 适配器
		maichangAdapter_baobiao = new MaichangAdapter_baobiao(this, maichangList);
		mListView.setAdapter(maichangAdapter_baobiao);
		// 设置上拉和下拉
		lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					isRefresh = true;
					pageNo =  1;
					initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = false;
				// The page number is advanced before the request. A failed or refused answer
				// steps it back; a page without rows only shows a toast.
				pageNo +=  1;
				initData();
			}
		});
		
		
		edit_search = (EditText) findViewById(R.id.edit_search);
		findViewById(R.id.img_search).setOnClickListener(this);
		
		edit_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				searchStr = s.toString();
				
			}
		});

		
		TextView tv_sum = (TextView) findViewById(R.id.tv_sum);
		TextView tv_sumJine = (TextView) findViewById(R.id.tv_sumJine);
		tv_zsl = (TextView) findViewById(R.id.tv_zsl);
		tv_zje = (TextView) findViewById(R.id.tv_zje);
		
		tv_sum.setText("总金额:");
		tv_sumJine.setText("总佣金:");
		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_time: //起始时间
				timeType = 0;
				showStarData();
				break;
			case R.id.img_search:
				// A search starts a fresh query from page 1 and replaces the rows already shown.
				isRefresh = true;
				pageNo =  1;
				initData();
				break;

			case R.id.img_head_back:
				
				this.finish();
				break;
			case R.id.tv_khdj1: //结束时间
				timeType = 1;
				showStarData();
				break;
		}
	}

	@Override
	public void returnJsonResult(String jsonStr, int tag) {
		
		if (lv_pull != null) {
			// The pull indicator is stopped first, so it stops on every outcome, including an
			// empty or failed answer.
			lv_pull.onRefreshComplete();
		}
		//判断是否为空
		if (MyUtils.isEmptyString(jsonStr)) {
			ToastUtils.showCustomToast("返回数据为空");
			// Only a load-more steps back. For example, if page 3 fails, pageNo returns to 2, and
			// the next pull-up asks for 3 again.
			if (!isRefresh) {
				pageNo -= 1;
			}
		}else {
			switch (tag) {
				case 1: 
					QueryOrderlsBbPageBean queryOrderlsBbPageBean = JSON.parseObject(jsonStr, QueryOrderlsBbPageBean.class);
					// A null parse result leaves the list, the totals and pageNo unchanged.
					if (queryOrderlsBbPageBean != null ) {
						if (queryOrderlsBbPageBean.isState()) {
							
							if (isRefresh) {
								// On load-more the list is not cleared, so the new rows are added
								// after the ones already shown.
								maichangList.clear();
							}
							
							List<QueryOrderlsBbPageBean.Footer> footer = queryOrderlsBbPageBean.getFooter();
							// An empty footer value clears its total. A missing or
							// empty footer clears both. tv_zsl holds allJg, shown as 总金额, and
							// tv_zje holds zhJg, shown as 总佣金.
							if (footer !=null && footer.size() > 0) {
								//总金额
								if (!MyUtils.isEmptyString(footer.get(0).getAllJg())) {
									tv_zsl.setText(footer.get(0).getAllJg());
								}else {
									tv_zsl.setText("");
								}
								//总佣金
								if (!MyUtils.isEmptyString(footer.get(0).getZhJg())) {
									tv_zje.setText(footer.get(0).getZhJg());
								}else {
									tv_zje.setText("");
								}
								
							}else {
								tv_zsl.setText("");
								tv_zje.setText("");
							}
							//返回list
							List<QueryOrderlsBbPageBean.QueryOrderlsBbPage> rows = queryOrderlsBbPageBean.getRows();
							if (rows !=null && rows.size() > 0) {
								maichangList.addAll(rows);
							}else {
								// On a refresh the list was already cleared above, so an empty
								// answer leaves no rows on screen.
								ToastUtils.showCustomToast("没有更多数据");
							}
							
							// initUI always creates the adapter, so here only the notify branch
							// runs.
							if (maichangAdapter_baobiao == null) {
								// 适配器
								maichangAdapter_baobiao = new MaichangAdapter_baobiao(this, maichangList);
								mListView.setAdapter(maichangAdapter_baobiao);
							}else {
								// 适配器
								maichangAdapter_baobiao.notifyDataSetChanged();
							}
							
						}else {
							//返回状态异常，提示
							ToastUtils.showCustomToast(queryOrderlsBbPageBean.getMsg());
							if (!isRefresh) {
								pageNo -= 1;
							}
						}
					}
					break;

				default:
					break;
			}
			
		}
	}
	
	/**
	 * 显示时间对话框
	 */
	private void showStarData(){
		
		MyDatePickerDialog dialog =  new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				
				String startyue;
				// DatePicker months are zero-based, so one is added, and month and day are padded
				// to two digits. For example, monthOfYear 2 and day 7 give "-03-07", and initData
				// sends the result unchanged.
				if (monthOfYear+1 < 10) {
					startyue = "0"+(monthOfYear+1);
				}else {
					startyue = String.valueOf(monthOfYear+1);
				}
				String startri;
				if (dayOfMonth < 10) {
					startri = "0"+dayOfMonth;
				}else {
					startri = String.valueOf(dayOfMonth);
				}
				
				String mDate = new StringBuilder().append(year).append("-")
				        .append(startyue).append("-").append(startri).toString();
				// timeType is set by onClick just before the dialog opens and picks which label to
				// fill. Either pick restarts the query from page 1.
				switch (timeType) {
				case 0: //起始时间
					
					tv_starttime.setText(mDate);
					pageNo =  1;
					isRefresh = true;
					initData();
					break;

				case 1: //结束时间
					
					tv_endtime.setText(mDate);
					pageNo =  1;
					isRefresh = true;
					initData();
					break;
				}

			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		
		dialog.show();
		// After show, the positive button is relabelled "OK", with the dialog itself passed as its
		// click listener.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dialog);
	}

	
}
