/*
 * Colleague list fragment with paging and actions on each row. initData finds the views, sets up
 * the adapter and asks PFriend for page 1. The public methods refreshAdapter, refreshErr and
 * doDeleteSuccess update the list and the refresh state from results. pageNo is advanced before
 * each load-more and rolled back on failure. A tapped row's item and position are stored, so the
 * popup's call and delete callbacks act on that row.
 */
package com.torlelio.view.txl.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.txl.adapter.FriendAdapter;
import com.torlelio.view.txl.model.MyFriendBean;
import com.torlelio.view.txl.parsent.PFriend;

import java.util.List;

/**
 * 通讯录：同事（按首字母分组）
 */
public class Fragment_friends extends XFragment<PFriend> {

    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    FriendAdapter mAdapter;
    /**
     * Page of the request in flight or last loaded; refreshAdapter uses it to decide whether to
     * replace the rows or append them.
     */
    private int pageNo = 1;
    /**
     * Set on every item child click before the popup opens, and read later by the popup callbacks.
     */
    private MyFriendBean.FriendInfor mCurrentItem;
    private int mCurrentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_friends;
    }

    @Override
    public PFriend newP() {
        return new PFriend();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView = getRootView().findViewById(R.id.recyclerView);
        mRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
        initAdapter();
        getP().queryData(context, pageNo);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));//分割线
        mAdapter = new FriendAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes refreshAdapter replace the rows instead of appending them.
                pageNo = 1;
                getP().queryData(context, pageNo);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request so that refreshAdapter treats the result as an
                // appended page; refreshErr undoes the increment on failure.
                pageNo++;
                getP().queryData(context, pageNo);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentItem = (MyFriendBean.FriendInfor) adapter.getData().get(position);
                mCurrentPosition = position;
                if (view.getId() == R.id.iv_tel) {
                    // Only the phone icon opens the popup. Other child clicks still update the
                    // stored item and position.
                    MyPopWindowManager.getI().show(context, imageback, "拨打  " + mCurrentItem.getMemberMobile(), "删除");
                }
            }
        });
    }

    //刷新数据：第一页替换，其它页追加
    public void refreshAdapter(List<MyFriendBean.FriendInfor> list) {
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // An empty page, including an empty first page, turns off further load-more.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //刷新失败
    public void refreshErr() {
        // Rolls back the load-more increment so the same page is requested next time. Page 1 is
        // never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    //删除成功，从列表删除一行
    public void doDeleteSuccess() {
        // Relies on mCurrentPosition still pointing at the deleted row in the adapter's current
        // data.
        mAdapter.remove(mCurrentPosition);
    }

    /**
     * Created together with the fragment, so it already exists when the first click passes it to
     * the popup.
     */
    private MyPopWindowManager.OnImageBack imageback = new MyPopWindowManager.OnImageBack() {
        @Override
        public void fromPhotoAlbum() {//删除
            // Sends the stored row's bind member id to PFriend.deleteData with type "1".
            getP().deleteData(context, String.valueOf(mCurrentItem.getBindMemberId()), "1");
        }

        @Override
        public void fromCamera() {//拨打电话
            // Dials the stored row's mobile number through MyUtils.call, using the host activity.
            MyUtils.call(getActivity(), mCurrentItem.getMemberMobile());
        }
    };
}
