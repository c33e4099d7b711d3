/*
 * Shows multi-warehouse stock-check orders in a pull-to-refresh RecyclerView and loads them page
 * by page through the PStkCheckTabMultiple presenter. The status and date-range dialogs store
 * their filters in fields, and every queryData call sends them along. queryData also resets or
 * advances pageNo, and refreshAdapter and closeRefresh read that same pageNo to decide whether to
 * replace, append or roll back. Row buttons open the member-name dialog or jump to other
 * stock-check screens. The bottom button starts a new check by picking a warehouse and calling the
 * presenter's addData. An EventBus StkCheckEvent or addDataSuccess reloads the first page through
 * autoRefresh.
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
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.event.StkCheckEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.adapter.StkCheckTabMultipleAdapter;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.parsent.PStkCheckTabMultiple;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StkCheckTabMultipleFragment extends XFragment<PStkCheckTabMultiple> {
    @BindView(com.zenmelio.cashier.R.id.tv_start_end_time)
    TextView mTvStartEndTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.sb_bottom_1)
    StateButton mSbBottom1;


    /**
     * Status code sent with the query. It stays null until a status is picked in showDialogStatus,
     * and position 0 there sets it to the empty string.
     */
    private String status;
    /**
     * Dialog labels. Their order must match the position-to-code branches in showDialogStatus.
     */
    private String[] mStringItems = {"全部", "暂存", "已合并", "已审批", "已作废",};

    /**
     * Public, so a host can change these before initData runs. mType decides in doIntent whether
     * the first page is loaded at all.
     */
    public String mIsSend = "1";
    public int mType = StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType();
    StkCheckTabMultipleAdapter mAdapter;
    /**
     * Page currently requested, where 1 means a fresh load. queryData changes it before each
     * request, and closeRefresh rolls it back when a request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Optional id filter, forwarded as-is to the query. It is null unless set from outside.
     */
    public String mIds;
    private List<StkCheckBean> selectList = new ArrayList<>();
    /**
     * Date range from the picker, null until a range is chosen. Both values are sent with every
     * query and passed back into the picker as its initial values.
     */
    String mStartDate;
    String mEndDate;

    @Override
    public PStkCheckTabMultiple newP() {
        return new PStkCheckTabMultiple();
    }

    @Override
    public boolean useEventBus() {  // 一定要加，否则没有订阅者
        return true;
    }

    /**
     * Runs on the main thread because it touches the refresh view. autoRefresh fires the onRefresh
     * listener, which reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StkCheckEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * initUI must run before doIntent, because the first queryData result is shown through
     * mAdapter and the refresh layout that initUI creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
        doIntent();
    }


    /**
     * refresh=true restarts at page 1; otherwise the next page is requested, e.g. from page 2 a
     * load-more asks for page 3. All current filters go with each request.
     */
    private void queryData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getP().queryData(context, pageNo, pageSize, mStartDate, mEndDate, status, mIds, mIsSend);
    }

    /**
     * Both known types load page 1. With any other mType the list stays empty until the user
     * refreshes.
     */
    private void doIntent() {
        if (mType == StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType()) {
            // 初始化数据
            queryData(true);
        } else if (mType == StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST_IDS.getType()) {
            queryData(true);
        }

    }

    private void initUI() {
        initScreening();
        initAdapter();
        initBottom();
    }

    private void initScreening() {
        mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStatus();
            }
        });

        mTvStartEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStartEndTime();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));
        mAdapter = new StkCheckTabMultipleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the adapter's current data at the given position,
                // so buttons act on what is shown, including appended pages.
                StkCheckBean item = (StkCheckBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_member_count:
                        showDialogMemberName(item.getMemberNames());
                        break;
                    case R.id.sb_add_order:
                        // Rows whose isPc equals "1" go to the batch-check screen and all others
                        // to the single-check screen, with the same arguments.
                        if (MyStringUtil.eq("1", item.getIsPc())) {
                            ActivityManager.getInstance().jumpToStkBatchCheckActivity(context, StkOrderTypeEnum.ORDER_SEND_MULTIPLE_ADD, null, String.valueOf(item.getId()), item.getBillNo(), String.valueOf(item.getStkId()), item.getStkName());
                        } else {
                            ActivityManager.getInstance().jumpToStkCheckActivity(context, StkOrderTypeEnum.ORDER_SEND_MULTIPLE_ADD, null, String.valueOf(item.getId()), item.getBillNo(), String.valueOf(item.getStkId()), item.getStkName());
                        }
                        break;
                    case R.id.sb_order_list:
                        // isPc is passed on as a string through String.valueOf, whatever its type.
                        ActivityManager.getInstance().jumpToStkCheckListTempActivity(context, StkOrderTypeEnum.ORDER_SEND_MULTIPLE_LIST, null, String.valueOf(item.getId()), String.valueOf(item.getIsPc()));
                        break;
                }
            }
        });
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


    private void initBottom() {
        mSbBottom1.setText("发起盘点");
        mSbBottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse dialog opens only when showIsPc returns false. When it returns
                // true, nothing further happens here.
                boolean showIsPc = MyDialogUtil.getInstance().showIsPc(context, 2);
                if (!showIsPc) {
                    showDialogStorage();
                }

            }
        });
    }

