/*
 * Draws up to three labelled points from a MapLocationIntent (read from the "mapLocationIntent"
 * extra) on a Baidu map, centres the map on the point that matches the intent's AddressTypeEnum,
 * and shows that point's address as the title. initData sets up the header, wires the back and
 * refresh buttons, and draws once. showPoints clears the map before every redraw, so refresh
 * repeats the same drawing. The map view is released in onDestroy.
 */
package com.torlelio.view.location.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AddressTypeEnum;
import com.torlelio.intent.model.MapLocationIntent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.map.parsent.PVisitMap;

/**
 * DESC：地图上的地址：拜访记录的客户地址，签到地址，签退地址；先移到点开的那一个
 */
public class MapLocationActivity extends XActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;

    /**
     * Read once in initData; when the extra is missing it stays null and showPoints leaves the map
     * empty.
     */
    MapLocationIntent mIntent;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_map_location;
    }

    @Override
    public XPresent newP() {
        // No presenter: the activity does its own drawing.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIntent = (MapLocationIntent) getIntent().getSerializableExtra("mapLocationIntent");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("位置");
        // The right header action is not used on this screen.
        mViewRight.setVisibility(View.GONE);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoints();
            }
        });
        // First draw; the refresh button later repeats the same call.
        showPoints();
    }

    private void showPoints() {
        // Cleared before the null check, so a redraw never stacks markers on the old ones and a
        // missing intent still leaves an empty map.
        mMapView.getMap().clear();
        if (mIntent == null) {
            return;
        }
        // The lines below treat each returned LatLng as possibly null, so a point that addText did
        // not place is skipped when choosing the centre.
        LatLng l1 = PVisitMap.addText(mMapView.getMap(), mIntent.getLatitude1(), mIntent.getLongitude1(), mIntent.getLabel1());
        LatLng l2 = PVisitMap.addText(mMapView.getMap(), mIntent.getLatitude2(), mIntent.getLongitude2(), mIntent.getLabel2());
        LatLng l3 = PVisitMap.addText(mMapView.getMap(), mIntent.getLatitude3(), mIntent.getLongitude3(), mIntent.getLabel3());
        AddressTypeEnum type = mIntent.getAddressTypeEnum();
        // SIGN_IN picks point 2, SIGN_OUT point 3, and any other type, including null, picks point
        // 1.
        LatLng center = AddressTypeEnum.SIGN_IN == type ? l2 : AddressTypeEnum.SIGN_OUT == type ? l3 : l1;
        // If the chosen point is null, the first non-null of l1, l2, l3 is used instead; e.g.
        // SIGN_OUT with l3 null and l1 set moves to l1. If all three are null, moveTo is passed
        // null.
        PVisitMap.moveTo(mMapView.getMap(), center != null ? center : l1 != null ? l1 : l2 != null ? l2 : l3);
        // Replaces the "位置" title with the address of the chosen type, whether or not that point
        // could be drawn.
        mTvHeadTitle.setText(AddressTypeEnum.SIGN_IN == type ? mIntent.getAddress2() : AddressTypeEnum.SIGN_OUT == type ? mIntent.getAddress3() : mIntent.getAddress1());
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
