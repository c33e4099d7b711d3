/*
 * Lets the user pick one person from a department tree and hand a customer over to them. onCreate
 * clears the shared selection maps and requests departments with their members (tag 1).
 * returnJsonResult makes each department a root node and each member a child node whose id is
 * raised by MEMBER_OFFSET. Submit finds the first ticked member node, subtracts the offset, and
 * posts it with the "clientid" extra (tag 2). A successful reply closes the page.
 */
package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.BranchBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.tree.SimpleTreeAdapter_zuzhi;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转让客户：在组织架构（部门下的成员）里选一个人，把客户（clientid）转给他；isSignle 为只能选一个
 * 成员节点的id为成员id加 100000，与部门id区分
 */
public class ZuzhiActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Keeps member nodes apart from department nodes in one tree; member 42 becomes node 100042.
	 * Submit treats any ticked key above this value as a member, so department ids must stay at or
	 * below it.
	 */
	private static final int MEMBER_OFFSET = 100000;
	private ListView lv_member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_zuzhi);
		((TextView) findViewById(R.id.tv_title)).setText("选择业务员");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
		lv_member = (ListView) findViewById(R.id.lv_member);
		// These maps are static fields shared across pages. Clearing them drops ticks left from an
		// earlier visit, so submit only sees this page's choices.
		Constans.ziTrueMap_zuzhi.clear();
		Constans.ParentTrueMap_zuzhi.clear();
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.post(com.talvatec.cnlife.utils.Constans.queryDepartMemLs, this, 1, this, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			String mid = null;
			// The loop stops at the first ticked member. If several are ticked, which one wins
			// depends on the map's iteration order.
			for (Map.Entry<Integer, Boolean> entry : Constans.ziTrueMap_zuzhi.entrySet()) {
				if (Boolean.TRUE.equals(entry.getValue()) && entry.getKey() > MEMBER_OFFSET) {
					mid = String.valueOf(entry.getKey() - MEMBER_OFFSET);
					break;
				}
			}
			if (mid == null) {
				ToastUtils.showCustomToast("请选择业务员");
				return;
			}
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			creat.pS("id", String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("clientid")));
			creat.pS("mid", mid);
			creat.post(Constans.zrCustomerWeb, this, 2, this, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		if (tag == 2) {
			if (JSON.parseObject(json).getBooleanValue("state")) {
				ToastUtils.showCustomToast("转让成功");
				finish();
			} else {
				ToastUtils.showCustomToast(JSON.parseObject(json).getString("msg"));
			}
			return;
		}
		QueryMemberListBean bean = JSON.parseObject(json, QueryMemberListBean.class);
		if (bean == null || !bean.isState()) {
			ToastUtils.showCustomToast(bean == null ? "获取数据失败" : bean.getMsg());
			return;
		}
		List<TreeBean> datas = new ArrayList<TreeBean>();
		if (bean.getList() != null) {
			for (BranchBean branch : bean.getList()) {
				// A department without an id is skipped together with all its members, because
				// each member node needs the branch id as its parent.
				if (branch.getBranchId() == null) {
					continue;
				}
				datas.add(new TreeBean(branch.getBranchId(), -1, branch.getBranchName()));
				if (branch.getMemls2() != null) {
					for (MemberBean member : branch.getMemls2()) {
						if (member.getMemberId() != null) {
							datas.add(new TreeBean(member.getMemberId() + MEMBER_OFFSET, branch.getBranchId(), member.getMemberNm()));
						}
					}
				}
			}
		}
		// If the adapter constructor throws IllegalAccessException, no adapter is set and only a
		// toast appears. When the "isSignle" extra is absent it defaults to true.
		try {
			lv_member.setAdapter(new SimpleTreeAdapter_zuzhi<TreeBean>(lv_member, this, datas, 1,
					getIntent().getBooleanExtra("isSignle", true)));
		} catch (IllegalAccessException e) {
			ToastUtils.showCustomToast("组织架构显示失败");
		}
	}
}
