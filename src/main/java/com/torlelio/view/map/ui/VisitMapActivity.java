/*
 * Shows one day's visits, or flow check-ins, both as a list and as text markers on a Baidu map;
 * ConstantUtils.BFHF_TYPE picks the mode. In visit mode the presenter is asked for today's visits.
 * In flow mode today's check-ins are read page by page from local storage and turned into
 * CustomerVisitBean rows. The flow path ends in onVisitList, which fills the adapter, redraws the
 * markers and moves the map to the last placed point. The MapView gets the activity's resume,
 * pause and destroy calls forwarded to it.
 */
package com.torlelio.view.map.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.adapter.CustomerVisitAdapter;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.view.flow.ui.FlowQueryActivity;
import com.torlelio.view.map.parsent.PVisitMap;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：拜访地图（应用菜单 bfdt_new）：今天的拜访在地图上的位置和列表；打卡地图（dkdt_new，BFHF_TYPE 为 "2"）：流动打卡的位置和列表；
 * 右上角：成员分布，轨迹，轨迹回放
 */
public class VisitMapActivity extends XActivity<PVisitMap> implements PVisitMap.OnVisitListener {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.head_right3)
    View mViewRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;
    @BindView(R.id.rv_map)
    RecyclerView mRvMap;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Assigned with findViewById in initData, not bound; the row click, onVisitList and the
     * lifecycle callbacks all use it.
     */
    MapView mMapView;

    CustomerVisitAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_visit_map;
    }

    @Override
    public PVisitMap newP() {
        return new PVisitMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(isFlow() ? "打卡地图" : "拜访地图");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, MapMemberFBTActivity.class);
            }
        });
        mViewRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, MapTrackActivity.class);
            }
        });
        mViewRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, MapPlaybackActivity.class);
            }
        });
        mAdapter = new CustomerVisitAdapter();
        MyRecyclerViewUtil.init(context, mRvMap, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerVisitBean bean = (CustomerVisitBean) adapter.getData().get(position);
                // A tap draws one more text marker for that row, on top of those already drawn,
                // and moves the map to the point addText returns.
                PVisitMap.moveTo(mMapView.getMap(), PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getKhNm()));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData();
            }
        });
        // Each query loads the whole day at once, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        queryData();
    }

    /**
     * Reads the shared ConstantUtils.BFHF_TYPE on every call, so the mode follows whatever value
     * it holds at that moment; "2" selects the flow map.
     */
    private boolean isFlow() {
        return MyStringUtil.eq("2", ConstantUtils.BFHF_TYPE);
    }

    /**
     * 拜访地图查今天的拜访；打卡地图为本地保存的今天的流动打卡
     */
    private void queryData() {
        if (!isFlow()) {
            // Visit mode hands the query to the presenter with today's date; nothing below runs
            // for it.
            getP().queryVisit(context, MyTimeUtils.getToday(), null);
            return;
        }
        List<CustomerVisitBean> list = new ArrayList<>();
        //今天的流动打卡：一页一页查，直到不满一页
        SearchResult today = new SearchResult();
        today.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(), MyTimeUtils.getToday(), TimeTypeEnum.TODAY));
        List<DFlowBean> flows = new ArrayList<>();
        // Asks for the next page only while every page so far was full: page 1 runs at size 0, and
        // page n+1 runs only if size equals n * PAGE_SIZE. A full page followed by 3 rows gives
        // PAGE_SIZE + 3, which is not 2 * PAGE_SIZE, so the loop stops after two reads. If the
        // last page is exactly full, one more read returns nothing and ends it.
        for (int pageNo = 1; flows.size() == (pageNo - 1) * FlowQueryActivity.PAGE_SIZE; pageNo++) {
            flows.addAll(FlowQueryActivity.queryLocal(WaterMaskEnum.FLOW, pageNo, today));
        }
        for (DFlowBean flow : flows) {
            CustomerVisitBean bean = new CustomerVisitBean();
            // The row title falls back to the remark when the check-in has no customer name.
            bean.setKhNm(MyStringUtil.isNotEmpty(flow.getCustomerName()) ? flow.getCustomerName() : flow.getRemark());
            bean.setQddate(flow.getCreateTime());
            bean.setAddress(flow.getAddress());
            bean.setLatitude(flow.getLatitude());
            bean.setLongitude(flow.getLongitude());
            list.add(bean);
        }
        // Uses the same method as the listener callback, so the refresh indicator is finished on
        // this path too.
        onVisitList(list);
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        // Finished before the list is checked, so the indicator stops even for a null result.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
        // Removes every overlay from the previous load so markers do not pile up across refreshes.
        mMapView.getMap().clear();
        LatLng last = null;
        if (list != null) {
            for (CustomerVisitBean bean : list) {
                LatLng latLng = PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getKhNm());
                // addText can return null, and then the previous point is kept; last ends as the
                // final non-null point, or null for an empty or null list.
                last = latLng != null ? latLng : last;
            }
        }
        PVisitMap.moveTo(mMapView.getMap(), last);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume, pause and destroy calls.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own destroy.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
