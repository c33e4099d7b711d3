/*
 * Shows a paged list of single stock-check orders that can be filtered by order status and by a
 * date range. initData reads the "type" argument, wires the filter views, the list, the
 * pull-to-refresh layout and the bottom button, and then asks the presenter for page 1. Results
 * come back through refreshAdapter, and closeRefresh ends a failed request. pageNo is the shared
 * state: queryData moves it before each request, refreshAdapter reads it to choose between
 * replacing and appending, and closeRefresh steps it back after a failed load-more. Order and
 * config events from the event bus reload the list from page 1.
 */
package com.torlelio.view.checkstorage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.RefreshSysConfigEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.adapter.StkCheckListAdapter;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.parsent.PStkCheckTabSingle;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StkCheckTabSingleFragment extends XFragment<PStkCheckTabSingle> {
    @BindView(com.zenmelio.cashier.R.id.tv_start_end_time)
    TextView mTvStartEndTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    StkCheckListAdapter mAdapter;
    @BindView(R.id.sb_bottom_1)
    StateButton mSbBottom1;

    /**
     * initData replaces this default with the "type" value from the fragment arguments.
     */
    private int mType = StkOrderTypeEnum.ORDER_SINGLE_ADD.getType();
    String mStartDate; // 开始时间
    String mEndDate;//结束时间
    //当前页
    private int pageNo = 1;
    //每页条数
    private int pageSize = 10;
    //单据状态(全部:空字符串; 已审批:0; 作废:2; 暂存:-2)
    private String status = "";
    /**
     * The dialog index decides the status value in showDialogStatus: 0 gives "", 1 gives "-2", 2
     * gives "0" and 3 gives "2". Reordering these labels changes which status each choice sends.
     */
    private String[] mStringItems = new String[]{"全部", "暂存", "已审批", "已作废"};



    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_stk_check_single;
    }

    @Override
    public PStkCheckTabSingle newP() {
        return new PStkCheckTabSingle();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 订单更新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Reloads page 1 with the current filters and also starts the refresh indicator, which
        // finishRefresh in refreshAdapter or closeRefresh closes later.
        queryData(true);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 刷新系统配置事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSysConfigEvent event) {
        queryData(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fails with a NullPointerException if the fragment was created without arguments, and
        // Bundle.getInt returns 0 when the "type" key is absent.
        mType = getArguments().getInt("type");
        // initUI must run before the first query, because the result is delivered to mAdapter and
        // mRefreshLayout, which are set up there.
        initUI();
        queryData(true);
    }

    /**
     * Sets the page before the request is sent. For example, pageNo 3 becomes 4 on load-more and 1
     * on refresh. The status and dates sent are the current filter values, and the dates are null
     * until a range is picked.
     */
    private void queryData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getP().queryData(context, pageNo, pageSize, mStartDate, mEndDate, status);
    }

    private void initUI() {
        initScreening();
        initAdapter();
        initBottom();
    }

    private void initScreening() {
        // 单据状态
        mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStatus();
            }
        });
        // 选择时间
        mTvStartEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStartEndTime();
            }
        });

    }


    /**
     * isPc is compared as text, so a null isPc becomes "null" and opens the single check screen.
     * The id is sent as a string, and 0 is used for a new order.
     */
    private void jumpXStkCheckActivity(int type, int id, Integer isPc) {
        if (MyStringUtil.eq("1", String.valueOf(isPc))) {
            ActivityManager.getInstance().jumpToStkBatchCheckActivity(context, StkOrderTypeEnum.getByType(type), id + "");
        } else {
            ActivityManager.getInstance().jumpToStkCheckActivity(context, StkOrderTypeEnum.getByType(type), id + "");
        }
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));

        mAdapter = new StkCheckListAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final StkCheckBean data = (StkCheckBean) adapter.getData().get(position);
                int viewId = view.getId();
                // A tap on the row content opens the existing order. The same isPc value chooses
                // the update type here and, inside jumpXStkCheckActivity, which screen opens.
                if (viewId == dev.utils.R.id.content) {
                    if (MyStringUtil.eq("1", data.getIsPc())) {
                        jumpXStkCheckActivity(StkOrderTypeEnum.ORDER_BATCH_UPDATE.getType(), data.getId(), data.getIsPc());
                    } else {
                        jumpXStkCheckActivity(StkOrderTypeEnum.ORDER_SINGLE_UPDATE.getType(), data.getId(), data.getIsPc());
                    }
                } else if (viewId == R.id.tv_back_merge) {
                    // Asks the presenter to undo the merge of this order by its id. Any list
                    // reload after that is left to the presenter.
                    getP().updateStatusBackMerge(context, data.getId());
                }
            }
        });

        // 下拉刷新 上拉加载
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
    }
    /**
     * 刷新recyclerView
     *
     * @param dataArray
     */
    public void refreshAdapter(List<StkCheckBean> dataArray) {
        // Page 1 replaces the whole list, and later pages are appended. A null page 1 is passed to
        // setNewData as it is.
        if (pageNo == 1) {
            mAdapter.setNewData(dataArray);
            mRefreshLayout.finishRefresh();
            // 必须，否者进行多次重置后，也不能重置以前的上拉状态
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (dataArray != null) {
                mAdapter.addData(dataArray);
            }
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null result on any page ends load-more and shows the toast, so an empty
        // first page also shows "没有更多数据". A later refresh clears the end state through
        // setNoMoreData(false).
        if (MyCollectionUtil.isEmpty(dataArray)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * 关闭刷新状态
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the increment from a failed load-more so a retry asks for the same page. For
        // example, a failed request for page 4 sets pageNo back to 3, and the next load-more asks
        // for 4 again. It never goes below 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void initBottom() {
        mSbBottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showIsPc returns true, the click stops here and no screen is opened.
                if (MyDialogUtil.getInstance().showIsPc(context, 1)) {
                    return;
                }
                // The host activity's isPc decides the screen. "1" opens the batch check screen
                // for a new order with id "0". Any other value opens the single check screen with
                // id 0 and a null isPc.
                if (MyStringUtil.eq("1", getIsPc())) {
                    ActivityManager.getInstance().jumpToStkBatchCheckActivity(context, StkOrderTypeEnum.ORDER_BATCH_ADD, "0");
                } else {
                    jumpXStkCheckActivity(StkOrderTypeEnum.ORDER_SINGLE_ADD.getType(), 0, null);
                }
            }
        });
    }

    /**
     * 显示 单据状态 选择框
     */
    private void showDialogStatus() {
        NormalListDialog dialog = new NormalListDialog(context, mStringItems);
        dialog.title("请选择单据状态").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each choice sets both the status sent to the server and the label shown.
                // Choosing "全部" sets the label back to "单据状态" and clears the status to "", which
                // means all statuses. Every choice reloads from page 1.
                if (position == 0) {
                    status = "";
                    mTvStatus.setText("单据状态");
                } else if (1 == position) {
                    status = "-2";
                    mTvStatus.setText("暂存");
                } else if (2 == position) {
                    status = "0";
                    mTvStatus.setText("已审批");
                } else if (3 == position) {
                    status = "2";
                    mTvStatus.setText("已作废");
                }
                queryData(true);
            }
        });
    }

    /**
     * 显示开始结束时间 选择框
     */
    private void showDialogStartEndTime() {
        // The current dates are passed as the dialog's starting values, and both are null the
        // first time.
        MyDoubleDatePickerDialog dialog = new MyDoubleDatePickerDialog(context, "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay,
                                  String startTime, String endTime) {
                // Stores the chosen range for later queries, shows it as "start至end", and reloads
                // from page 1.
                mStartDate = startTime;
                mEndDate = endTime;
                mTvStartEndTime.setText(startTime + "至" + endTime);
                queryData(true);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * 获取StkCheckManagerActivity的isPc
     *
     * @return
     */
    private String getIsPc() {
        // The cast throws ClassCastException if the host is not a StkCheckManagerActivity. When
        // the context is null, the method returns "", which is treated like any value other than
        // "1".
        StkCheckManagerActivity activity = (StkCheckManagerActivity) this.context;
        if (activity != null) {
            return activity.mIsPc;
        } else {
            return "";
        }
    }


}
