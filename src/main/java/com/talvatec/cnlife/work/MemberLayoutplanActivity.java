package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.TrackListBean;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员的轨迹：mid 成员，name 姓名，date 日期；按时间列出当天的位置（这里没有地图）
 */
public class MemberLayoutplanActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	private final List<String> points = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_choose_member);
		String date = getIntent().getStringExtra("date");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name") + " " + (date == null ? "" : date));
		findViewById(R.id.iv_back).setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, points);
		((ListView) findViewById(R.id.lv_member)).setAdapter(adapter);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("mid", String.valueOf(getIntent().getIntExtra("mid", 0)));
		creat.pS("date", date);
		creat.post(Constans.queryMapGjLsClj2, this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		TrackListBean bean = JSON.parseObject(json, TrackListBean.class);
		if (bean == null || !bean.isState()) {
			ToastUtils.showCustomToast(bean == null ? "获取数据失败" : bean.getMsg());
			return;
		}
		points.clear();
		if (bean.getRows() != null) {
			for (TrackListBean.TrackList track : bean.getRows()) {
				points.add(track.getTimes() + "  " + (track.getAddress() == null ? "" : track.getAddress()));
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
