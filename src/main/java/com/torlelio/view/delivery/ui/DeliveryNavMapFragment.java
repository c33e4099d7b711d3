/*
 * Centers a map on one point of a list at a time, with the up and down buttons stepping to the
 * previous or next point. setPoints copies the points in and mIndex remembers the one shown.
 * showPoint alone moves the map and sets which buttons are enabled, and the MapView is given the
 * fragment's resume, pause and destroy.
 */
package com.torlelio.view.delivery.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import com.baidu.mapapi.map.MapView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送导航-地图：按路线顺序逐个定位客户（上一个、下一个）
 */
public class DeliveryNavMapFragment extends XFragment {

    @BindView(R.id.btn_up)
    Button btn_up;
    @BindView(R.id.btn_down)
    Button btn_down;
    @BindView(R.id.bmapView1)
    MapView mMapView;

    private final List<LatLng> mPoints = new ArrayList<>();
    private int mIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_delivery_nav_map;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoint(mIndex - 1);
            }
        });
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoint(mIndex + 1);
            }
        });
        showPoint(0);
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        mPoints.addAll(points);
        // Before the views are bound mMapView is null, and initData shows the first point later.
        if (mMapView != null) {
            showPoint(0);
        }
    }

    private void showPoint(int index) {
        // An index out of range is ignored, so a button at either end, or an empty list, changes
        // nothing.
        if (index < 0 || index >= mPoints.size()) {
            return;
        }
        mIndex = index;
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(mPoints.get(index)));
        // With three points at index 2, up is enabled (2 > 0) and down is disabled (2 < 2 fails).
        btn_up.setEnabled(index > 0);
        btn_down.setEnabled(index < mPoints.size() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
