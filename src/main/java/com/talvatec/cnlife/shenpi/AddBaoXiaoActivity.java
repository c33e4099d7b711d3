/*
 * Expense claim form. Amount and category are required and the details are optional. All three are
 * trimmed and posted with auditTp "2" and the saved token to /cnlife/web/addAudit.
 * returnJsonResult finishes on a true state. Otherwise it shows the server message, or a fixed
 * text when the reply cannot be parsed.
 */
package com.talvatec.cnlife.shenpi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.model.BaseBean;
import com.talvatec.qiweibao.R;

/**
 * 报销申请（审批类型 auditTp 2）：金额、报销类别和明细
 */
public class AddBaoXiaoActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
	private EditText edit_amount, edit_type, edit_dsc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_add_baoxiao);
		((TextView) findViewById(R.id.tv_title)).setText("报销");
		edit_amount = (EditText) findViewById(R.id.edit_amount);
		edit_type = (EditText) findViewById(R.id.edit_type);
		edit_dsc = (EditText) findViewById(R.id.edit_dsc);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			// Amount is checked only for being non-empty. It is sent as the typed text, with no
			// number parsing.
			String amount = edit_amount.getText().toString().trim();
			String type = edit_type.getText().toString().trim();
			if (MyUtils.isEmptyString(amount) || MyUtils.isEmptyString(type)) {
				ToastUtils.showCustomToast("请填写金额和报销类别");
				return;
			}
			MyPostUtil creat = MyUtils.creat();
			creat.pS("token", SPUtils.getTK());
			creat.pS("auditTp", "2");
			creat.pS("amount", amount);
			// The category text is sent under the parameter name "tp", while "auditTp" carries the
			// form kind.
			creat.pS("tp", type);
			creat.pS("dsc", edit_dsc.getText().toString().trim());
			creat.post(Constans.ROOT + "/cnlife/web/addAudit", this, 1, this, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void returnJsonResult(String json, int tag) {
		// An empty reply is treated as a network failure, and the form stays open with its input.
		if (MyUtils.isEmptyString(json)) {
			ToastUtils.showCustomToast("网络不给力");
			return;
		}
		BaseBean bean = JSON.parseObject(json, BaseBean.class);
		if (bean != null && bean.isState()) {
			ToastUtils.showCustomToast("提交成功");
			finish();
		} else {
			ToastUtils.showCustomToast(bean == null ? "提交失败" : bean.getMsg());
		}
	}
}
