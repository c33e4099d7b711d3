/*
 * Shows either one day's visit plan or the list of visit routes in one list, and the header's
 * right button flips between them. The fields isLine and mDate hold that choice. Each button and
 * callback changes them and then calls queryData, which redraws the header and asks the PPlan
 * presenter for the matching data. The presenter answers through onPlanList, onLineList or
 * onSuccess.
 */
package com.torlelio.view.plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.plan.adapter.PlanAdapter;
import com.torlelio.view.plan.model.PlanBean;
import com.torlelio.view.plan.model.PlanLineBean;
import com.torlelio.view.plan.parsent.PPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * DESC：计划拜访（应用菜单 jhbf_new）：某天的计划；右上角切换到线路，点线路加到这天的计划，长按编辑线路
 */
public class PlanActivity extends XActivity<PPlan> implements PPlan.OnPlanListener {

    TextView mTvHeadTitle;
    TextView mTvHeadRight;
    TextView mTvDate;
    TextView mTvAddLine;
    RecyclerView mRecyclerView;
    PlanAdapter mAdapter;
    /**
     * True while the list shows routes, false while it shows the plan for mDate. onPlanList and
     * onLineList check it, so an answer that arrives for the other mode is dropped.
     */
    private boolean isLine;
    /**
     * The day whose plan is shown. addDay parses it and writes it back with the pattern
     * yyyy-MM-dd.
     */
    private String mDate;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_plan;
    }

    @Override
    public PPlan newP() {
        return new PPlan();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mTvHeadRight = findViewById(R.id.tv_head_right);
        mTvDate = findViewById(R.id.tv_date);
        mTvAddLine = findViewById(R.id.tv_add_line);
        mRecyclerView = findViewById(R.id.recyclerView);
        mDate = MyTimeUtils.getToday();
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between plan and route mode without touching mDate, so switching back
                // shows the same day.
                isLine = !isLine;
                queryData();
            }
        });
        findViewById(R.id.tv_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDay(-1);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDay(1);
            }
        });
        mTvAddLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PlanEditLineActivity.class));
            }
        });
        mAdapter = new PlanAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds PlanBean and PlanLineBean objects in one Object list, so the
                // type of the tapped row decides the action. Any row that is not a PlanLineBean is
                // cast to PlanBean.
                Object item = adapter.getData().get(position);
                if (item instanceof PlanLineBean) {
                    // Adds the tapped route to the plan of the day currently shown. The presenter
                    // reports back through onSuccess, which returns the screen to plan mode.
                    getP().addPlan(context, (PlanLineBean) item, mDate);
                } else {
                    Intent intent = new Intent(context, PlanLineMapActivity.class);
                    intent.putExtra("xlId", ((PlanBean) item).getXlId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press edits a route, or deletes a plan entry by its id. The deletion
                // result also comes back through onSuccess.
                Object item = adapter.getData().get(position);
                if (item instanceof PlanLineBean) {
                    Intent intent = new Intent(context, PlanEditLineActivity.class);
                    intent.putExtra("line", (PlanLineBean) item);
                    startActivity(intent);
                } else {
                    getP().deletePlan(context, ((PlanBean) item).getId());
                }
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after the route editor or the map screen closes, since
        // either may have saved a route.
        queryData();
    }

    private void addDay(int day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            // If mDate cannot be parsed, the catch resets it to today instead of moving it.
            calendar.setTime(format.parse(mDate));
            // Calendar.add carries across month and year ends, so one day after the last day of a
            // month becomes the first day of the next.
            calendar.add(Calendar.DAY_OF_MONTH, day);
            mDate = format.format(calendar.getTime());
        } catch (Exception e) {
            mDate = MyTimeUtils.getToday();
        }
        // Changing the day always returns to plan mode, because the route list does not depend on
        // the date.
        isLine = false;
        queryData();
    }

    private void queryData() {
        mTvHeadTitle.setText(isLine ? "拜访线路" : "计划拜访");
        mTvHeadRight.setText(isLine ? "计划" : "线路");
        mTvDate.setText(mDate);
        mTvAddLine.setVisibility(isLine ? View.VISIBLE : View.GONE);
        if (isLine) {
            getP().queryLine(context);
        } else {
            getP().queryPlan(context, mDate);
        }
    }

    @Override
    public void onPlanList(List<PlanBean> list) {
        if (!isLine) {
            // The presenter's typed list is copied into an Object list to fit the mixed adapter. A
            // null list is passed on as null.
            mAdapter.setNewData(list == null ? null : new ArrayList<Object>(list));
        }
    }

    @Override
    public void onLineList(List<PlanLineBean> list) {
        if (isLine) {
            mAdapter.setNewData(list == null ? null : new ArrayList<Object>(list));
        }
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.success(msg);
        // After a plan entry is added or deleted, the screen goes back to plan mode and reloads
        // the day.
        isLine = false;
        queryData();
    }
}
