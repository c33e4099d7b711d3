/*
 * Lists items from a second server endpoint in pages, using the same list, adapter and reply flow
 * as the notice screen. Requests carry only pageNo, with no token. If a pull-up gets an empty
 * reply, pageNo steps back so the same page is asked for again. Images load with the square
 * display options. Tapping a row opens WebViewActivity with key "7" and the item's id.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.beans.GongGaoBean;
import com.talvatec.cnlife.beans.GongGaoBean.GongGaoItems;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class GouKaiXinActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	/**
	 * Rows from every page loaded so far; the adapter and the click handler both index into this
	 * list.
	 */
	private List<GongGaoItems> groupList = new ArrayList<GongGaoBean.GongGaoItems>();
	private MyAdapter adapter;
	private PullToRefreshListView mlt_showgbinfo;// listview

	private DisplayImageOptions options;
	private ImageLoader imageLoder;

	/**
	 * One-based page number; pull-down resets it to 1, and pull-up adds 1 before the request is
	 * sent.
	 */
	private int pageNo = 1;
	/**
	 * Set by the last pull gesture and read in returnJsonResult to choose between replacing and
	 * appending rows.
	 */
	private boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongaolt);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		initPopMenu();
		initUI();
		getData();
	}

	/**
	 * Only the page number is posted, and this activity receives the reply through
	 * returnJsonResult.
	 */
	private void getData() {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("pageNo", String.valueOf(pageNo));
		creat.post("http://app.example:8081/cnlife/web/ghslists", GouKaiXinActivity.this, 0, GouKaiXinActivity.this, true);
	}
	private void initPopMenu() {

		final MenuPopWindow popInstance = this.popInstance;
		final PopupWindow mMenuPopupWindow = popInstance.getInstance();
		View menuButton = this.findViewById(com.talvatec.qiweibao.R.id.menu_button);
		menuButton.setTag(popInstance);
		MenuColorManager.getInstance().addMenu(menuButton);

		this.findViewById(com.talvatec.qiweibao.R.id.fl_menu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						// Shows the popup above the tapped view, moved left by a quarter of the
						// screen width: a 720-pixel screen moves it 180 pixels.
						mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
								location[0]
										- (int) (CloudLifeApplication
												.getScreenWidth() * .25),
								location[1] - mMenuPopupWindow.getHeight());
					}
				});
	}

	private void initUI() {
		((TextView) findViewById(R.id.comm_title)).setText("购开心");
		findViewById(R.id.comm_back).setOnClickListener(this);
		
		mlt_showgbinfo = (PullToRefreshListView) findViewById(R.id.gonggao_lt_showgbinfo);
		// No pull mode is set here, so the list keeps the mode it was created with.
		mlt_showgbinfo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Subtracts one for the list's header row: position 1 opens groupList item 0.
				GongGaoItems gongGaoItems  = groupList.get(arg2-1);
				Intent intent = new Intent(GouKaiXinActivity.this,WebViewActivity.class);
				intent.putExtra("key", "7");
				intent.putExtra("id", String.valueOf(gongGaoItems.getNoticeId()));
				startActivity(intent);
			}

		});
		mlt_showgbinfo.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				isRefresh = true;
				pageNo = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				isRefresh = false;
				pageNo++;
				getData();

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			finish();
			break;
		}

	}

	/**
	 * 设置adapter 更新数据
	 */
	private void refreshAdapter() {
		// No empty-list hint here; the method only creates the adapter once and notifies it after
		// that.
		if (mlt_showgbinfo != null) {
			if (adapter == null) {
				adapter = new MyAdapter();
				mlt_showgbinfo.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groupList.size();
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
				convertView = getLayoutInflater().inflate(
						R.layout.goukaixin_list_item, null);
			}
			View rl_first = MyUtils.getViewFromVH(convertView, R.id.rl_first);
			View rl_other = MyUtils.getViewFromVH(convertView, R.id.rl_other);
			GongGaoItems item = groupList.get(position);
			// Row 0 uses the large layout; the single-card or top background depends on whether it
			// is the only row.
			if (position == 0) {
				rl_first.setVisibility(View.VISIBLE);
				rl_other.setVisibility(View.GONE);
				if (groupList.size() == 1) {
					rl_first.setBackgroundResource(R.drawable.gg_first_single);
				}else{
					rl_first.setBackgroundResource(R.drawable.gg_top_);
				}
				TextView tv_first_title = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_first_title);
				ImageView iv_first_pic = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_first_pic);
				tv_first_title.setText(item.getNoticeTitle());
				// Unlike the notice screen, images here load with the square options from ILUtil.
				imageLoder.displayImage("http://app.example:8081/cnlife/upload/publicplat/notice/"+item.getNoticePic(),  
						iv_first_pic,options);
			} else {
				rl_first.setVisibility(View.GONE);
				rl_other.setVisibility(View.VISIBLE);
				// The last row gets the bottom background and middle rows the center one, so four
				// rows draw as top, center, center, bottom.
				if (groupList.size() - 1 == position) {
					rl_other.setBackgroundResource(R.drawable.gg_other_b);
				}else{
					rl_other.setBackgroundResource(R.drawable.gg_center);
				}
				TextView title = (TextView) MyUtils.getViewFromVH(convertView, R.id.ggao_item_title);
				ImageView iv_other = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_other);
				title.setText(item.getNoticeTitle());
				imageLoder.displayImage("http://app.example:8081/cnlife/upload/publicplat/notice/"+item.getNoticePic(),  
						iv_other,options);
			}
			return convertView;
		}

	}

	@Override
	public void returnJsonResult(String result, int tag) {
		if (mlt_showgbinfo != null) {
			mlt_showgbinfo.onRefreshComplete();
		}
		// An empty reply to a pull-up undoes the increment: pageNo 3 returns to 2, so the next
		// pull-up asks for page 3 again.
		if (MyUtils.isEmptyString(result) && !isRefresh && pageNo > 1) {
			pageNo--;
		}
		// The null check below means a reply that parses to nothing leaves the list unchanged.
		GongGaoBean notiecListBean = JSON.parseObject(result, GongGaoBean.class);
		 if (notiecListBean != null &&  notiecListBean.isState()) {
			List<GongGaoItems> rows = notiecListBean.getRows();
			 // The clear happens before the rows are checked, so a successful refresh that carries
			 // no rows empties the list.
			 if (isRefresh ) {
				 groupList.clear();
			 }
			 if(rows != null){
				 groupList.addAll(rows);
			 }
			 
			refreshAdapter();
		}
	}
}
