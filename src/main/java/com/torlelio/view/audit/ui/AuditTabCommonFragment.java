/*
 * Shows a paged audit list for one parent tab, with sub-tabs, a text search and a date-range
 * filter. initData resolves the parent tab from the "type" argument and collects the matching
 * sub-tabs. It then sets up the tab bar, the search and date controls and the adapter before
 * loading the first page. Every trigger (tab switch, search, date pick, pull-to-refresh, refresh
 * event) sets pageNo to 1 before queryData, and load-more increments it. refreshAdapter reads that
 * same pageNo to choose between replacing and appending rows, while queryData reads the current
 * sub-tab, search text and dates from fields.
 */
package com.torlelio.view.audit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.AuditTabEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.event.RefreshEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.AuditMySendAdapter;
import com.torlelio.view.audit.model.AuditMySendBean;
import com.torlelio.view.audit.parsent.PAuditTabCommon;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.torlelio.view.common.model.TabEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批列表页: the sub-tabs of one parent tab of AuditTabEnum (argument "type": "1" sent, "2" to
 * approve, "3" to execute), each a page of audits with a search and a date filter.
 */
public class AuditTabCommonFragment extends XFragment<PAuditTabCommon> {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    TextView mIvSearch;
    @BindView(com.zenmelio.cashier.R.id.tv_start_end_time)
    TextView mTvStartEndTime;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recyclerView_common)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_common)
    RefreshLayout mRefreshLayout;
    AuditMySendAdapter mAdapter;

    /**
     * The parent tab, and the sub-tab shown now.
     */
    private AuditTabEnum pAuditTabEnum;
    private AuditTabEnum auditTabEnum;
    /**
     * Sub-tabs in AuditTabEnum declaration order, filled once in initData; a tab bar position
     * indexes straight into this list.
     */
    private final List<AuditTabEnum> mSubTabs = new ArrayList<>();
    /**
     * Page to request, where 1 means a fresh load; refreshAdapter reads it again when rows arrive.
     */
    private int pageNo = 1;
    /**
     * Picker text for the range; both stay null until a range is picked and are passed to the
     * query as they are.
     */
    private String mStartDate;
    private String mEndDate;

    public static AuditTabCommonFragment newInstance(String type) {
        // The type goes into the "type" argument; initData falls back to the audit tab's type when
        // it is absent or empty.
        AuditTabCommonFragment fragment = new AuditTabCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PAuditTabCommon newP() {
        return new PAuditTabCommon();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_audit_tab_common;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * An approval, a refusal or a new audit reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.refreshTypeEnum == RefreshTypeEnum.AUDIT_LIST) {
            pageNo = 1;
            queryData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments may be missing, in which case type is null and the fallback below applies.
        String type = getArguments() != null ? getArguments().getString("type") : null;
        pAuditTabEnum = AuditTabEnum.getByType(MyStringUtil.isNotEmpty(type) ? type : AuditTabEnum.audit.getType());
        // A value is a sub-tab when its parent type equals this tab's type; with "2", each value
        // whose getPType() is "2" is added.
        for (AuditTabEnum tab : AuditTabEnum.values()) {
            if (MyStringUtil.eq(pAuditTabEnum.getType(), tab.getPType())) {
                mSubTabs.add(tab);
            }
        }
        // The first collected sub-tab is the starting selection.
        auditTabEnum = mSubTabs.get(0);
        // Views are set up first because queryData reads mEtSearch and results go to the adapter.
        initTab();
        initScreening();
        initAdapter();
        queryData();
    }

    private void queryData() {
        // The search text is trimmed, so input of only spaces searches with an empty string.
        getP().queryData(context, pageNo, auditTabEnum, mEtSearch.getText().toString().trim(), mStartDate, mEndDate);
    }

    private void initTab() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (AuditTabEnum tab : mSubTabs) {
            // "我的审批-待我审批" shows as "待我审批"
            String name = tab.getName();
            // With no "-", indexOf returns -1, so the substring starts at 0 and the whole name is
            // kept.
            entities.add(new TabEntity(name.substring(name.indexOf("-") + 1), 0, 0));
        }
        mCommonTabLayout.setTabData(entities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs were added in mSubTabs order, so the position picks the matching enum
                // value.
                auditTabEnum = mSubTabs.get(position);
                pageNo = 1;
                queryData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initScreening() {
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the row also clears its text, so the next query drops the text filter;
                // hiding does not re-query by itself.
                if (mRlSearch.getVisibility() == View.VISIBLE) {
                    mRlSearch.setVisibility(View.GONE);
                    mEtSearch.setText("");
                } else {
                    mRlSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon restarts from page 1 with the current text and dates.
                pageNo = 1;
                queryData();
            }
        });
        mTvStartEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDate();
            }
        });
    }

    private void showDialogDate() {
        // The current range is passed in so the dialog opens on it.
        MyDoubleDatePickerDialog dialog = new MyDoubleDatePickerDialog(context,
                "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int syear, int smonth, int sday, int eyear, int emonth, int eday, String s1, String s2) {
                // s1 and s2 are shown as "s1至s2" and become the start and end dates for this and
                // later queries.
                mTvStartEndTime.setText(s1 + "至" + s2);
                mStartDate = s1;
                mEndDate = s2;
                pageNo = 1;
                queryData();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void initAdapter() {
        mAdapter = new AuditMySendAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view click opens the detail for that row's audit number.
                AuditMySendBean.ShenPiIsendItemBean item = (AuditMySendBean.ShenPiIsendItemBean) adapter.getData().get(position);
                // getNeedCheck picks the mode from the parent tab, not from the selected sub-tab.
                ActivityManager.getInstance().jumpToAuditDetailActivity(context, item.getAuditNo(), getNeedCheck(), null);
            }
        });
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
                // Incremented before the query, so refreshAdapter takes the append branch for the
                // result.
                pageNo += 1;
                queryData();
            }
        });
    }

    /**
     * What the detail offers: approving on the to-approve tabs, executing on the execute tabs.
     */
    private AuditNeedCheckEnum getNeedCheck() {
        if (pAuditTabEnum == AuditTabEnum.audit) {
            return AuditNeedCheckEnum.AUDIT;
        } else if (pAuditTabEnum == AuditTabEnum.exec) {
            return AuditNeedCheckEnum.EXEC;
        }
        // Any other parent tab, such as sent, maps to SEND.
        return AuditNeedCheckEnum.SEND;
    }

    public void refreshAdapter(List<AuditMySendBean.ShenPiIsendItemBean> datas) {
        // Page 1 replaces the rows, ends the refresh spinner and re-enables load-more; later pages
        // append and end the load-more spinner.
        if (pageNo == 1) {
            mAdapter.setNewData(datas);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(datas);
            mRefreshLayout.finishLoadMore();
        }
        // An empty result on any page marks no more data and shows a toast. On page 1 the list is
        // also left empty after setNewData.
        if (MyCollectionUtil.isEmpty(datas)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }
}
