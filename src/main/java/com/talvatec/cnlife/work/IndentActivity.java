/*
 * Shows a pull-to-refresh order screen that posts the token, page number and data-permission
 * values to the queryDhorder endpoint, once on creation and again on each pull. The pull listeners
 * update pageNo and isRefresh the same way the order list does. returnJsonResult only stops the
 * refresh spinner and reports an empty reply, and the rows shown come from MineAdapter's fixed
 * count.
 */
package com.talvatec.cnlife.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.CommonAdapter;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

public class IndentActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener{

	private int pageNo = 1;
	private boolean isRefresh = true;//刷新上啦、下拉
	//订货下单
	private PullToRefreshListView lv_pull;
	private MineAdapter mineAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indent);

		initUI();
		initData();
	}

	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_right = (ImageView) findViewById(R.id.img_head_right);
		img_right.setImageResource(R.drawable.search_icon);
		tv_headTitle.setText("订货下单");
		tv_headRight.setText("隐藏");
		// The text button is hidden and the search icon is shown; onClick handles only the back
		// button.
		tv_headRight.setVisibility(View.GONE);
		img_right.setVisibility(View.VISIBLE);
	}
	
	private void initUI() {
		initHead();
		findViewById(R.id.tv_add_client).setOnClickListener(this);
		
		lv_pull = (PullToRefreshListView) findViewById(R.id.listView_indent);
		// Rows use the listitem_near_client layout.
		mineAdapter = new MineAdapter(this, R.layout.listitem_near_client);
		lv_pull.setAdapter(mineAdapter);
		lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
				isRefresh = true;
				pageNo = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				pageNo = pageNo + 1;
				initData();
			}
		});
	}


	private void initData() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pageNo", String.valueOf(pageNo));
		// The same data-permission rule applies here: the value "4" adds mids.
		creat.pS("dataTp",SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+11));
		//数据权限
		String dataTP = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+11);
		if("4".equals(dataTP)){
			creat.pS("mids", MyUtils.getMids(1, "dhxd"));
		}
		creat.post(Constans.queryDhorder, this, 1, this,true);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// The spinner is stopped on every reply; the JSON body is not parsed here.
		if(lv_pull!=null)
			lv_pull.onRefreshComplete();
		if(MyUtils.isEmptyString(json)){
			ToastUtils.showCustomToast("返回数据为空");
		}
	}
	

	private final class MineAdapter extends CommonAdapter{

		private MineAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void getView(View convertView, int position) {
			
		}

		@Override
		public int getCount() {
			// The row count is fixed at three, and getView leaves each row's inflated layout
			// unchanged.
			return 3;
		}
	}

	

}
