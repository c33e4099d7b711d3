/*
 * Runs the "go out" check-in screen. The user types a work report and an optional remark, attaches
 * up to 6 pictures, and posts them with the current location. Location comes in two stages: a
 * location client is started half a second after launch, then each fix is reverse-geocoded, and
 * only a successful geocode sets currentLocation. Submitting and opening the map both need
 * currentLocation. Pictures live in the shared static list Constans.publish_pics. The grid, its
 * adapter, the upload and the exit paths all read or clear that list, so it persists across
 * screens until back, the title back button or a successful submit empties it.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.workergroup.PicFloderList_Activity;
import com.talvatec.qiweibao.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外出打卡
 */
public class CheckWaiChuActivity extends BaseNoTitleActivity implements
		OnClickListener, OnJsonResultListener {
	private TextView tv_showtime, mtv_showAdress;
	private EditText met_workinfo, met_editsecadress;
	private View iv_refresh, pb_refresh;
	private LocationClient mLocClient;
	private GeoCoder mSearch;
	private MyLocationListenner mLocListener;
	/**
	 * Null until a reverse geocode succeeds, and reset to null on each manual refresh, so a stale
	 * address can never be submitted while a new fix is pending.
	 */
	private ReverseGeoCodeResult currentLocation;
	private ImageLoader imageLoder;
	private DisplayImageOptions options;
	private MyAdapter adapter;
	private GridView gv_pic;
	/**
	 * In delete mode, tapping a picture cell removes it instead of opening the viewer;
	 * refreshAdapter forces this off whenever the list is empty.
	 */
	private boolean isDelModel;
	private InputMethodManager imm;
	private PopupWindow mPopupWindow;
	/**
	 * Target file of the latest camera capture; set before the camera starts and read back in
	 * onActivityResult for request code 104.
	 */
	private String paths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_wai_chu);
		imageLoder = ILUtil.getImageLoder();
		options = ILUtil.getOptionsSquere();
		imm = CloudLifeApplication.getImm();
		// The popup must exist before addPic can show it, so it is built before the grid listeners
		// are wired in initUI.
		creatPop();
		initUI();
	}

	/**
	 * 选择图片的弹出菜单
	 */
	private void creatPop() {
		View mPopView = getLayoutInflater().inflate(
				R.layout.sex_popupwindows, null);
		mPopView.findViewById(R.id.item_popupwindows_camera).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 照相获取图片
						Intent openCameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// A millisecond timestamp names each capture, so every shot gets a new
						// file under Constans.DIR_IMAGE. The camera writes to the URI passed as
						// EXTRA_OUTPUT, which is why the path is kept in a field rather than read
						// from the result.
						File fileFromc = new File(Constans.DIR_IMAGE, String.valueOf(System.currentTimeMillis()) + ".jpg");
						paths = fileFromc.getPath();
						Uri imageUri = Uri.fromFile(fileFromc);
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								imageUri);
						startActivityForResult(openCameraIntent,
								104);
						mPopupWindow.dismiss();
					}
				});
		mPopView.findViewById(R.id.item_popupwindows_Photo)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Constans.headUrl = "";
						Intent intent = new Intent(CheckWaiChuActivity.this,
								PicFloderList_Activity.class);
						// On return from request code 105 only the grid is refreshed and the
						// result Intent is not read, so any picture change must already be in
						// Constans.publish_pics.
						startActivityForResult(intent,
								105);
						mPopupWindow.dismiss();
					}
				});
		mPopView.findViewById(R.id.item_popupwindows_cancel)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});
		mPopupWindow = new PopupWindow(mPopView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
	}

	private void initUI() {
		EditTextCleanHintListener cleanHintListener = new EditTextCleanHintListener();
		((TextView) findViewById(R.id.comm_title)).setText("外出反馈");
		findViewById(R.id.comm_back).setOnClickListener(this);
		mtv_showAdress = (TextView) findViewById(R.id.ckin_tv_showloctinfo);
		mtv_showAdress.setOnClickListener(this);
		iv_refresh = findViewById(R.id.ckin_bnt_refadr);
		pb_refresh = findViewById(R.id.pb_refresh);
		iv_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新位置
				if (mLocClient == null) {
					return;
				}
				// Clearing the location blocks submit until the new geocode callback swaps the
				// progress bar back and sets a fresh result.
				currentLocation = null;
				iv_refresh.setVisibility(View.INVISIBLE);
				pb_refresh.setVisibility(View.VISIBLE);
				mtv_showAdress.setText("定位中...");
				mLocClient.requestLocation();
			}
		});
		met_workinfo = (EditText) findViewById(R.id.ckin_et_workinfo);
		met_workinfo.setOnFocusChangeListener(cleanHintListener);
		met_editsecadress = (EditText) findViewById(R.id.ckin_et_editsecadress);
		met_editsecadress.setOnFocusChangeListener(cleanHintListener);
		tv_showtime = (TextView) findViewById(R.id.ckin_tv_showtime);
		tv_showtime.setText(getSystemTime());
		met_workinfo.setOnClickListener(new OnClickListener() {
			private boolean hadChange;

			@Override
			public void onClick(View v) {
				// 编辑框监听用来刷新事件
				System.out.println("编辑框监听用来刷新事件");
				// Only the first tap on the report field refreshes the displayed time; hadChange
				// belongs to this one listener instance, so later taps keep that time.
				if (!hadChange) {
					hadChange = true;
					tv_showtime.setText(getSystemTime());
				}
			}
		});
		findViewById(R.id.ckin_bnt_startcheckin).setOnClickListener(this);
		gv_pic = (GridView) findViewById(R.id.gv_pic);
		gv_pic.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With n pictures, cells 0..n-1 are pictures, cell n adds and cell n+1 toggles
				// delete mode; with none there is a single add cell. For n = 3, position 3 adds, 4
				// toggles and 0–2 act on a picture.
				if (isDelModel) {//是删除模式
					if (Constans.publish_pics.size() > 0) {
						if (position == Constans.publish_pics.size()) {
							//点击添加图片
							addPic(view);
						} else if (position == Constans.publish_pics.size() + 1) {
							//点击完成
							isDelModel = false;
							refreshAdapter();
						} else {
							//删除图片
							Constans.publish_pics.remove(position);
							refreshAdapter();
						}
					}
				} else {//不是删除模式
					if (Constans.publish_pics.size() > 0) {//非删除模式且有图片
						if (Constans.publish_pics.size() == position) {
							addPic(view);
						} else if (Constans.publish_pics.size() + 1 == position) {
							isDelModel = true;
							refreshAdapter();
						} else {
							//查看图片
							String[] urls = new String[Constans.publish_pics.size()];
							for (int i = 0; i < Constans.publish_pics.size(); i++) {
								urls[i] = "file://" + Constans.publish_pics.get(i);
							}
							Intent intent = new Intent(CheckWaiChuActivity.this,
									ImagePagerActivity.class);
							intent.putExtra("image_urls", urls);
							intent.putExtra("image_index", position);
							startActivity(intent);
						}
					} else {//非删除模式并且没有图片
						addPic(view);
					}
				}
			}

		});
		// The first call creates and attaches the adapter; later calls only notify it.
		refreshAdapter();
		getLocation();

	}

	/**
	 * 获取当前位置
	 */
	private void getLocation() {
		/**
		 * 逆经纬度
		 */
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				iv_refresh.setVisibility(View.VISIBLE);
				pb_refresh.setVisibility(View.INVISIBLE);
				// On failure the refresh button returns but currentLocation stays null, so submit
				// keeps showing its location error.
				if (result == null || result.getLocation() == null) {
					mtv_showAdress.setText("定位失败");
					return;
				}
				currentLocation = result;
				mtv_showAdress.setText(result.getAddress());
			}
		});
		// Posted on the address view, so the client is built on the main thread 500 ms later.
		// Until then onDestroy and the refresh button skip it because mLocClient is still null.
		mtv_showAdress.postDelayed(new Runnable() {
			@Override
			public void run() {
				mLocClient = new LocationClient(CheckWaiChuActivity.this);
				mLocListener = new MyLocationListenner();
				mLocClient.registerLocationListener(mLocListener);
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(true);
				option.setCoorType("bd09ll");
				mLocClient.setLocOption(option);
				mLocClient.start();
			}
		}, 500);
	}

	/**
	 * 地图定位监听器
	 *
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix ends the attempt here. Otherwise the progress bar stays up until the
			// reverse-geocode callback in getLocation updates the address.
			if (location == null) {
				iv_refresh.setVisibility(View.VISIBLE);
				pb_refresh.setVisibility(View.INVISIBLE);
				mtv_showAdress.setText("定位失败");
			} else {
				LatLng ptCenter = new LatLng(location.getLatitude(),
						location.getLongitude());
				// 反Geo搜索
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 界面销毁时销毁地图定位服务
	 */
	@Override
	protected void onDestroy() {
		// 停止定位
		if (mLocClient != null) {
			// The listener is removed before the client stops, and the geocoder is destroyed
			// separately because it may exist even when the client was never created.
			mLocClient.unRegisterLocationListener(mLocListener);
			mLocClient.stop();
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 104) {// 照相获取图片
			// Only RESULT_OK (-1) with a known path adds the capture, so a cancelled camera adds
			// nothing.
			if (!TextUtils.isEmpty(paths) && resultCode == -1) {
				Constans.publish_pics.add(paths);
				refreshAdapter();
			}
		}
		if (requestCode == 105) {
			refreshAdapter();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 添加图片
	 * @param view
	 */
	private void addPic(View view) {
		// Caps the list at 6: with 6 pictures the add cell still shows, but tapping it only
		// toasts.
		if (Constans.publish_pics.size() >= 6) {
			ToastUtils.showCustomToast("最多只能添加6张图片");
			return;
		}
		Constans.pic_tag = 2;
		// Opening the chooser leaves delete mode and hides the keyboard first.
		isDelModel = false;
		refreshAdapter();
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Constans.current is refilled as a copy of the picture list each time the chooser opens.
		Constans.current.clear();
		if (Constans.publish_pics.size() > 0) {
			Constans.current.addAll(Constans.publish_pics);
		}
		mPopupWindow.showAtLocation(new TextView(CheckWaiChuActivity.this),
				Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 刷新图片适配器
	 */
	private void refreshAdapter() {
		// Without this reset, removing the last picture in delete mode would leave the flag set
		// with only the add cell showing.
		if (Constans.publish_pics.size() <= 0) {
			isDelModel = false;
		}
		if (adapter == null) {
			adapter = new MyAdapter();
			gv_pic.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取系统时间
	 * 
	 * @return
	 */
	private String getSystemTime() {
		Time t = new Time();
		t.format("HH-mm");
		// Only hour and minute are used, zero-padded; 9:05 becomes "09:05".
		t.setToNow(); // 取得系统时间。
		int hour = t.hour; // 0-23
		int minute = t.minute;
		return String.format("%02d:%02d", hour, minute);
	}

	/**
	 * 数据请求
	 * 
	 * @param jobContent
	 * @param remark
	 */
	private void beginCheckIn(String jobContent, String remark) {
		// Precondition: currentLocation is non-null, which onClick checks before calling.
		// Longitude and latitude are sent as decimal strings from the geocoded point, with the
		// geocoded address as "location".
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("jobContent", jobContent);
		creat.pS("longitude", String.valueOf(currentLocation.getLocation().longitude));
		creat.pS("latitude", String.valueOf(currentLocation.getLocation().latitude));
		creat.pS("location", currentLocation.getAddress());
		creat.pS("remark", remark);
		creat.pS("tp", "2");// 类别：外出
		// publishTp is "2" when pictures exist and "1" otherwise; files go under keys pic0 through
		// pic(n-1), e.g. pic0–pic2 for three pictures.
		int size = Constans.publish_pics.size();
		if (size > 0) {
			creat.pS("publishTp", "2");// 发表类型：图文
			for (int i = 0; i < size; i++) {
				File file = MyUtils.getImageFileFromPath(Constans.publish_pics.get(i));
				creat.pF("pic" + i, file);
			}
		} else {
			creat.pS("publishTp", "1");// 发表类型：文字
		}
		// The response comes back through returnJsonResult because this activity is passed as the
		// listener, with request type 1.
		creat.post("http://www.checkin-server.example:8081/cnlife/web/addCheckin", this, 1, this, true);
	}
	
	@Override
	public void onBackPressed() {
		// The picture lists are static, so they are cleared here; otherwise the next opening would
		// show the old pictures.
		Constans.current.clear();
		Constans.publish_pics.clear();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ckin_tv_showloctinfo:
			// Navigation needs a geocoded point; tapping before one exists does nothing.
			if (currentLocation == null) {
				return;
			}
			LatLng location = currentLocation.getLocation();
			Intent intent = new Intent(this, LocationNavActivity.class);
			intent.putExtra("latitude", String.valueOf(location.latitude));
			intent.putExtra("address", currentLocation.getAddress());
			intent.putExtra("longitude", String.valueOf(location.longitude));
			startActivity(intent);
			break;
		case R.id.ckin_bnt_startcheckin:
			// Both fields are trimmed. The report must be non-empty, while the remark may be empty
			// and is still sent.
			String workinfo = met_workinfo.getText().toString().trim();
			String secAdr = met_editsecadress.getText().toString().trim();
			if (TextUtils.isEmpty(workinfo)) {
				ToastUtils.showCustomToast("汇报内容为空");
				return;
			}
			if (currentLocation == null) {
				ToastUtils.showCustomToast("位置获取失败");
				return;
			}
			beginCheckIn(workinfo, secAdr);
			break;
		case R.id.comm_back:
			Constans.current.clear();
			Constans.publish_pics.clear();
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void returnJsonResult(String jsonString, int type) {
		// An empty response is ignored without a toast, leaving the form as it was.
		if (MyUtils.isEmptyString(jsonString)) {
			return;
		}
		JSONObject job;
		try {
			job = new JSONObject(jsonString);
			// On state 1 the server message is shown, the form and shared lists are cleared and
			// the screen closes. Any other state shows the message and keeps the form for another
			// try.
			if (job.getInt("state") == 1) {
				ToastUtils.showCustomToast(job.getString("msg"));
				met_workinfo.setText("");
				met_editsecadress.setText("");
				Constans.current.clear();
				Constans.publish_pics.clear();
				finish();
			} else {
				ToastUtils.showCustomToast(job.getString("msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing "state" or "msg" key ends here.
			ToastUtils.showCustomToast("提交失败");
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Must match the click mapping in initUI: n pictures give n + 2 cells, e.g. 2 pictures
			// give 4; an empty list gives 1.
			if (Constans.publish_pics.size() > 0) {
				return Constans.publish_pics.size() + 2;
			} else {
				return 1;
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh cell is inflated for every position, so the delete badge only needs setting
			// on picture cells; the add and toggle cells keep the layout's default.
			View view = getLayoutInflater().inflate(
					R.layout.simple_small_imageview, null);
			ImageView iv_simple = (ImageView) view.findViewById(R.id.iv_simple);
			ImageView iv_delpic = (ImageView) view.findViewById(R.id.iv_delpic);

			if (Constans.publish_pics.size() <= 0) {// 没有图片

				iv_simple.setImageDrawable((getResources()
						.getDrawable(R.drawable.ckin_addpic)));
			} else {// 有图片
				if (position == Constans.publish_pics.size()) {// 添加图片
					iv_simple.setImageDrawable((getResources()
							.getDrawable(R.drawable.ckin_addpic)));
				} else if (position == Constans.publish_pics.size() + 1) {// 删除按钮
					iv_simple.setImageDrawable((getResources()
							.getDrawable(R.drawable.delpic)));
				} else {// 图片
					if (isDelModel) {// 是删除模式
						iv_delpic.setVisibility(View.VISIBLE);
					} else {// 非删除模式
						iv_delpic.setVisibility(View.GONE);
					}
					String sourcePath = Constans.publish_pics.get(position);
					iv_simple.setTag(sourcePath);
					imageLoder.displayImage("file://" + sourcePath, iv_simple,
							options);
				}
			}
			return view;
		}

	}
}
