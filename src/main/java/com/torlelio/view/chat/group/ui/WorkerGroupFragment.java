/*
 * Shows the paged list of worker groups, loading each page through PWorkGroup and receiving the
 * items in refreshAdapter. pageNo is the shared paging state: the first load, pull-to-refresh and
 * both EventBus handlers set it to 1, while load-more increments it before querying.
 * refreshAdapter reads pageNo to decide whether the items replace the list or are appended, so
 * pageNo must be set before each query. Tapping a row opens ChatActivity as a group chat, and the
 * header's right button opens CreateGroupActivity.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.SuccessTypeEnum;
import com.torlelio.event.GroupListEvent;
import com.torlelio.event.SuccessEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.group.adapter.WorkGroupAdapter;
import com.torlelio.view.chat.group.model.WorkGroupListBean;
import com.torlelio.view.chat.group.parsent.PWorkGroup;
import com.torlelio.view.chat.ui.ChatActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *
 *@ClassName: WorkerGroupFragment
 *@Function: 员工圈界面
 */
public class WorkerGroupFragment extends XFragment<PWorkGroup> {

    /**
     * One-based index of the page most recently requested.
     */
    private int pageNo = 1;
    private WorkGroupAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.head_left)
    View viewHeadLeft;
    @BindView(R.id.head_right)
    View viewHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;


    @Override
    public PWorkGroup newP() {
        return new PWorkGroup();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        // initUI runs first so the adapter exists before any results reach refreshAdapter.
        getP().queryData(context, pageNo);
    }
    /**
     * 事件订阅：建群成功时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuccessEvent msg) {
        if (MyNullUtil.isNotNull(msg)) {
            // Only the group-created success type reloads the list; other success events are
            // ignored.
            if (SuccessTypeEnum.CHAT_ADD_GROUP == msg.getSuccessTypeEnum()) {
                pageNo = 1;
                getP().queryData(context, pageNo);
            }
        }
    }
    /**
     * 群列表刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGroupListRefresh(final GroupListEvent event) {
        // Only funType 1 reloads. It restarts from page 1, so the list is replaced.
        if (event.getFunType() == 1) {
            pageNo = 1;
            getP().queryData(context, pageNo);
        }
    }
    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into EventBus delivery for its two subscriber methods.
        return true;
    }

    private void initHead() {
        //标题
        mTvHeadTitle.setText("员工圈");
        //副标题
        mTvHeadRight.setText("建圈");
        //返回按键监听
        viewHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        viewHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateGroupActivity.class);
                // Request code 109 identifies this launch in any result callback.
                startActivityForResult(intent, 109);
            }
        });
    }
    private void initUI() {
        initHead();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new WorkGroupAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getP().queryData(context, pageNo);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the query so refreshAdapter sees a value above 1 and appends;
                // after pages 1 and 2, the next load-more asks for page 3.
                pageNo++;
                getP().queryData(context, pageNo);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold the GroupItem objects that refreshAdapter passes in, so the cast
                // matches the adapter data.
                WorkGroupListBean.GroupItem item= (WorkGroupListBean.GroupItem) adapter.getData().get(position);
                //跳转群聊，类型 ChatTypeEnum.GROUP
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("id", String.valueOf(item.getGroupId()));
                intent.putExtra("name", String.valueOf(item.getGroupNm()));
                intent.putExtra("headurl", item.getGroupHead());
                intent.putExtra("isopen", item.getIsOpen());
                intent.putExtra("role", item.getRole());
                // The chat type is sent as a string, like id and name above.
                intent.putExtra("type", String.valueOf(ChatTypeEnum.GROUP.getType()));
                startActivity(intent);
            }
        });
    }


    /**
     * Page 1 replaces the list and ends the refresh; later pages append non-null data and end the
     * load-more. Either branch first clears the no-more-data state, then an empty or null batch
     * marks the end and shows a toast. For example, pageNo 3 returning an empty list appends
     * nothing, calls finishLoadMore, then finishLoadMoreWithNoMoreData.
     */
    public void refreshAdapter(List<WorkGroupListBean.GroupItem> data) {
        if (pageNo == 1) {
            adapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (data != null) {
                adapter.addData(data);
            }
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(false);
        }
        // Also runs on page 1, so an empty first page disables load-more as well.
        if (MyCollectionUtil.isEmpty(data)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.x_activity_chat_worker_group;
    }
}
