/*
 * Two lists, received and sent, each with its own LogAdapter, RefreshLayout and page counter;
 * queryData sets the counter and asks PLookLog, and refreshAdapter uses that counter to replace or
 * append the rows that come back. The received list is filtered by the start and end date texts
 * and by mSenders, which starts from AddCurrentIds under TYPE_SENDER and is written back there on
 * each change. The senders grid ends with an add cell that loads the member list for a picker.
 * Confirming the filter panel reloads the first page of received logs.
 */
package com.torlelio.view.log.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.ShenpiRenAdapter;
import com.torlelio.view.audit.ui.AddCurrentIds;
import com.torlelio.view.log.adapter.LogAdapter;
import com.torlelio.view.log.model.LogBean;
import com.torlelio.view.log.parsent.PLookLog;
import com.torlelio.view.member.model.BuMenListBean;
import com.torlelio.view.member.model.MemberListBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 看日志: the logs received (filtered by dates and senders in the 筛选 panel) and the logs sent.
 * A tap opens the log's detail.
 */
public class LookLogFragment extends XFragment<PLookLog> {
    /**
     * AddCurrentIds' type of the chosen senders.
     */
    private static final int TYPE_SENDER = 7;

    @BindView(R.id.ll_receive)
    LinearLayout mLlReceive;
    @BindView(R.id.ll_send)
    LinearLayout mLlSend;
    @BindView(R.id.iv_head_back)
    ImageView mIvHeadBack;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.rv_receiver)
    RecyclerView mRvReceive;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_send)
    RecyclerView mRvSend;
    @BindView(R.id.refreshLayout_send)
    RefreshLayout mRefreshLayoutSend;
    @BindView(R.id.cb_shaixuan)
    TextView cb_shaixuan;
    @BindView(R.id.iv_screening)
    ImageView iv_screening;
    @BindView(R.id.ll_screening)
    LinearLayout ll_screening;
    @BindView(R.id.ll_shaixuan)
    View ll_shaixuan;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.gv_person)
    ComputeHeightGridView gv_person;

    /**
     * One adapter per list; refreshAdapter picks between them by isReceive.
     */
    private LogAdapter mAdapterReceive, mAdapterSend;
    /**
     * Both start at 1; queryData sets the counter before each request, and refreshAdapter reads it
     * to choose between replacing and appending.
     */
    private int pageNoReceive = 1, pageNoSend = 1;
    /**
     * The chosen senders, in grid order; queryData joins their ids into the sender filter.
     */
    private final List<BuMenListBean.MemberBean> mSenders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_look_log;
    }

    @Override
    public PLookLog newP() {
        return new PLookLog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvHeadTitle.setText("看日志");
        mTvHeadRight.setVisibility(View.GONE);
        mIvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // The filter panel starts closed.
        ll_shaixuan.setVisibility(View.GONE);
        // The senders chosen earlier are restored from AddCurrentIds; refreshSenders writes
        // changes back there.
        mSenders.addAll(AddCurrentIds.getI().getChoiseIds(TYPE_SENDER));
        gv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last sender is the add cell; e.g. with 2 senders, cells 0 and
                // 1 remove a sender and cell 2 loads the member list.
                if (position == mSenders.size()) {
                    getP().queryMemberList(context);
                } else {
                    // A removal only redraws the grid; the list is filtered again on the next
                    // request.
                    mSenders.remove(position);
                    refreshSenders();
                }
            }
        });
        refreshSenders();
        mAdapterReceive = initAdapter(mRvReceive, mRefreshLayout, true);
        mAdapterSend = initAdapter(mRvSend, mRefreshLayoutSend, false);
        // The received list is shown first, then the first page of both lists is loaded.
        showReceive(true);
        queryData(true, true);
        queryData(false, true);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_shoudao) {
            showReceive(true);
        } else if (id == R.id.radio_send) {
            showReceive(false);
        } else if (id == R.id.ll_screening) {
            // Toggles the filter panel.
            ll_shaixuan.setVisibility(ll_shaixuan.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.ll_startTime) {
            showDialogDate(tv_startTime);
        } else if (id == R.id.ll_endTime) {
            showDialogDate(tv_endTime);
        } else if (id == R.id.btn_confirm) {
            // Confirm closes the panel, switches to the received list and reloads its first page
            // with the current dates and senders.
            ll_shaixuan.setVisibility(View.GONE);
            showReceive(true);
            queryData(true, true);
        }
    }

    private void showReceive(boolean isReceive) {
        mLlReceive.setVisibility(isReceive ? View.VISIBLE : View.GONE);
        mLlSend.setVisibility(isReceive ? View.GONE : View.VISIBLE);
        // The filter entry only applies to received logs, so it is hidden on the sent list.
        ll_screening.setVisibility(isReceive ? View.VISIBLE : View.GONE);
    }

    private void queryData(boolean isReceive, boolean isRefresh) {
        if (isReceive) {
            // A refresh restarts at page 1; a load-more moves on one page, e.g. from 3 to 4,
            // before the request.
            pageNoReceive = isRefresh ? 1 : pageNoReceive + 1;
            StringBuilder ids = new StringBuilder();
            // Ids are joined with commas, e.g. 5 and 9 give "5,9"; no senders give an empty text,
            // which PLookLog leaves out.
            for (BuMenListBean.MemberBean member : mSenders) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(member.getMemberId());
            }
            // The date texts are read at each request, so a pull-to-refresh also applies dates
            // picked before confirming.
            getP().queryData(context, true, pageNoReceive, tv_startTime.getText().toString(),
                    tv_endTime.getText().toString(), ids.toString());
        } else {
            pageNoSend = isRefresh ? 1 : pageNoSend + 1;
            // The sent list takes no filters.
            getP().queryData(context, false, pageNoSend, null, null, null);
        }
    }

    /**
     * Shared setup of both lists; isReceive is captured so each list's taps and pulls go to its
     * own query.
     */
    private LogAdapter initAdapter(RecyclerView recyclerView, RefreshLayout refreshLayout, final boolean isReceive) {
        LogAdapter adapter = new LogAdapter();
        MyRecyclerViewUtil.init(context, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, LogDetailActivity.class);
                // The log travels as the Serializable "log" extra that LogDetailActivity reads.
                intent.putExtra("log", (LogBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Pulling down reloads page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(isReceive, true);
            }
        });
        // Pulling up loads the next page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(isReceive, false);
            }
        });
        return adapter;
    }

    private void showDialogDate(final TextView textView) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, hence +1; e.g. month 0 and day 5 give "-01-05",
                // after the year padded to four digits.
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The chosen senders, then an empty cell that adds one; a tap on a sender removes it.
     */
    private void refreshSenders() {
        // A copy of the senders plus a trailing null entry for the add cell, which is why position
        // == size means add in the click listener.
        List<BuMenListBean.MemberBean> cells = new ArrayList<>(mSenders);
        cells.add(null);
        gv_person.setAdapter(new ShenpiRenAdapter(context, cells));
        // The stored list is cleared and refilled from mSenders, so AddCurrentIds holds the same
        // choice for the next initData.
        List<BuMenListBean.MemberBean> saved = AddCurrentIds.getI().getChoiseIds(TYPE_SENDER);
        saved.clear();
        saved.addAll(mSenders);
    }

    public void showDialogMember(final List<MemberListBean.MemberBean> members) {
        // A null or empty list shows "暂无数据" and opens no picker.
        if (MyCollectionUtil.isEmpty(members)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (MemberListBean.MemberBean member : members) {
            // A null member id is given as 0 to the dialog item.
            items.add(new DialogMenuItem(member.getMemberNm(), member.getMemberId() == null ? 0 : member.getMemberId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择发送人").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                MemberListBean.MemberBean member = members.get(position);
                // A member already chosen, matched by id through MyStringUtil.eq, is ignored
                // without a message.
                for (BuMenListBean.MemberBean sender : mSenders) {
                    if (MyStringUtil.eq(sender.getMemberId(), member.getMemberId())) {
                        return;
                    }
                }
                // Copied into the BuMenListBean member type that the grid and AddCurrentIds hold.
                BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                m.setMemberId(member.getMemberId());
                m.setMemberNm(member.getMemberNm());
                m.setMemberHead(member.getMemberHead());
                mSenders.add(m);
                refreshSenders();
            }
        });
    }

    /**
     * Assumes the page counter still matches the request that produced these rows.
     */
    public void refreshAdapter(boolean isReceive, List<LogBean> rows) {
        LogAdapter adapter = isReceive ? mAdapterReceive : mAdapterSend;
        RefreshLayout refreshLayout = isReceive ? mRefreshLayout : mRefreshLayoutSend;
        int pageNo = isReceive ? pageNoReceive : pageNoSend;
        // Page 1 replaces the list and ends the refresh; later pages are appended and end the
        // load-more.
        if (pageNo == 1) {
            adapter.setNewData(rows);
            refreshLayout.finishRefresh();
            // Re-enables load-more after a refresh, in case an earlier empty page had turned it
            // off.
            refreshLayout.setNoMoreData(false);
        } else {
            adapter.addData(rows);
            refreshLayout.finishLoadMore();
        }
        // Only a null or empty page stops paging; e.g. a page of 20 rows followed by an empty page
        // 2 appends nothing and turns load-more off until the next refresh.
        if (MyCollectionUtil.isEmpty(rows)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
