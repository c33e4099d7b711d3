/*
 * Picker for one person. On create it posts the token to Constans.queryDepartMemLs and flattens
 * each department's memls2 members into one list, with labels shown as "name（department）". Tapping
 * a row adds that member to the shared AddCurrentIds list for the intent's type and finishes. The
 * calling screen sees the change in that shared list. A member whose id is already in the list is
 * refused with a toast.
 */
package com.talvatec.cnlife.shenpi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.BranchBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选人：列出各部门的成员，点一个人把他加到 type 类表单的审批人（AddCurrentIds）里并返回；title 为标题
 */
public class AddShenPiRenActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	/**
	 * Form kind from the "type" extra, with a default of 0. It selects which shared list in
	 * AddCurrentIds receives the pick.
	 */
	private int type;
	/**
	 * members and names are parallel lists: names.get(i) is the label for members.get(i), so an
	 * adapter position indexes members directly.
	 */
	private final List<MemberBean> members = new ArrayList<MemberBean>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_choose_member);
		type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.iv_back).setOnClickListener(this);
		ListView lv_member = (ListView) findViewById(R.id.lv_member);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		lv_member.setAdapter(adapter);
		lv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MemberBean member = members.get(position);
				// The returned list is changed in place below; the pick is stored by adding to it,
				// not by returning anything.
				List<BuMenListBean.MemberBean> choise = AddCurrentIds.getI().getChoiseIds(type, false);
				for (BuMenListBean.MemberBean bean : choise) {
					// A member with a null id never matches, so such a member can be added more
					// than once.
					if (member.getMemberId() != null && member.getMemberId().equals(bean.getMemberId())) {
						ToastUtils.showCustomToast("已选择此人");
						return;
					}
				}
				// Converts the work-model MemberBean into the BuMenListBean.MemberBean type held
				// by the shared list, copying the id, name and head.
				BuMenListBean.MemberBean bean = new BuMenListBean.MemberBean();
				bean.setMemberId(member.getMemberId());
				bean.setMemberNm(member.getMemberNm());
				bean.setMemberHead(member.getMemberHead());
				choise.add(bean);
				finish();
			}
		});
		MyPostUtil creat = MyUtils.creat();
		creat.pS("token", SPUtils.getTK());
		creat.post(Constans.queryDepartMemLs, this, 1, this, true);
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		QueryMemberListBean bean = JSON.parseObject(json, QueryMemberListBean.class);
		if (bean == null || !bean.isState()) {
			ToastUtils.showCustomToast(bean == null ? "获取数据失败" : bean.getMsg());
			return;
		}
		// Both lists are cleared together, so a repeated reply replaces the list instead of
		// appending and the lists stay parallel.
		members.clear();
		names.clear();
		if (bean.getList() != null) {
			for (BranchBean branch : bean.getList()) {
				// Departments with no member list are skipped. A person listed in several
				// departments appears once per department.
				if (branch.getMemls2() == null) {
					continue;
				}
				for (MemberBean member : branch.getMemls2()) {
					members.add(member);
					names.add(member.getMemberNm() + "（" + branch.getBranchName() + "）");
				}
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
