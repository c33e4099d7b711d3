/*
 * Shows a paged list of multi-person stock-check bills, lets the user filter it by date range and
 * bill status, pick bills for merging, and open a bill for editing. Every query goes through the
 * presenter with the current page, filters and the ids and master id taken from the launching
 * intent. The presenter answers through refreshAdapter or closeRefresh, and addDataSuccess after a
 * merge. The intent must be read before the UI is built, because the adapter and header setup
 * depend on the list type. Checked bills are kept in selectList, and only bills from the same
 * warehouse can be checked together.
 */
package com.torlelio.view.checkstorage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.common.dialog.MyPopupUtil;
import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.event.StkCheckEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.adapter.StkCheckMultipleAdapter;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.parsent.PStkCheckMultipleList;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity：多人盘点列表
 */

public class StkCheckMultipleListActivity extends XActivity<PStkCheckMultipleList> {
    // 状态
    private String[] mStringItems = {"全部", "暂存", "已合并", "已审批", "已作废"};
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_right3)
    TextView mTvHeadRight3;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    /**
     * List, adapter and refresh layout are looked up by id in initAdapter and initRefresh rather
     * than bound by annotation, so they are null until initUI has run.
     */
    RecyclerView mRvOrder;
    StkCheckMultipleAdapter mAdapter;
    RefreshLayout mRefreshLayout;

    // 筛选条件
    Calendar calendar = Calendar.getInstance();//日历对象
    /**
     * Filter views are found in initScreening; the date fields below hold the last picked range
     * and seed the picker the next time it opens.
     */
    TextView mTvStartEndTime;
    TextView mTvStatus;
    // 时间段需要的值
    String mStartDate;
    String mEndDate;
    int mStartYear;
    int mStartMonth;
    int mStartDay;
    int mEndYear;
    int mEndMonth;
    int mEndDay;

    /**
     * "1" sends a tapped bill to the batch check screen instead of the ordinary check screen; it
     * is also passed along with merge requests.
     */
    public String mIsPc;
    /**
     * mIds and mMastId come from the intent and go unchanged into every query.
     */
    public String mMastId;
    public String mIds;
    /**
     * List mode; it decides the header title and buttons in doIntent and is handed to the adapter.
     */
    public int mType;

    /**
     * Server status code for the chosen filter; null until a status is picked, "" for all.
     */
    private String status;// 单据状态
    /**
     * 1-based page index; reset to 1 by every refresh or filter change and increased by load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Bills checked for merging; all entries share one warehouse id, as enforced by doCb.
     */
    private List<StkCheckBean> selectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_check_list;
    }

    @Override
    public PStkCheckMultipleList newP() {
        return new PStkCheckMultipleList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
        doIntent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StkCheckEvent event) {
        pageNo = 1;
        queryData();
        selectList.clear();//清空已经选择的
        mRefreshLayout.autoRefresh();
    }

    private void queryData() {
        getP().queryData(context, pageNo, pageSize, mStartDate, mEndDate, status, mIds, mMastId);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mIds = intent.getStringExtra("ids");
            // Defaults to the plain multi-person list when the extra is missing.
            mType = intent.getIntExtra("type", StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType());
            mMastId = intent.getStringExtra("mast_id");
            mIsPc = intent.getStringExtra("is_pc");
        }
    }

    private void doIntent() {
        // All three known modes run the same query and differ only in header setup; any other type
        // leaves the list empty until the user refreshes.
        if (mType == StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType()) {
            queryData();
        } else if (mType == StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST_IDS.getType()) {
            queryData();
            mTvHeadTitle.setText("临时合并子单");
            // In temporary-merge mode both header actions are hidden. INVISIBLE keeps their space,
            // so the title does not move.
            mHeadRight.setVisibility(View.INVISIBLE);
            mHeadRight2.setVisibility(View.INVISIBLE);
        } else if (mType == StkOrderTypeEnum.ORDER_SEND_MULTIPLE_LIST.getType()) {
            queryData();
            mTvHeadTitle.setText("发起盘点列表");
            mIvHeadRight2.setVisibility(View.GONE);
            mHeadRight2.setClickable(false);
        }
    }

    private void initUI() {
        initHead();
        initAdapter();
        initRefresh();
        initScreening();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvHeadTitle.setText("多人盘点单");
        // Both header icons get the same square size taken from the dp_17 dimension.
        int size = (int) getResources().getDimension(R.dimen.dp_17);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        mIvHeadRight2.setLayoutParams(lp);
        mIvHeadRight2.setImageResource(R.mipmap.x_add_blue);
        mIvHeadRight.setLayoutParams(lp);
        mIvHeadRight.setImageResource(R.mipmap.ic_ddd_h_gray_333);

        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button opens the check screen in multi-person add mode with an empty
                // bill id.
                ActivityManager.getInstance().jumpToStkCheckActivity(context, StkOrderTypeEnum.ORDER_MULTIPLE_ADD, "");
            }
        });
    }

    private void initScreening() {
        mTvStartEndTime = findViewById(R.id.tv_start_end_time);
        mTvStatus = findViewById(R.id.tv_status);

        // 状态
        mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogStatus();
            }
        });

        // 时间段
        mStartYear = calendar.get(Calendar.YEAR);
        // Start and end both default to today, but only for the picker; mStartDate and mEndDate
        // stay null until the user confirms a range.
        mEndYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH);//获取月份，1表示2月
        mEndMonth = calendar.get(Calendar.MONTH);//获取月份，1表示2月
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);//获取日
        mEndDay = calendar.get(Calendar.DAY_OF_MONTH);//获取日
        mTvStartEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogStartEndTime();
            }
        });
    }

    private void initAdapter() {
        mRvOrder = findViewById(R.id.rv_receiver);
        mRvOrder.setLayoutManager(new LinearLayoutManager(context));
        mRvOrder.addItemDecoration(MyDividerUtil.getH1CGray(context));
        mAdapter = new StkCheckMultipleAdapter();
        mAdapter.setType(mType);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the click position.
                StkCheckBean bean = (StkCheckBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping the row body opens the bill for editing; tapping the checkbox
                    // toggles it for merging.
                    case R.id.content: {
                        if (MyStringUtil.eq("1", mIsPc)) {
                            ActivityManager.getInstance().jumpToStkBatchCheckActivity(context, StkOrderTypeEnum.ORDER_MULTIPLE_UPDATE, bean.getId() + "");
                        } else {
                            ActivityManager.getInstance().jumpToStkCheckActivity(context, StkOrderTypeEnum.ORDER_MULTIPLE_UPDATE, bean.getId() + "");
                        }
                        break;
                    }
                    case R.id.item_iv_cb: {
                        doCb(bean);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 多选仓库相同 单选父单的时候
     *
     * @param bean
     */
    private boolean doCb(StkCheckBean bean) {
        boolean isCb = false;
        for (StkCheckBean beanCb : selectList) {
            if ((bean.getId() + "").equals(beanCb.getId() + "")) {
                isCb = true;
                break;
            }
        }
        if (!isCb) {
            if (selectList.isEmpty() == false) {
                StkCheckBean stkCheckBean = selectList.get(0);
                if (!String.valueOf(bean.getStkId()).equals(String.valueOf(stkCheckBean.getStkId()))) {
                    ToastUtils.showCustomToast("当前所选与已选的仓库不一样，请重新选择");
                    return false;
                }
            }
            selectList.add(bean);
        } else {
            selectList.remove(bean);
        }
        mAdapter.setSelectList(selectList);
        mAdapter.notifyDataSetChanged();
        return true;
    }

    private void initRefresh() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                queryData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the response handled in
                // refreshAdapter is treated as an appended page.
                pageNo++;
                queryData();
            }
        });
    }

    /**
     * 刷新adapter
     *
     * @param list
     */
    public void refreshAdapter(List<StkCheckBean> list) {
        if (list == null || list.size() <= 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();//没有数据
            ToastUtils.showCustomToast("没有更多数据");
        }

        if (pageNo == 1) {//第一页
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 关闭刷新布局
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 单据状态 对话框
     */
    private void showDialogStatus() {
        final NormalListDialog dialog = new NormalListDialog(context, mStringItems);
        dialog.title("请选择单据状态").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                pageNo = 1;
                queryData();
            }
        });
    }

    /**
     * 开始结束时间 对话框
     */
    private void showDialogStartEndTime() {
        // The month fields are passed through unchanged, so they keep Calendar's zero-based
        // numbering.
        new MyDoubleDatePickerDialog(context, "筛选时间", mStartYear, mStartMonth, mStartDay, mEndYear, mEndMonth, mEndDay,
                new MyDoubleDatePickerDialog.DateTimeListener() {
                    @Override
                    public void onSetTime(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, String startDate, String endDate) {
                        mStartYear = startYear;
                        mStartMonth = startMonth;
                        mStartDay = startDay;
                        mEndYear = endYear;
                        mEndMonth = endMonth;
                        mEndDay = endDay;
                        mTvStartEndTime.setText(startDate + "至" + endDate);
                        // The formatted strings returned by the picker are what the query sends,
                        // not the int fields.
                        mStartDate = startDate;
                        mEndDate = endDate;

                        pageNo = 1;
                        queryData();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * 展示 菜单
     *
     * @param view
     */
    private void showPopupMenu(View view) {
        // Menu index 0 merges, 1 makes a temporary merge, and 2 opens the temporary-merge list.
        String[] menu = new String[]{"合并", "临时合并", "临时合并单列表"};
        MyPopupUtil.getInstance().showMenu(context, view, menu).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String item, int index) {
                String idsNo = "";
                int stkId = 0;
                // Builds a comma-joined id string, e.g. ids 12 and 15 give "12,15,". stkId ends up
                // as the last bean's warehouse, which is the same for every selected bill.
                if (MyCollectionUtil.isNotEmpty(selectList)) {
                    for (int i = 0; i < selectList.size(); i++) {
                        StkCheckBean sb = selectList.get(i);
                        idsNo += sb.getId() + ",";
                        stkId = sb.getStkId();
                    }
                } else {
                    // Merging needs a selection, but the list entry at index 2 is still reachable
                    // with nothing checked.
                    if (MyStringUtil.eq(0, index) || MyStringUtil.eq(1, index)) {
                        ToastUtils.normal("请勾选要合并的单据");
                        return;
                    }
                }
                switch (index) {
                    case 0: {// 合并
                        // The trailing comma is passed through clearEndComma before the ids are
                        // sent.
                        showDialogMerge(stkId, MyStringUtil.clearEndComma(idsNo));
                        break;
                    }
                    case 1: {// 临时合并
                        getP().addDataTempMerge(context, MyStringUtil.clearEndComma(idsNo), stkId, mMastId, mIsPc);
                        break;
                    }
                    case 2 : {// 临时合并单列表
                        ActivityManager.getInstance().jumpActivity(context, XStkCheckTempMergeListActivity.class);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 合并 对话框
     */
    public void showDialogMerge(int stkId, String billIds) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("确定要合并吗？合并会相应生成一张单人盘点单。").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                getP().addDataMerge(context, billIds, stkId, mMastId, mIsPc);
            }
        });
    }

    /**
     * Called after a merge succeeds; it refreshes the list and posts StkCheckEvent, which onEvent
     * in this screen and in any other subscriber receives.
     */
    public void addDataSuccess() {
        mRefreshLayout.autoRefresh();
        BusProvider.getBus().post(new StkCheckEvent());
    }
}
