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
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.adapter.CustomerVisitAdapter;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.view.map.parsent.PVisitMap;

import java.util.List;

/**
 * DESC：拜访地图（应用菜单 bfdt_new，dkdt_new）：今天的拜访在地图上的位置和列表；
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
        mTvHeadTitle.setText("拜访地图");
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
                PVisitMap.moveTo(mMapView.getMap(), PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getKhNm()));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getP().queryVisit(context, MyTimeUtils.getToday(), null);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        getP().queryVisit(context, MyTimeUtils.getToday(), null);
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
        mMapView.getMap().clear();
        LatLng last = null;
        if (list != null) {
            for (CustomerVisitBean bean : list) {
                LatLng latLng = PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), bean.getKhNm());
                last = latLng != null ? latLng : last;
            }
        }
        PVisitMap.moveTo(mMapView.getMap(), last);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
