package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.work.model.TrackListBean;
import com.talvatec.qiweibao.R;

/**
 * 成员的当前位置：trackList 为成员最新的位置（这里没有地图，显示时间、地址和经纬度）
 */
public class LocationActivity extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_rizhi_detail);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("位置");
		TrackListBean.TrackList track = (TrackListBean.TrackList) getIntent().getSerializableExtra("trackList");
		if (track != null) {
			((TextView) findViewById(R.id.tv_member)).setText(track.getUserNm() + "  " + (track.getUserTel() == null ? "" : track.getUserTel()));
			((TextView) findViewById(R.id.tv_time)).setText(track.getTimes());
			((TextView) findViewById(R.id.tv_gzNr)).setText("地址：" + (track.getAddress() == null ? "" : track.getAddress()));
			((TextView) findViewById(R.id.tv_gzZj)).setText("经纬度：" + (track.getLocation() == null ? "" : track.getLocation()));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
