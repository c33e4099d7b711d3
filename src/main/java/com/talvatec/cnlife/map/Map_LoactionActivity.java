package com.talvatec.cnlife.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

/**
 * 显示一个位置：location 地址，latitude、longitude 经纬度（这里没有地图，显示地址和经纬度）
 */
public class Map_LoactionActivity extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_map_location);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("位置");
		((TextView) findViewById(R.id.tv_location)).setText(getIntent().getStringExtra("location"));
		((TextView) findViewById(R.id.tv_latlng)).setText("经度：" + getIntent().getStringExtra("longitude")
				+ "  纬度：" + getIntent().getStringExtra("latitude"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
