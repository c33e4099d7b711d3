/*
 * Lets the user pick a point on a map and returns it to the caller with province, city, district,
 * geocoded address and a user-edited label. Coordinates arrive as string extras. A map tap
 * replaces them, redraws the marker and reverse-geocodes. Choosing a nearby place from the list
 * the geocode fills also replaces them. The geocode callback is the only place that updates
 * province, city and area, and doOk sends whatever the fields hold when the user confirms. With
 * canEdit false, the map ignores taps and the confirm text is hidden.
 */
package com.torlelio.view.location.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.location.adapter.PoiAdapter;
import com.torlelio.view.map.parsent.PVisitMap;

/**
 * DESC：地图标注：点地图或附近的地点选位置，可改详细地址；右上角确定后把经纬度，省市区，地址返回
 */
public class LocationMarkActivity extends XActivity {

    /**
     * Exposed for callers that start this screen; this class never reads it.
     */
    public static final int REQUEST_CODE = 205;

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_show_tip)
    View mTvShowTip;
    @BindView(R.id.view_poi)
    View mViewPoi;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.bmapView)
    MapView mMapView;

    PoiAdapter mAdapter;
    GeoCoder mGeoCoder;
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String area;
    private String address;
    private boolean canEdit;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_location_mark;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        address = intent.getStringExtra("address");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        area = intent.getStringExtra("area");
        // A missing extra means the screen is editable.
        canEdit = intent.getBooleanExtra("canEdit", true);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("地图标注");
        mTvHeadRight.setText("确定");
        mTvHeadRight.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // The edit field starts with the caller's address and later holds the chosen place's name;
        // its text is returned separately as mark_address.
        mEtCity.setText(city);
        mEtAddress.setText(address);
        mTvAddress.setText(address);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOk();
            }
        });
        mAdapter = new PoiAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a place moves the coordinates only when the place has a location.
                // Province, city and area keep their values from the last reverse geocode, and the
                // map marker is not redrawn.
                PoiInfo poi = (PoiInfo) adapter.getData().get(position);
                if (poi.location != null) {
                    latitude = String.valueOf(poi.location.latitude);
                    longitude = String.valueOf(poi.location.longitude);
                }
                address = poi.address;
                mTvAddress.setText(address);
                // The name goes into the editable field, while the full address stays in address.
                mEtAddress.setText(poi.name);
            }
        });
        // Only pull-to-refresh is used; each pull repeats the reverse geocode for the current
        // point.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reverseGeoCode();
            }
        });
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Ends the refresh first so the spinner stops even when the result is null.
                mRefreshLayout.finishRefresh();
                if (result == null) {
                    return;
                }
                // Without address detail, province, city and area keep their earlier values, but
                // the address is still replaced.
                if (result.getAddressDetail() != null) {
                    province = result.getAddressDetail().province;
                    city = result.getAddressDetail().city;
                    area = result.getAddressDetail().district;
                    mEtCity.setText(city);
                }
                address = result.getAddress();
                mTvAddress.setText(address);
                mViewPoi.setVisibility(View.VISIBLE);
                // Replaces, rather than appends to, the nearby places with this point's list.
                mAdapter.setNewData(result.getPoiList());
            }
        });
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Read-only mode ignores taps, so the point stays where the caller put it.
                if (!canEdit) {
                    return;
                }
                latitude = String.valueOf(point.latitude);
                longitude = String.valueOf(point.longitude);
                showPoint();
                reverseGeoCode();
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
        // The caller's point is drawn and geocoded once on open; when coordinates are missing,
        // reverseGeoCode shows the tip instead.
        showPoint();
        reverseGeoCode();
    }

    /**
     * Clears every overlay first so only one marker is shown, then centers the map on the new text
     * marker.
     */
    private void showPoint() {
        mMapView.getMap().clear();
        PVisitMap.moveTo(mMapView.getMap(), PVisitMap.addText(mMapView.getMap(), latitude, longitude, "●"));
    }

    //经纬度查地址和附近的地点
    private void reverseGeoCode() {
        // With no point yet, this shows the hint and ends any pending refresh, since no geocode
        // callback will arrive to end it.
        if (MyStringUtil.isEmpty(latitude) || MyStringUtil.isEmpty(longitude)) {
            mTvShowTip.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            return;
        }
        mTvShowTip.setVisibility(View.GONE);
        // The strings must parse as doubles. Values set from taps or places always do, while a
        // non-numeric extra would throw here.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
    }

    /**
     * Refuses to close without coordinates; province, city, area and address may still be null if
     * no geocode result has arrived.
     */
    private void doOk() {
        if (MyStringUtil.isEmpty(latitude) || MyStringUtil.isEmpty(longitude)) {
            ToastUtils.showCustomToast("请在地图上选择位置");
            return;
        }
        Intent data = new Intent();
        data.putExtra("latitude", latitude);
        data.putExtra("longitude", longitude);
        data.putExtra("province", province);
        data.putExtra("city", city);
        data.putExtra("area", area);
        data.putExtra("address", address);
        // mark_address is the user's edited text, distinct from the geocoded address above.
        data.putExtra("mark_address", mEtAddress.getText().toString().trim());
        setResult(RESULT_OK, data);
        ActivityManager.getInstance().closeActivity(context);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder and the map view before the activity's own teardown.
        mGeoCoder.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
