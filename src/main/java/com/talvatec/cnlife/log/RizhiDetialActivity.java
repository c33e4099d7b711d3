/*
 * Shows one report, passed in the intent extra "rizhi", as read-only text. The screen shows a
 * title picked from its tp, the member, the time and four content fields, each with a label in
 * front. If the extra is missing, only the back button is wired and the fields stay as the layout
 * left them.
 */
package com.talvatec.cnlife.log;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.work.model.RizhiListBean;
import com.talvatec.qiweibao.R;

/**
 * 一条工作汇报（日报、周报、月报）的详情：rizhi 为要显示的汇报
 */
public class RizhiDetialActivity extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_rizhi_detail);
		findViewById(R.id.iv_back).setOnClickListener(this);
		// The back listener is set before this read, so the early return below still leaves a
		// working back button.
		RizhiListBean.RizhiList rizhi = (RizhiListBean.RizhiList) getIntent().getSerializableExtra("rizhi");
		if (rizhi == null) {
			return;
		}
		String[] titles = {"日报", "周报", "月报"};
		// tp 1 to 3 indexes titles at tp - 1, so tp 2 gives "周报". Any other value, including 0,
		// falls back to "工作汇报".
		int tp = rizhi.getTp();
		((TextView) findViewById(R.id.tv_title)).setText(tp >= 1 && tp <= 3 ? titles[tp - 1] : "工作汇报");
		((TextView) findViewById(R.id.tv_member)).setText(rizhi.getMemberNm());
		((TextView) findViewById(R.id.tv_time)).setText(rizhi.getFbTime());
		((TextView) findViewById(R.id.tv_gzNr)).setText("工作内容：" + show(rizhi.getGzNr()));
		((TextView) findViewById(R.id.tv_gzZj)).setText("工作总结：" + show(rizhi.getGzZj()));
		((TextView) findViewById(R.id.tv_gzJh)).setText("工作计划：" + show(rizhi.getGzJh()));
		((TextView) findViewById(R.id.tv_gzBz)).setText("帮助与支持：" + show(rizhi.getGzBz()));
	}

	/**
	 * Turns null into "" so a missing field shows just its label, not the text "null" added by
	 * string concatenation.
	 */
	private static String show(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
