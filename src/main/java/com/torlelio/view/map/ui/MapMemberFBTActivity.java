/*
 * Shows today's visits of all members, with one label per member. initData asks PVisitMap for
 * today's visits with no member filter. onVisitList stores the rows in mList, and showMember
 * redraws from mList, so toggling customer names needs no new request. The member button flips
 * showCustomer and redraws, and the up and down buttons change the zoom by one level.
 */
package com.torlelio.view.map.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.view.map.parsent.PVisitMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * DESC：成员分布：每个业务员今天最后一次拜访的位置；放大，缩小，显示或隐藏客户名称
 */
public class MapMemberFBTActivity extends XActivity<PVisitMap> implements PVisitMap.OnVisitListener {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    /**
     * This field is not bound by ButterKnife; initData looks it up, so it is null until initData
     * runs.
     */
    MapView mMapView;

    private List<CustomerVisitBean> mList;
    private boolean showCustomer;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_map_member_fbt;
    }

    @Override
    public PVisitMap newP() {
        return new PVisitMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("成员分布");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        getP().queryVisit(context, MyTimeUtils.getToday(), null);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_member://业务员名称或加上客户名称
                // Each press flips between member names only and member plus customer name, then
                // redraws from the stored list.
                showCustomer = !showCustomer;
                showMember();
                break;
            case R.id.btn_up:
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomBy(1));
                break;
            case R.id.btn_down:
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomBy(-1));
                break;
            // Any other view only flips its own selected state; nothing on the map changes here.
            default://卫星图，路况图：只切换勾选
                v.setSelected(!v.isSelected());
                break;
        }
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        mList = list;
        showMember();
    }

    //每个业务员只标出最后一条
    private void showMember() {
        // The map is cleared before the null check, so a redraw with no data leaves an empty map.
        mMapView.getMap().clear();
        if (mList == null) {
            return;
        }
        // The map is keyed by member name, so a later row for the same name replaces the earlier
        // one and each member keeps its last row in list order. LinkedHashMap keeps the order in
        // which names first appeared: rows A1, B1, A2 give A→A2 and B→B1, drawn A first, then B.
        Map<String, CustomerVisitBean> last = new LinkedHashMap<>();
        for (CustomerVisitBean bean : mList) {
            last.put(MyStringUtil.show(bean.getMemberNm()), bean);
        }
        LatLng latLng = null;
        for (Map.Entry<String, CustomerVisitBean> e : last.entrySet()) {
            CustomerVisitBean bean = e.getValue();
            String text = showCustomer ? e.getKey() + "：" + MyStringUtil.show(bean.getKhNm()) : e.getKey();
            LatLng l = PVisitMap.addText(mMapView.getMap(), bean.getLatitude(), bean.getLongitude(), text);
            // Keeps the last point that had coordinates, so the camera ends on the last member
            // drawn; a member without coordinates does not reset it.
            latLng = l != null ? l : latLng;
        }
        PVisitMap.moveTo(mMapView.getMap(), latLng);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed along with the activity so the map releases its resources.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
