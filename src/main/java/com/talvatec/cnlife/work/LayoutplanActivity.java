/*
 * Puts points passed in the launching Intent on a Baidu map. onCreate parses four parallel string
 * arrays into lists, initUI zooms and centres the map and adds a status-coloured marker plus a
 * text label for each point, and MarkerListener maps a tapped marker back to its list index to
 * show that point's decoded address. The lists are read by the same index everywhere, so their
 * order and lengths must match. MapView lifecycle calls are forwarded from the activity, and the
 * icon bitmaps are recycled on destroy.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 分布图
 */
public class LayoutplanActivity extends BaseNoTitleActivity {

	// 地图相关属性
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Mode read from the "LayoutplanActivity" extra; only mode 1 fills the point lists.
	 */
	private int type;
	
	// 定位图标描述 （根据不同类型的Marker设置的不同的图标，想显示不同的图标就传不同的BitmapDescriptor）
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.qwbblue);
	BitmapDescriptor bdB = BitmapDescriptorFactory
			.fromResource(R.drawable.qwbred);
	BitmapDescriptor bdC = BitmapDescriptorFactory
			.fromResource(R.drawable.qwbgray);
	/**
	 * Parallel lists: index i of each describes the same point, which initUI and onMarkerClick
	 * both rely on.
	 */
	private List<LatLng> list_latlng = new ArrayList<LatLng>();
	private List<String> list_name = new ArrayList<String>();
	private List<String> list_address = new ArrayList<String>();
	private List<String> list_zt = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layoutplan);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setOnMarkerClickListener(new MarkerListener());
		mBaiduMap.setOnMapClickListener(new MapListener());

		Intent intent = getIntent();
		if (intent != null) {
			// With no extra the default 1 still takes the array-parsing path.
			type = intent.getIntExtra("LayoutplanActivity", 1);
			if (type == 1) {
				// 列表传递来的数据
				String[] latlng = intent.getStringArrayExtra("latlng");
				String[] name = intent.getStringArrayExtra("name");
				String[] address = intent.getStringArrayExtra("address");
				String[] zt = intent.getStringArrayExtra("zt");
				// 经纬度，格式为 "[经度,纬度]"
				for (int i = 0; i < latlng.length; i++) {
					// Drops the first and last characters, so "[116.40,39.91]" becomes
					// "116.40,39.91"; ss[0] is longitude and ss[1] latitude, giving LatLng(39.91,
					// 116.40) because LatLng takes latitude first.
					String subfix = latlng[i].substring(1, latlng[i].length() - 1);
					String[] ss = subfix.split(",");
					list_latlng.add(new LatLng(Double.valueOf(ss[1]), Double
							.valueOf(ss[0])));
					// Logs the whole list after each addition, not just the new entry.
					Log.e("list_latlng======", "" +list_latlng.toString());
				}
				// 名称
				for (int i = 0; i < name.length; i++) {
					list_name.add(name[i]);
					Log.e("list_name======", "" +list_name.toString());
				}
				// 地址
				for (int i = 0; i < address.length; i++) {
					list_address.add(address[i]);
					Log.e("list_address======", "" +list_address.toString());
				}
				// 状态
				for (int i = 0; i < zt.length; i++) {
					list_zt.add(zt[i]);
					Log.e("list_zt======", "" +list_zt.toString());
				}
			}
		}

		initUI();
	}

	private void initUI() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		tv_headTitle.setText("分布图");
		tv_headRight.setVisibility(View.GONE);

		// 地图位置缩放大小等初始化设置
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		// The zoom is set before the centre animation so the first point is shown at level 14;
		// with no points the map keeps its default centre.
		mBaiduMap.setMapStatus(msu);
		if (!list_latlng.isEmpty()) {
			LatLng p1 = list_latlng.get(0);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(p1);
			mBaiduMap.animateMapStatus(u);
		}

		for (int i = 0; i < list_latlng.size(); i++) {
			LatLng latLng = list_latlng.get(i);// 地址经纬度
			// list_name and list_zt are indexed by the coordinate count, so each must be at least
			// as long as list_latlng.
			String name = list_name.get(i);// 名称
			String zt = list_zt.get(i); // 状态
			
			// A point gets overlays only when MyUtils.isEmptyString rejects neither its coordinate
			// text nor its name.
			if (!MyUtils.isEmptyString(latLng.toString()) &&
					!MyUtils.isEmptyString(name))
				initOvlay_2(latLng, zt, name);
		}
	}
	
	/**
	 * 图标覆盖物2： 多个图标经纬度不同
	 */
	private void initOvlay_2(LatLng latlng, String type, String title) {
		MarkerOptions oo = null;
		// Switching on a null String throws NullPointerException, so every status must be
		// non-null; statuses other than the four cases leave oo null.
		switch (type) {
		// "下班" and "异常" share the gray icon, "运动" uses blue, "静止" uses red.
		case "下班":
			//灰色图标
			oo = new MarkerOptions().position(latlng).icon(bdC).zIndex(9)
					.draggable(true);
			break;  
		case "异常":
			//灰色图标
			oo = new MarkerOptions().position(latlng).icon(bdC).zIndex(9)
					.draggable(true);
			break;
		case "运动":
			//蓝色图标
			oo = new MarkerOptions().position(latlng).icon(bdA).zIndex(9)
					.draggable(true);
			break;
		case "静止":
			//红色图标
			oo = new MarkerOptions().position(latlng).icon(bdB).zIndex(9)
					.draggable(true);
			break;
		default:
			break;
		}
		// 文字覆盖物
		OverlayOptions ooText = new TextOptions().bgColor(Color.BLACK)
				.fontSize(20).fontColor(Color.WHITE).text(title).rotate(0)
				.position(latlng);
		mBaiduMap.addOverlay(oo);
		mBaiduMap.addOverlay(ooText);
	}

	@Override
	public void onClick(View v) {
		// Only the back image is handled; the right header button is hidden in initUI.
		switch (v.getId()) {
		case R.id.img_head_back: // 返回
			this.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mMapView.onDestroy();
		// Nulled after onDestroy so the view is not reused.
		mMapView = null;

		// 回收 bitmap 资源
		bdA.recycle();
		bdB.recycle();
		bdC.recycle();

		super.onDestroy();
	}
	
	/**
	 * 此接口监听地图事件回调
	 */
	private final class MapListener implements BaiduMap.OnMapClickListener {
		@Override
		public boolean onMapPoiClick(MapPoi arg0) {
			// Returning false leaves map POI taps unhandled.
			return false;
		}

		@Override
		public void onMapClick(LatLng arg0) {
			// Tapping empty map closes any info window opened by MarkerListener.
			mBaiduMap.hideInfoWindow();
		}
	}
	
	/**
	 * 此接口监听覆盖点击回调
	 */
	private final class MarkerListener implements BaiduMap.OnMarkerClickListener {
		@Override
		public boolean onMarkerClick(Marker marker) {
			// Finds the marker's index by exact LatLng equality; with duplicate positions the
			// first match wins because of the break.
			for (int i = 0; i < list_latlng.size(); i++) {
				final LatLng latLng = list_latlng.get(i);
				LatLng ll = marker.getPosition();
				if (!ll.equals(latLng))
					continue;
				View view = LayoutplanActivity.this.getLayoutInflater().inflate(
						R.layout.pop_map, null);
				TextView lat = (TextView) view.findViewById(R.id.lat);
				// Addresses are URL-decoded as UTF-8; a null address leaves the layout's default
				// text.
				if (list_address.get(i) != null) {
					try {
						lat.setText(""
								+ URLDecoder.decode(list_address.get(i),
										"UTF-8"));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
				// The window is anchored at the matched point with no vertical offset.
				InfoWindow infoWindow = new InfoWindow(view, latLng, 0);
				mBaiduMap.showInfoWindow(infoWindow);
				// Tapping the popup toasts that point's latitude and longitude.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(LayoutplanActivity.this,
								"latitude:" + latLng.latitude + "----" + "longitude"
										+ latLng.longitude, Toast.LENGTH_SHORT)
								.show();
					}
				});
				break;
			}
			// Returns true even when no position matched, so the tap is always consumed.
			return true;
		}
	}
}
