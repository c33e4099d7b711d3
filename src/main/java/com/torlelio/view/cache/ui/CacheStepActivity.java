/*
 * Lists the visit rows stored locally with LitePal for the signed-in user and company, reading one
 * of three step tables at a time. Each call to queryData picks the table from mStep, loads every
 * matching row into a new adapter for that table, and attaches a click handler. The handler reads
 * the tapped row's cid and passes it to CacheStepDetailActivity as the "cid" extra. mStep is the
 * only state shared between the header button, the pull-to-refresh listener and queryData.
 */
package com.torlelio.view.cache.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.db.DStep1Bean;
import com.torlelio.db.DStep2Bean;
import com.torlelio.db.DStep3Bean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.cache.adapter.CacheStep1Adapter;
import com.torlelio.view.cache.adapter.CacheStep2Adapter;
import com.torlelio.view.cache.adapter.CacheStep3Adapter;
import com.torlelio.view.cache.parsent.PCache;

import org.litepal.LitePal;

/**
 * DESC：缓存的拜访（未上传的签到，生动化，陈列检查）；右上角切换步骤，点一行看这个客户的缓存详情
 */
public class CacheStepActivity extends XActivity<PCache> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Labels indexed by mStep. The array length sets how many steps the right button cycles
     * through, while queryData maps index 0, index 1 and anything else to the three bean tables,
     * so a new name here also needs a new branch there.
     */
    private static final String[] STEP_NAMES = {"签到", "生动化", "陈列检查"};
    /**
     * Index of the step being shown. It starts at the first table, and the modulo in the
     * right-button handler keeps it within 0 to STEP_NAMES.length - 1.
     */
    private int mStep = 0;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache_step;
    }

    @Override
    public PCache newP() {
        return new PCache();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, null);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: with three names, step 2 + 1 = 3 and 3 % 3 = 0, which returns to
                // the first step.
                mStep = (mStep + 1) % STEP_NAMES.length;
                queryData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData();
            }
        });
        // queryData reads every matching row at once and does no paging, so loading more stays
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        // The first load is called directly because the refresh listener only fires when the user
        // pulls.
        queryData();
    }

    /**
     * Rebuilds the header texts and the whole list for the current mStep from the local database.
     * It runs on start, on each step switch and on each pull-to-refresh.
     */
    private void queryData() {
        mTvHeadTitle.setText("缓存拜访-" + STEP_NAMES[mStep]);
        // The right button shows the name of the step it will switch to, so on step 2 it shows
        // STEP_NAMES[0].
        mTvHeadRight.setText(STEP_NAMES[(mStep + 1) % STEP_NAMES.length]);
        // The two placeholders are filled in order from SPUtils.getID() and
        // SPUtils.getCompanyId().
        String where = "userId = ? and companyId = ?";
        // A new adapter is built for every query because each step has its own adapter class and
        // bean type.
        BaseQuickAdapter adapter;
        if (mStep == 0) {
            adapter = new CacheStep1Adapter();
            adapter.setNewData(LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId()).find(DStep1Bean.class));
        } else if (mStep == 1) {
            adapter = new CacheStep2Adapter();
            adapter.setNewData(LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId()).find(DStep2Bean.class));
        } else {
            adapter = new CacheStep3Adapter();
            adapter.setNewData(LitePal.where(where, SPUtils.getID(), SPUtils.getCompanyId()).find(DStep3Bean.class));
        }
        // The row's runtime type decides which getter supplies cid. An item that is neither a
        // DStep1Bean nor a DStep2Bean is cast as a DStep3Bean.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getData().get(position);
                String cid = item instanceof DStep1Bean ? ((DStep1Bean) item).getCid()
                        : item instanceof DStep2Bean ? ((DStep2Bean) item).getCid() : ((DStep3Bean) item).getCid();
                Intent intent = new Intent(context, CacheStepDetailActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Ends the refresh state. This also runs when the query did not come from a pull, such as
        // the first load or a step switch.
        mRefreshLayout.finishRefresh();
    }
}
