/*
 * Shows a paged list of member addresses for the id passed in the launching intent and returns the
 * tapped address to other screens. initData reads the intent, sets up the header and the list,
 * then loads the first page through the presenter. Pull-to-refresh and load-more both call
 * queryData, which sets pageNo before asking the presenter. refreshAdapter relies on that shared
 * pageNo to decide whether a result replaces or extends the list, so pageNo must be updated before
 * each request goes out. Tapping an item posts its id, contact, area and mobile on the bus and
 * closes the screen.
 */
package com.torlelio.view.help.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.help.adapter.HelpMemberAddressAdapter;
import com.torlelio.view.help.model.HelpMemberAddressBean;
import com.torlelio.view.help.parsent.PHelpMemberAddress;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

public class HelpMemberAddressActivity extends XActivity<PHelpMemberAddress> {
	@BindView(R.id.head_left)
	View mViewLeft;
	@BindView(R.id.head_right)
	public View mHeadRight;
	@BindView(R.id.tv_head_title)
	TextView mTvHeadTitle;
	@BindView(R.id.iv_head_right)
	public ImageView mIvHeadRight;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;

	HelpMemberAddressAdapter mAdapter;

	/**
	 * Owner id read from the "id" intent extra; stays null if there is no intent or no such extra,
	 * and is passed unchanged to every query.
	 */
	private String id;
	// 查询条件
	private int pageNo = 1;
	/**
	 * Search conditions kept between popups and replaced by whatever the popup confirms.
	 */
	public SearchResult mSearchResult = SearchResultUtil.initByAudit();

	@Override
	public int getLayoutId() {
		return R.layout.x_activity_help_member_address;
	}


	@Override
	public PHelpMemberAddress newP() {
		return new PHelpMemberAddress();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The intent must be read before the first query so that the request carries the id, and
		// the adapter must exist before any results can arrive.
		initIntent();
		initUI();
		queryData(true);
	}

	private void initIntent() {
		Intent intent = getIntent();
		if(intent!=null){
			id = intent.getStringExtra("id");
		}
	}


	/*****************************************************业务逻辑 *********************************************************************/

	/**
	 * @Description: 查询数据
	 */
	public void queryData(boolean isRefresh) {
		// A refresh resets to page 1, while load-more increments first. For example, after two
		// load-mores pageNo is 3, and a pull-to-refresh then sends 1 again.
		if (isRefresh) {
			pageNo = 1;
		} else {
			pageNo++;
		}
		getP().queryData(context, pageNo,id);
	}

	//------------------------------------------------------------------------------------------------------------------------头部

	private void initUI() {
		initHead();
		initAdapter();
	}

	private void initHead() {
		MyStatusBarUtil.getInstance().setColorWhite(context);
		mTvHeadTitle.setText("选择会员地址");
		mViewLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityManager.getInstance().closeActivity(context);
			}
		});
	}

	//------------------------------------------------------------------------------------------------------------------------列表

	/**
	 * @Description: 初始化adapter
	 */
	private void initAdapter() {
		// 创建Adapter
		mAdapter = new HelpMemberAddressAdapter(context);
		MyRecyclerViewUtil.init(context,mRecyclerView,mAdapter);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				queryData(true);
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				queryData(false);
			}
		});
		//列表点击
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes the adapter's current data, which holds every page appended so
				// far.
				HelpMemberAddressBean item = mAdapter.getData().get(position);
				//刷新相应页面
				MyBusProviderUtil.refreshByHelpMemberAddress(item.getId(),item.getLinkman(),item.getAreaInfo(),item.getMobile());
				//关闭页面
				ActivityManager.getInstance().closeActivity(context);
			}
		});
	}

	/**
	 * 列表刷新
	 */
	public void refreshAdapter(List<HelpMemberAddressBean> rDatas) {
		// pageNo reflects the latest request. Page 1 replaces the list and ends the refresh
		// animation, while later pages append and end the load-more animation; both branches
		// re-enable loading more.
		if (pageNo == 1) {
			mAdapter.setNewData(rDatas);
			//刷新控件
			mRefreshLayout.finishRefresh();
			mRefreshLayout.setNoMoreData(false);
		} else {
			mAdapter.addData(rDatas);
			mRefreshLayout.finishLoadMore();//传入false表示刷新失败
			mRefreshLayout.setNoMoreData(false);
		}

		//没有更多
		if (MyCollectionUtil.isEmpty(rDatas)) {
			// An empty or missing page, including an empty first page, marks the list as exhausted
			// and shows a toast. Further load-more gestures stop until the next refresh clears the
			// flag.
			mRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
			ToastUtils.showCustomToast("没有更多数据");
		}
	}


	/**
	 * 弹出公共的搜索弹框
	 */
	public void showDialogPublicSearch() {
		new MyPublicSearchPopup(context)
				.init(mSearchResult)
				.setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
					// Keeps the conditions the user confirmed and reloads the list from page 1.
					@Override
					public void onOkListener(SearchResult mSearchResult) {
						//赋值
						HelpMemberAddressActivity.this.mSearchResult = mSearchResult;
						//查询
						queryData(true);
					}
				});

	}

}
