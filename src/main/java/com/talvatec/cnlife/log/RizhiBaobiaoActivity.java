/*
 * Screen that requests the report list for type TP_RIBAO once, in onCreate, and shows it through
 * RizhiBaobiaoAdapter. The post passes this activity as the listener with tag 1, so
 * returnJsonResult gets the raw JSON, parses it with fastjson and refills the shared list in
 * place.
 */
package com.talvatec.cnlife.log;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.adapter.RizhiBaobiaoAdapter;
import com.talvatec.cnlife.work.model.RizhiListBean;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报报表：收到的日报，每人一行，未写的项显示“未汇报”
 */
public class RizhiBaobiaoActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	private static final int TP_RIBAO = 1;
	/**
	 * The same instance is handed to the adapter, so it is only cleared and refilled, never
	 * replaced; a new list would leave the adapter showing the old one.
	 */
	private final List<RizhiListBean.RizhiList> list = new ArrayList<RizhiListBean.RizhiList>();
	private RizhiBaobiaoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_choose_member);
		((TextView) findViewById(R.id.tv_title)).setText("汇报报表");
		findViewById(R.id.iv_back).setOnClickListener(this);
		adapter = new RizhiBaobiaoAdapter(this, list, TP_RIBAO);
		((ListView) findViewById(R.id.lv_member)).setAdapter(adapter);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// Sends the type as a string, "1" for TP_RIBAO; the adapter is built with the same
		// constant.
		creat.pS("tp", String.valueOf(TP_RIBAO));
		creat.post(Constans.queryReportWebPage3, this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty result is treated as a network failure and leaves the current list untouched.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		RizhiListBean bean = JSON.parseObject(json, RizhiListBean.class);
		// A null bean or a false state shows a message and keeps the old rows.
		if (bean == null || !bean.isState()) {
			ToastUtils.showCustomToast(bean == null ? "获取数据失败" : bean.getMsg());
			return;
		}
		list.clear();
		// A null rows field still clears the list, so the screen shows an empty report rather than
		// stale rows.
		if (bean.getRows() != null) {
			list.addAll(bean.getRows());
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
