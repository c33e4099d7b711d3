/*
 * Read-only detail screen that fills four text views from a serialized bean in the intent: a visit
 * when type is 2, otherwise a visit plan whose date comes from a separate extra. A missing bean
 * leaves the views as the layout set them.
 */
package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.work.model.MemberCallonBean;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean;
import com.talvatec.qiweibao.R;

/**
 * 拜访记录：type 2 为一次拜访（ywCanllon），3 为一条拜访计划（planCall，date 为计划的日期）
 */
public class CallOnRecordActivity extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_rizhi_detail);
		((TextView) findViewById(R.id.tv_title)).setText("拜访记录");
		findViewById(R.id.iv_back).setOnClickListener(this);
		TextView tv_member = (TextView) findViewById(R.id.tv_member);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_gzNr = (TextView) findViewById(R.id.tv_gzNr);
		TextView tv_gzZj = (TextView) findViewById(R.id.tv_gzZj);
		// The type defaults to 0, so a missing type takes the plan branch.
		if (getIntent().getIntExtra("type", 0) == 2) {
			// The cast needs a MemberCallonBean.YwCanllon under this key; any other class throws
			// ClassCastException.
			MemberCallonBean.YwCanllon ywCanllon = (MemberCallonBean.YwCanllon) getIntent().getSerializableExtra("ywCanllon");
			if (ywCanllon != null) {
				tv_member.setText("业务员：" + ywCanllon.getMemberNm());
				tv_time.setText(ywCanllon.getTimed());
				tv_gzNr.setText("客户：" + ywCanllon.getKhNm());
				// Null remarks show as an empty label rather than the text "null".
				tv_gzZj.setText("拜访备注：" + (ywCanllon.getBfbz() == null ? "" : ywCanllon.getBfbz()));
			}
		} else {
			QueryPlanCallonBean.PlanCall planCall = (QueryPlanCallonBean.PlanCall) getIntent().getSerializableExtra("planCall");
			if (planCall != null) {
				tv_member.setText("业代：" + planCall.getMemberNm() + "/" + planCall.getBranchName());
				tv_time.setText(getIntent().getStringExtra("date"));
				tv_gzNr.setText("客户：" + planCall.getKhNm());
				// A null address is shown as an empty label in the same way.
				tv_gzZj.setText("地址：" + (planCall.getAddress() == null ? "" : planCall.getAddress()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
