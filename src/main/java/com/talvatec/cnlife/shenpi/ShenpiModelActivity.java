/*
 * Creates or edits a custom approval template: a name plus an ordered list of approvers. The
 * approvers live in the shared AddCurrentIds list for form kind 6. onCreate clears it and, when
 * editing, fills it from the passed model. AddShenPiRenActivity adds to it, and onResume reads it
 * again to show the names. Saving posts the name and the comma-joined member ids, plus the model
 * id when editing, to /web/addAuditZdy. On success an edited model is updated and returned as
 * "mShenpiModel_chuan" with RESULT_OK.
 */
package com.talvatec.cnlife.shenpi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.ShenpiModel;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义审批模板：type 1 新建，2 修改（shenpiModel）；填名称、选审批人后保存，修改的把新的模板（mShenpiModel_chuan）交回
 */
public class ShenpiModelActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	//选审批人时用的表单类型
	private static final int TYPE_MODEL = 6;
	/**
	 * Non-null only when the "type" extra is 2 and a "shenpiModel" extra is present. Being
	 * non-null is what makes the screen edit rather than create, for both the title and the "id"
	 * parameter.
	 */
	private ShenpiModel shenpiModel;
	private EditText edit_name;
	private TextView tv_person;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_shenpi_model);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_person).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
		edit_name = (EditText) findViewById(R.id.edit_name);
		tv_person = (TextView) findViewById(R.id.tv_person);
		List<BuMenListBean.MemberBean> choise = AddCurrentIds.getI().getChoiseIds(TYPE_MODEL, true);
		// The shared list outlives this screen, so it is cleared first to drop picks left from an
		// earlier visit to this form kind.
		choise.clear();
		if (getIntent().getIntExtra("type", 1) == 2) {
			shenpiModel = (ShenpiModel) getIntent().getSerializableExtra("shenpiModel");
		}
		if (shenpiModel != null) {
			((TextView) findViewById(R.id.tv_title)).setText("修改审批模板");
			edit_name.setText(shenpiModel.getZdyNm());
			if (shenpiModel.getMlist() != null) {
				// Copies the model's members into the shared list. The model's own list is
				// replaced only after a successful save.
				choise.addAll(shenpiModel.getMlist());
			}
		} else {
			((TextView) findViewById(R.id.tv_title)).setText("新建审批模板");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume, which is how picks made in the picker screen show up after it
		// finishes.
		StringBuilder names = new StringBuilder();
		for (BuMenListBean.MemberBean member : AddCurrentIds.getI().getChoiseIds(TYPE_MODEL, true)) {
			names.append(names.length() > 0 ? "、" : "").append(member.getMemberNm());
		}
		// Names are joined with "、", so two picks A and B give "A、B". An empty list shows the
		// prompt text.
		tv_person.setText(names.length() > 0 ? names : "选择审批人");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_person:
			Intent intent = new Intent(this, AddShenPiRenActivity.class);
			intent.putExtra("type", TYPE_MODEL);
			intent.putExtra("title", "选择审批人");
			startActivity(intent);
			break;
		case R.id.bt_submit:
			List<BuMenListBean.MemberBean> choise = AddCurrentIds.getI().getChoiseIds(TYPE_MODEL, false);
			String name = edit_name.getText().toString().trim();
			if (MyUtils.isEmptyString(name) || choise.isEmpty()) {
				ToastUtils.showCustomToast("请填写名称并选择审批人");
				return;
			}
			StringBuilder memIds = new StringBuilder();
			for (BuMenListBean.MemberBean member : choise) {
				// Ids are joined by commas in pick order: ids 12 and 34 give "12,34".
				memIds.append(memIds.length() > 0 ? "," : "").append(member.getMemberId());
			}
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			if (shenpiModel != null) {
				creat.pS("id", String.valueOf(shenpiModel.getId()));
			}
			creat.pS("zdyNm", name);
			creat.pS("memIds", memIds.toString());
			creat.post(Constans.ROOT + "/web/addAuditZdy", this, 1, this, true);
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
		JSONObject object = JSON.parseObject(json);
		if (!object.getBooleanValue("state")) {
			ToastUtils.showCustomToast(object.getString("msg"));
			return;
		}
		ToastUtils.showCustomToast("保存成功");
		if (shenpiModel != null) {
			shenpiModel.setZdyNm(edit_name.getText().toString().trim());
			// A copy of the shared list is stored, so a later clear of the shared list does not
			// empty the returned model.
			shenpiModel.mlist = new ArrayList<BuMenListBean.MemberBean>(AddCurrentIds.getI().getChoiseIds(TYPE_MODEL, false));
			Intent data = new Intent();
			data.putExtra("mShenpiModel_chuan", shenpiModel);
			setResult(RESULT_OK, data);
		}
		// For a new template no result data is set; the activity just finishes after the toast.
		finish();
	}
}
