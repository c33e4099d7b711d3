/*
 * Visit query list. onCreate posts one request with the saved token, plus a client id or a visit
 * id chosen by the type extra. returnJsonResult parses the reply with fastjson into the list that
 * the adapter already holds, then refreshes the adapter. The list object is created once and
 * shared with YwCallonAdapter, so it is only cleared and refilled, never replaced.
 */
package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.adapter.YwCallonAdapter;
import com.talvatec.cnlife.work.model.MemberCallonBean;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访查询：type "0" 所有拜访，"1" 一个客户（clientId）的拜访，"2" 一次拜访（bfId）
 */
public class CallOnQueryActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Owned here and read by the adapter; replacing the reference would leave the adapter on the
	 * old list.
	 */
	private final List<MemberCallonBean.YwCanllon> list = new ArrayList<MemberCallonBean.YwCanllon>();
	private YwCallonAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_choose_member);
		((TextView) findViewById(R.id.tv_title)).setText("拜访查询");
		findViewById(R.id.iv_back).setOnClickListener(this);
		adapter = new YwCallonAdapter(this, list);
		((ListView) findViewById(R.id.lv_member)).setAdapter(adapter);
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		// Any type other than "1" or "2", including a missing one, sends only the token.
		String type = getIntent().getStringExtra("type");
		if ("1".equals(type)) {
			creat.pS("cid", getIntent().getStringExtra("clientId"));
		} else if ("2".equals(type)) {
			creat.pS("id", getIntent().getStringExtra("bfId"));
		}
		creat.post(Constans.queryYwbfzxWeb, this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		MemberCallonBean bean = JSON.parseObject(json, MemberCallonBean.class);
		// A reply with state false shows the server's msg and keeps the old rows.
		if (bean == null || !bean.isState()) {
			ToastUtils.showCustomToast(bean == null ? "获取数据失败" : bean.getMsg());
			return;
		}
		list.clear();
		// Null rows leave the list empty after the clear, so the screen shows no rows instead of
		// stale ones.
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
