/*
 * Shows one destination, given as latitude, longitude and address extras, as a text marker on the
 * map. The header button hands it to any installed app that handles geo URIs. The title and the
 * marker both use the address.
 */
package com.torlelio.view.location.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.baidu.mapapi.map.MapView;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.map.parsent.PVisitMap;

/**
 * DESC：导航：地图上标出目的地；右上角交给手机上的地图应用导航
 */
public class LocationNavActivity extends XActivity {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    /**
     * Looked up in initData instead of being bound, and released in onDestroy.
     */
    MapView mMapView;

    private String latitude;
    private String longitude;
    private String address;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_location_nav;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(MyStringUtil.show(address));
        mTvHeadRight.setText("导航");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav();
            }
        });
        PVisitMap.moveTo(mMapView.getMap(), PVisitMap.addText(mMapView.getMap(), latitude, longitude, address));
    }

    //交给地图应用（geo:纬度,经度）
    private void nav() {
        // Coordinates are strings from the intent; if either is missing, this stops with a toast.
        if (MyStringUtil.isEmpty(latitude) || MyStringUtil.isEmpty(longitude)) {
            ToastUtils.showCustomToast("没有位置信息");
            return;
        }
        // Builds geo:lat,lon?q=label with the label percent-encoded, e.g. lat 31.2, lon 121.5 and
        // address A B give geo:31.2,121.5?q=A%20B.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(MyStringUtil.show(address))));
        // Checks for a handler first, so a device without a map app gets a toast instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showCustomToast("没有可以导航的地图应用");
        }
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
