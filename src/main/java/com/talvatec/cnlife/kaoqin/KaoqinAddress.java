/*
 * Shows and edits one attendance location: the map-picked coordinates and address, plus a valid
 * check-in radius chosen from a bottom popup wheel. Starting values come from the launching
 * intent, and a map activity started for a result replaces the location. A popup wheel replaces
 * the radius. All of these write the same fields, which the header's confirm button packs into the
 * result intent before finishing.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.WheelView;
import com.talvatec.cnlife.map.Map_MyLocationActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class KaoqinAddress extends BaseNoTitleActivity{

	/**
	 * Rebuilt on every radius-button tap by initPopup, so this always points at the most recently
	 * shown popup.
	 */
	private PopupWindow popWin;
	private TextView tv_name;
	private TextView tv_fanwei,tv_address;
	private String mItem;
	/**
	 * Kept as strings exactly as received from intents; never parsed as numbers here.
	 */
	private String address_latitude,address_longitude,address_address;
	private int requestCode_address=100;
	/**
	 * The default applies only when there is no launching intent, since getStringExtra returns
	 * null for a missing extra and overwrites it.
	 */
	private String address_youxiaofanwei="300米";
	/**
	 * Fixed radius choices shown in the wheel; their order gives the wheel indexes, e.g. "500米" is
	 * index 2.
	 */
	private List<String> youxiaoList=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoqin_address);
		Intent intent=getIntent();
		if(intent!=null){
			address_latitude=intent.getStringExtra("address_latitude");
			address_longitude=intent.getStringExtra("address_longitude");
			address_address=intent.getStringExtra("address_address");
			address_youxiaofanwei=intent.getStringExtra("address_youxiaofanwei");
		}
		
		youxiaoList.add("200米");
		youxiaoList.add("300米");
		youxiaoList.add("500米");
		youxiaoList.add("800米");
		youxiaoList.add("1000米");
		
		initUI();
	}
	private void initUI() {
		initHead();
		findViewById(R.id.ll_add_address).setOnClickListener(this);
		findViewById(R.id.iv_youxiaohanwei).setOnClickListener(this);
		tv_fanwei=(TextView) findViewById(R.id.tv_fanwei);
		tv_address=(TextView) findViewById(R.id.tv_address);
		
		// Labels are filled only for non-empty values, so the layout's own text stays when nothing
		// was passed in.
		if(!MyUtils.isEmptyString(address_address)){
			tv_address.setText(address_address);
		}
		if(!MyUtils.isEmptyString(address_youxiaofanwei)){
			tv_fanwei.setText("有效范围"+address_youxiaofanwei);
		}
	}
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		
		TextView tv_headTitle=(TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight=(TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right=(ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("考勤位置");
		tv_headRight.setText("确定");
		tv_headRight.setVisibility(View.VISIBLE);
		img_head_right.setVisibility(View.GONE);
	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			break;
		case R.id.tv_head_right:
			queding();
			break;
		case R.id.iv_youxiaohanwei:
			initPopup();
			// The popup is anchored to the bottom of the root layout and the window behind is
			// dimmed to half opacity; poponDismissListener restores it.
			popWin.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
			backgroundAlpha(0.5f);
			tv_name.setText("选择有效范围");
			break;
		case R.id.ll_add_address:
			Intent intent1= new Intent(this, Map_MyLocationActivity.class);
			startActivityForResult(intent1, requestCode_address);
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent (e.g. the map page closed with back) leaves the current location
		// untouched; the result code itself is not checked.
		if(data==null){
			return;
		}
		if(requestCode==requestCode_address){//地图选点页面回传数据
			// Latitude, longitude and address are replaced together so the three stay from the
			// same map pick.
			address_latitude=data.getStringExtra("latitude");
			address_longitude=data.getStringExtra("longitude");
			address_address=data.getStringExtra("address");
			
			tv_address.setText(address_address);
		}
	}

	/**
	 * popowindow显示
	 */
	private void initPopup() {
		int height;
		WindowManager wm = getWindowManager();
		// The popup takes half the screen height, e.g. a 1920-pixel display gives a 960-pixel
		// popup.
		height = wm.getDefaultDisplay().getHeight();
		View contentView = getLayoutInflater().inflate(R.layout.popwin_kaoqin_gaojishezhi, null);
		popWin = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, height/2, true);
		popWin.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWin.setBackgroundDrawable(new BitmapDrawable());
		popWin.setOnDismissListener(new poponDismissListener());
		contentView.findViewById(R.id.tv_quxiao).setOnClickListener(this);
		contentView.findViewById(R.id.tv_queding).setOnClickListener(this);
		tv_name=(TextView) contentView.findViewById(R.id.tv_name);
		WheelView wv = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
		wv.setOffset(2);
		wv.setItems(youxiaoList);
		// Preselects the wheel row whose text equals the current radius; if none matches, e.g. for
		// a null radius, no selection is set.
		for(int i=0;i<youxiaoList.size();i++){
			if(youxiaoList.get(i).equals(address_youxiaofanwei)){
				wv.setSeletion(i);
				break;
			}
		}
		
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// Holds the last wheel selection until confirm copies it into the radius field and
				// label.
				mItem=item;
			}
		});
		contentView.findViewById(R.id.tv_quxiao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWin.dismiss();
			}
		});
		contentView.findViewById(R.id.tv_queding).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				address_youxiaofanwei=mItem;
				tv_fanwei.setText("有效范围"+mItem);
				popWin.dismiss();
			}
		});
	}
	class poponDismissListener implements OnDismissListener{
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	/**
	 * Changes the alpha of the whole activity window, so it affects every view on screen, not only
	 * one layout.
	 */
	public void backgroundAlpha(float bgAlpha) {
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	/**
	 * 确定
	 */
	private void queding() {
		Intent data = new Intent();
		// Extras are added only when latitude and address are both non-empty; otherwise an empty
		// intent is returned and the caller receives no location keys.
		if (!MyUtils.isEmptyString(address_latitude)&&!MyUtils.isEmptyString(address_address)) {
			data.putExtra("address_latitude", address_latitude);
			data.putExtra("address_longitude", address_longitude);
			data.putExtra("address_address", address_address);
			data.putExtra("address_youxiaofanwei", address_youxiaofanwei);
		}
		// Result code 0 is sent whether or not extras were added, so callers must check the extras
		// themselves.
		setResult(0, data);
	    finish();
	}
}
