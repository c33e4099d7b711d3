/*
 * Lets the user pick a place on a Baidu map and returns its coordinates and address to the caller.
 * About 500 ms after setup a location client starts, and the first fix centres the map on the
 * device. Every time a map move finishes, the map's centre is reverse-geocoded, and the result
 * fills currentLocation, currentAddress and the province, city and area fields and updates the
 * label. Any move clears currentLocation, so the "发送" button puts the fields into the result
 * Intent only once the geocode for the current centre has come back.
 */
package com.talvatec.cnlife.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.ui.ChatActivity;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

public class Map_MyLocationActivity extends BaseNoTitleActivity {

	private TextView tv_position;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LocationClient mLocClient;
	/**
	 * Stays true until the first location fix; only that fix recentres the map, so later fixes
	 * never pull the view away from where the user has panned.
	 */
	private boolean isFirst = true;
	private GeoCoder mSearch;
	/**
	 * Null until a reverse geocode succeeds and again during every map move; the send button
	 * checks it.
	 */
	private LatLng currentLocation;
	private String currentAddress;
	/**
	 * Filled from the geocode's address detail; area takes the district value.
	 */
	private String province, city, area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_my_position);
		initUI();
	}

	private void initUI() {
		findViewById(R.id.comm_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map_MyLocationActivity.this.finish();
					}
				});
		((TextView) findViewById(R.id.comm_title)).setText("我的位置");
		TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
		tv_top_right.setText("发送");
		tv_top_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refuse to return a point while the centre is still being geocoded, and show a
				// toast instead.
				if (Map_MyLocationActivity.this.currentLocation != null) {
					Intent intent = new Intent(
							Map_MyLocationActivity.this,
							ChatActivity.class);
					// Latitude and longitude are passed as strings, so the receiver has to parse
					// them.
					intent.putExtra("latitude", String.valueOf(currentLocation.latitude));
					intent.putExtra("longitude", String.valueOf(currentLocation.longitude));
					intent.putExtra("address", currentAddress);
					intent.putExtra("province", province);
					intent.putExtra("city", city);
					intent.putExtra("area", area);
					setResult(RESULT_CANCELED, intent);
					Map_MyLocationActivity.this.finish();
				} else {
					ToastUtils.showCustomToast("定位中请稍候操作");
				}
			}
		});

		tv_position = (TextView) findViewById(R.id.tv_position);
		initMap();
	}

	/**
	 * The geocoder and its listener are created first because the map's move-finish callback calls
	 * mSearch.
	 */
	private void initMap() {
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetGeoCodeResult(GeoCodeResult arg0) {

			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Replies without address detail are ignored, which leaves currentLocation null
				// and the label at "定位中..." until the next move.
				if (result == null || result.getAddressDetail() == null) {
					return;
				}
				// Stores the location the geocoder reports, not the pan target itself.
				currentLocation = result.getLocation();
				currentAddress = result.getAddress();
				province = result.getAddressDetail().province;
				city = result.getAddressDetail().city;
				area = result.getAddressDetail().district;
				tv_position.setText(currentAddress);
			}
		});
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
				// Clearing at the start of every move keeps send from returning the previous
				// centre's address.
				currentLocation = null;
				tv_position.setText("定位中...");
			}

			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// Geocode the map's current centre; the animation that follows the first fix also
				// ends here, so the first address comes from the device's position.
				LatLng target = mBaiduMap.getMapStatus().target;
				LatLng ptCenter = new LatLng(target.latitude,
						target.longitude);
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
						.location(ptCenter));
			}
		});

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(6);  // 设置地图缩放比例
		mBaiduMap.animateMapStatus(mapStatusUpdate);  // 地图更新

		// 开启定位图层 就是那个在当前位置上的蓝点
		mBaiduMap.setMyLocationEnabled(true);

		// The client starts after a 500 ms delay; if onDestroy has already set mMapView to null,
		// the runnable returns without creating it.
		mMapView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null) {
					return;
				}
				mLocClient = new LocationClient(Map_MyLocationActivity.this);
				mLocClient.registerLocationListener(new MyLocationListenner()); // 注册回调函数
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true); // 打开GPS
				option.setCoorType("bd09ll"); // 设置坐标类型

				mLocClient.setLocOption(option);
				mLocClient.start();
			}
		}, 500);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Stop location updates before destroying the map; setting mMapView to null makes late
	 * location callbacks and the delayed runnable return early.
	 */
	@Override
	protected void onDestroy() {
		// 关闭定位
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	// 定位回调函数
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive after onDestroy are dropped through the mMapView check.
			if (location == null || mMapView == null) {
				return;
			}
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()) //
					.direction(100) //
					.latitude(location.getLatitude()) //
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Only the first fix moves the camera; later fixes just update the location dot.
			if (isFirst) {
				isFirst = false;
				LatLng latLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
				mBaiduMap.animateMapStatus(u);
			}
		}

		// 瞄点
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Intentionally empty; every button here uses its own anonymous listener.
	 */
	@Override
	public void onClick(View arg0) {

	}
}
