/*
 * Frequent-contacts list screen with pull-to-refresh and load-more. Page 1 is requested on start,
 * on refresh and when a "TYPE_LOAD_FRIEND" event arrives. Later pages are requested on load-more,
 * and the presenter calls back into refreshAdapter or refreshErr. Tapping a name opens a person
 * chat. Tapping the call icon stores the row and its position, then opens a popup whose choices
 * either dial the number or ask the presenter to drop the contact from this list. After a
 * successful drop, doDeleteSuccess removes the stored position.
 */
package com.torlelio.view.txl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.event.DataFreshEvent;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.view.txl.adapter.ChangYongAdapter;
import com.torlelio.view.txl.model.MyFriendBean;
import com.torlelio.view.txl.parsent.PChangYong;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_changYong extends XFragment<PChangYong> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    ChangYongAdapter mAdapter;
    /**
     * The page last requested. refreshAdapter uses it to tell replace from append, and refreshErr
     * steps it back.
     */
    private int pageNo = 1;
    /**
     * Set on each child click, and read by the popup callbacks and doDeleteSuccess.
     */
    private MyFriendBean.FriendInfor mCurrentItem;
    private int mCurrentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_friends;
    }

    @Override
    public PChangYong newP() {
        return new PChangYong();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        getP().queryData(context, pageNo);
    }

    private void initUI() {
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));//分割线

        mAdapter = new ChangYongAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                getP().queryData(context, pageNo);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; if the request fails, refreshErr rolls it back
                // so the same page is tried again.
                pageNo++;
                getP().queryData(context, pageNo);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so it indexes getData directly and is kept
                // for removal after a delete.
                MyFriendBean.FriendInfor bean = (MyFriendBean.FriendInfor) adapter.getData().get(position);
                mCurrentItem = bean;
                mCurrentPosition=position;
                switch (view.getId()) {
                    case R.id.iv_tel:
                        // The popup reports its two choices through imageback: fromCamera dials
                        // and fromPhotoAlbum removes the contact from the frequent list.
                        MyPopWindowManager.getI().show(context, imageback,
                                "拨打  "+bean.getMemberMobile(), "取消常用");
                        break;
                    case R.id.tv_title:
                        jumpToChat(bean);
                        break;
                }
            }
        });
    }

    //跳转聊天界面
    private void jumpToChat(MyFriendBean.FriendInfor bean) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The member id is sent as a string.
        intent.putExtra("id", String.valueOf(bean.getBindMemberId()));
        String s = bean.getMemberNm();
        // When the name is empty, the mobile number is used as the chat title.
        if (MyUtils.isEmptyString(s)){
            intent.putExtra("name", bean.getMemberMobile());//手机号
        }else{
            intent.putExtra("name",s);
        }
        intent.putExtra("type", String.valueOf(ChatTypeEnum.PERSON.getType()));
        intent.putExtra("headurl", bean.getMemberHead());
        startActivity(intent);
    }

    //刷新数据
    public void refreshAdapter(List<MyFriendBean.FriendInfor> list) {
        // Page 1 replaces the whole list and re-enables load-more, which may have been disabled by
        // an earlier empty page.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Drops incoming rows whose bindMemberId already appears in the list. With 7 and 9
            // shown and rows 9 and 12 received, only 12 is appended. A match breaks out with
            // isRepeat true, and any other case ends false.
            List<MyFriendBean.FriendInfor> oldList = mAdapter.getData();
            List<MyFriendBean.FriendInfor> freshList = new ArrayList<>();
            boolean isRepeat = false;
            for (MyFriendBean.FriendInfor t : list) {
                for (MyFriendBean.FriendInfor t2 : oldList) {
                    if (t2.getBindMemberId() == t.getBindMemberId()) {
                        isRepeat = true;
                        break;
                    } else {
                        isRepeat = false;
                    }
                }
                if (!isRepeat) {
                    freshList.add(t);
                }
            }
            mAdapter.addData(freshList);
            mRefreshLayout.finishLoadMore();
        }
        // An empty page, even page 1, disables further load-more and shows a toast.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    //更新数据
    public void loadFresh() {
        pageNo = 1;
        getP().queryData(context, pageNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFriend(DataFreshEvent event) {
        // Only events of this type reload, and they always restart from page 1.
        if (event.getType().equals("TYPE_LOAD_FRIEND")) {
            loadFresh();
        }
    }

    //刷新失败
    public void refreshErr() {
        // Both indicators are finished, since the failed request may have come from either refresh
        // or load-more. For example, a failure while loading page 3 sets pageNo back to 2.
        mRefreshLayout.finishRefresh();
        if (pageNo > 1) {
            pageNo--;
        }
        mRefreshLayout.finishLoadMore();
    }
    //删除成功，从列表删除一行
    public void doDeleteSuccess() {
      // Removes the row recorded at click time, so it assumes the list has not changed between the
      // tap and the server's reply.
      mAdapter.remove(mCurrentPosition);
    }

    /**
     * Both actions act on mCurrentItem, which is set before the popup is shown.
     */
    private MyPopWindowManager.OnImageBack imageback=new MyPopWindowManager.OnImageBack() {
        @Override
        public void fromPhotoAlbum() {//取消常用
            // Flag "2" is passed as tp to the usage-update request.
            getP().deleteData(context, String.valueOf(mCurrentItem.getBindMemberId()),"2");
        }

        @Override
        public void fromCamera() {
            //拨打电话
            MyUtils.call(getActivity(), mCurrentItem.getMemberMobile());
        }
    };

}
