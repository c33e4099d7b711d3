/*
 * Shows the first page of root-level files from either the personal list or the company list,
 * switched by the radio group. Each query is posted with tag 1 for personal or 2 for company, and
 * that tag is stored in currentTag. returnJsonResult drops any reply whose tag no longer matches.
 * A slow reply for the tab the user left therefore cannot overwrite the current list. A successful
 * reply replaces the adapter's data.
 */
package com.talvatec.cnlife.wangpan;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.file.model.FileListResult;
import com.torlelio.view.wangpan.adapter.YunPanAdapter;
import com.talvatec.qiweibao.R;

/**
 * 网盘：我的文件、公司文件两个页签，列出根目录下的文件（与程序选附件的网盘同一接口）
 */
public class Wangpan2Activity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener, RadioGroup.OnCheckedChangeListener {
	private YunPanAdapter adapter;
	/**
	 * Holds the tag of the latest request. It starts at 1 to match the first, personal query made
	 * in onCreate.
	 */
	private int currentTag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_wangpan);
		((TextView) findViewById(R.id.tv_title)).setText("网盘");
		findViewById(R.id.iv_back).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.rg_wangpan)).setOnCheckedChangeListener(this);
		RecyclerView rv_file = (RecyclerView) findViewById(R.id.rv_file);
		rv_file.setLayoutManager(new LinearLayoutManager(this));
		adapter = new YunPanAdapter();
		rv_file.setAdapter(adapter);
		queryData(false);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than rb_company loads the personal list.
		queryData(checkedId == R.id.rb_company);
	}

	//根目录（pid 0）的第一页
	private void queryData(boolean isCompany) {
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.pS("pid", "0");
		creat.pS("pageNo", "1");
		creat.pS("pageSize", "20");
		// Set before posting, so the reply check compares against the newest request.
		currentTag = isCompany ? 2 : 1;
		// The host here is com.torlelio.utils.Constans.ROOTHOST, not this package's Constans. The
		// endpoint name is appended to it directly, and only the first 20 entries are requested.
		creat.post(Constans.ROOTHOST + (isCompany ? "queryCompanyFileList" : "queryMyFileList"), this, currentTag, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// Replies with a stale tag are ignored.
		if (tag != currentTag) {
			return;
		}
		// A failed request arrives as null and is shown as a network message.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		FileListResult result = JSON.parseObject(json, FileListResult.class);
		// A reply that cannot be parsed shows a generic failure. A false state shows the server's
		// msg.
		if (result == null || !result.isState()) {
			ToastUtils.showCustomToast(result == null ? "获取数据失败" : result.getMsg());
			return;
		}
		adapter.setNewData(result.getRows());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