/**************************方法*************************/

    public void refreshAdapter(List<StkCheckBean> data) {
        // pageNo tells which request these rows answer. Page 1 replaces the list and re-enables
        // load-more; a later page appends its rows and ends the load-more animation, and a null
        // later page adds nothing.
        if (pageNo == 1) {
            mAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (data != null) {
                mAdapter.addData(data);
            }
            mRefreshLayout.finishLoadMore();
        }

        // An empty or null result marks the end of the list and shows a toast, also on page 1. An
        // empty first page therefore disables load-more until the next refresh re-enables it.
        if (MyCollectionUtil.isEmpty(data)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    public void closeRefresh() {
        // Undoes the increment made for a failed load-more, so the next attempt asks for the same
        // page again. For example, a failed request for page 3 leaves pageNo at 2, and the next
        // load-more retries page 3. Page 1 is never decremented.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both animations are stopped, because this method is not told which kind of load failed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private boolean doCb(StkCheckBean item) {
        // 判断是否已经存在select中
        boolean isSelect = false;
        Iterator<StkCheckBean> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            StkCheckBean orderBean = iterator.next();
            if (("" + item.getId()).equals("" + orderBean.getId())) {
                isSelect = true;
                break;
            }
        }

        // 只能同一仓库多选,判断仓库是否一样
        if (!isSelect) {
            if (!selectList.isEmpty()) {
                StkCheckBean orderFirst = selectList.get(0);
                if (!String.valueOf(item.getStkId()).equals(String.valueOf(orderFirst.getStkId()))) {
                    ToastUtils.showCustomToast("当前所选与已选的仓库不一样，请重新选择");
                    return false;
                }
            }
            selectList.add(item);
        } else {
            selectList.remove(item);
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    private void showDialogStatus() {
        NormalListDialog dialog = new NormalListDialog(context, mStringItems);
        dialog.title("请选择单据状态").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the picked row to a status code and label: 0 clears the filter, and 1 to 4
                // send "-2", "0", "1" and "2". Any pick then reloads page 1.
                if (position == 0) {
                    status = "";
                    mTvStatus.setText("单据状态");
                } else if (1 == position) {
                    status = "-2";
                    mTvStatus.setText("暂存");
                } else if (2 == position) {
                    status = "0";
                    mTvStatus.setText("已合并");
                } else if (3 == position) {
                    status = "1";
                    mTvStatus.setText("已审批");
                } else if (4 == position) {
                    status = "2";
                    mTvStatus.setText("已作废");
                }
                queryData(true);
            }
        });

    }

    private void showDialogStartEndTime() {
        MyDoubleDatePickerDialog timeDialog = new MyDoubleDatePickerDialog(context, "筛选时间", mStartDate, mEndDate,
                new MyDoubleDatePickerDialog.DateTimeListener() {
                    @Override
                    public void onSetTime(int yearBegin, int monthBegin, int dayBegin, int yearEnd, int monthEnd, int dayEnd, String startTime, String endTime) {
                        // The picker's formatted strings are stored as-is and shown joined by a
                        // separator. The numeric parts are not used.
                        mStartDate = startTime;
                        mEndDate = endTime;
                        mTvStartEndTime.setText(mStartDate + "至" + mEndDate);
                        queryData(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        timeDialog.show();
    }

    /**
     * Reloads page 1 so the newly created order appears.
     */
    public void addDataSuccess() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Shows the error text in a plain dialog and leaves the list unchanged.
     */
    public void addDataError(String ex) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(ex);
        dialog.show();
    }

    public void showDialogStorage() {
        MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.all, new ArrayList<>(), false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        // Sends the chosen menu item's mResId as the warehouse id, together with
                        // the logged-in user name, the current time and the host activity's isPc
                        // value. The two null arguments are passed through unchanged.
                        getP().addData(context, SPUtils.getUserName(), dialogMenuItem.mResId, MyTimeUtils.getNowTime(), null, null, getIsPc());
                    }
                });
    }

    public void showDialogMemberName(String content) {
        // Shows the row's member names exactly as returned by getMemberNames, without further
        // formatting.
        NormalDialog dialog = new NormalDialog(context);
        dialog.title("盘点人");
        dialog.content(content);
        dialog.show();
    }

    private void initIntent() {
    }

    private String getIsPc() {
        String isPc = "";
        // Casts the host context to StkCheckManagerActivity to read its mIsPc. When the context is
        // null, the empty string is returned.
        StkCheckManagerActivity activity = (StkCheckManagerActivity) context;
        if (activity != null) {
            isPc = activity.mIsPc;
        }
        return isPc;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_stk_check_multiple;
    }


}
