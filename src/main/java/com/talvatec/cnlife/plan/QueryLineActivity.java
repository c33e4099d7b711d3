/*
 * Shows the customers on one visit route as a paged pull-to-refresh list, and opens the route
 * editor. onStart and pull-down reset to page 1, while pull-up moves to the next page. Each of
 * them calls initData, which posts the route id and page number with tag 1. returnJsonResult then
 * replaces or extends lineDetailsList, depending on isRefresh. It also updates the customer-count
 * label and notifies MineAdapter. The route object arrives as the "linebf" extra and is passed on
 * to UpdateLineActivity; a new name sent back from there updates both the title and linebf.
 */
package com.talvatec.cnlife.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryLineBean;
import com.talvatec.cnlife.work.model.QueryLineDetailsBean;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class QueryLineActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	private QueryLineBean.Linebf linebf;

	private TextView tv_num;
	private TextView tv_head_title;
	private PullToRefreshListView lv_pull;
	private MineAdapter mineAdapter;
	/**
	 * Set before each request and read when its reply arrives: true makes the reply replace the
	 * list, false makes it append to the list.
	 */
	private boolean isRefresh=true;
	private int pageNo=1;
	private List<QueryLineDetailsBean.LineDetails> lineDetailsList = new ArrayList<QueryLineDetailsBean.LineDetails>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_line);
		Intent intent = getIntent();
		if(intent!=null){
			linebf = (QueryLineBean.Linebf) intent.getSerializableExtra("linebf");
		}
		initUI();
	}
	@Override
	protected void onStart() {
		super.onStart();	
		isRefresh=true;
		pageNo=1;
		// Reloading here means the list is fetched again every time the screen becomes visible, so
		// changes made in the edit screen show up on return.
		initData();
	}
	private void initData(){
		MyPostUtil post=MyUtils.creat();
		post.pS("token", SPUtils.getTK());
		post.pS("pageNo", String.valueOf(pageNo));
		if(linebf!=null)
		post.pS("xlId", ""+linebf.getId());
		// Tag 1 sends the reply to the first case of returnJsonResult; xlId is added only when a
		// route object was passed in.
		post.post(Constans.queryBscPlanxlDetailWeb, QueryLineActivity.this, 1, this, true);
	}
	private void initHead(){
		ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
		tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		tv_num = (TextView) findViewById(R.id.tv_num);
		img_head_back.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
		tv_head_right.setText("修改");
		if(linebf!=null)
			tv_head_title.setText(linebf.getXlNm());
	}
	private void initUI(){
		initHead();
		tv_num = (TextView) findViewById(R.id.tv_num);
		lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
		mineAdapter=new MineAdapter();
		lv_pull.setAdapter(mineAdapter);
		// BOTH allows pull-down refresh and pull-up load-more; returnJsonResult narrows this to
		// PULL_FROM_START once the last page has been loaded.
		lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh=true;
				pageNo=1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh=false;
				// Load-more asks for the next page and keeps the rows already shown.
				pageNo=pageNo+1;
				initData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			Intent intent=new Intent(this,UpdateLineActivity.class);
			intent.putExtra("linebf", linebf);
			// onActivityResult checks neither this request code nor the result code, only whether
			// an Intent came back.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UpdateLineActivity returns an Intent carrying "xlNm" only after a successful rename, so
		// a plain back press leaves the title unchanged.
		if(data!=null){
			String xlNm = data.getStringExtra("xlNm");
			tv_head_title.setText(xlNm);
			if(linebf!=null)
				linebf.setXlNm(xlNm);
		}
	}
	@Override
	public void returnJsonResult(String json, int tag) {
		if(lv_pull!=null)
			lv_pull.onRefreshComplete();
		if(MyUtils.isEmptyString(json)){
			ToastUtils.showCustomToast("返回数据为空");
		}else{
			switch (tag) {
			case 1:
				QueryLineDetailsBean queryLineDetailsBean = JSON.parseObject(json,QueryLineDetailsBean.class);
				if(queryLineDetailsBean!=null&&queryLineDetailsBean.isState()){
					// With pageNo 3 and totalPage 3, pull-up is switched off; with pageNo 2 of 3,
					// it stays on.
					if(pageNo>=queryLineDetailsBean.getTotalPage())
						lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					else
						lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
					// The list is cleared only inside a successful reply, so a failed refresh
					// leaves the old rows on screen.
					if(isRefresh)lineDetailsList.clear();
					List<QueryLineDetailsBean.LineDetails> rows = queryLineDetailsBean.getRows();
					if(rows!=null&&rows.size()>0){
						lineDetailsList.addAll(rows);
					}else{
						ToastUtils.showCustomToast("没有更多数据");
					}
					// The count is the number of rows loaded so far, not a server-side total.
					tv_num.setText("共"+lineDetailsList.size()+"家客户");
					refreshAdapter();
				}else{
					ToastUtils.showCustomToast(""+queryLineDetailsBean.getMsg());
				}
				break;
			default:
				break;
			}
		}
	}
	private void refreshAdapter() {
		if (mineAdapter == null) {
			mineAdapter = new MineAdapter();
			lv_pull.setAdapter(mineAdapter);
		} else {
			mineAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Binds each entry of lineDetailsList, in order, to a row showing the customer name and how
	 * long ago the last visit was.
	 */
	private final class MineAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.listitem_addplan2, null);
			}
			TextView tv_khNm = MyUtils.getViewFromVH(convertView,R.id.tv_khNm);
			TextView tv_bfcount = MyUtils.getViewFromVH(convertView, R.id.tv_bfcount);
			TextView tv_addplan = MyUtils.getViewFromVH(convertView, R.id.tv_addplan);
			// This screen is read-only, so the add-to-plan control in the shared row layout is
			// hidden.
			tv_addplan.setVisibility(View.GONE);
			QueryLineDetailsBean.LineDetails  lineDetails = lineDetailsList.get(position);
			if(lineDetails!=null){
				tv_khNm.setText(lineDetails.getKhNm());
				String scbfDate = lineDetails.getScbfDate();
				String todayDate = MyUtils.getJintian();
				if(MyUtils.isEmptyString(scbfDate)){
					tv_bfcount.setText("从未拜访");
				}else{
					int days_between = 0;
					try {
						// If a date fails to parse, days_between stays 0, and the row shows 0 days
						// since the last visit.
						days_between = MyUtils.daysBetween(scbfDate, todayDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_bfcount.setText(days_between+"天未拜访");
				}
			}
			return convertView;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public int getCount() {
			return lineDetailsList.size();
		}
	}
}
