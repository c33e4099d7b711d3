/*
 * Collects a name and one of two type choices, then opens BianjiGuize with both values. The two
 * option rows act as a radio pair: tapping one shows its mark, hides the other's, and sets `type`.
 * The header's next action checks that the trimmed name is not empty before starting the next
 * screen.
 */
package com.talvatec.cnlife.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

public class XinGuize extends BaseNoTitleActivity{

	private EditText edit_guize_name;
	private ImageView iv_guding, iv_waiqinzhi;
	/**
	 * Sent unchanged if neither option row is tapped; the values assigned in onClick must stay
	 * consistent with this default.
	 */
	private String type = "固定班制";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinguize);
		initUI();
	}

	private void initUI() {
		initHead();
		edit_guize_name = (EditText) findViewById(R.id.edit_guize_name);
		findViewById(R.id.ll_gudingbanzhi).setOnClickListener(this);
		iv_guding = (ImageView) findViewById(R.id.iv_guding);
		findViewById(R.id.ll_waiqinzhi).setOnClickListener(this);
		iv_waiqinzhi = (ImageView) findViewById(R.id.iv_waiqinzhi);
	}

	/**
	 * 加载标题布局
	 */
	private void initHead() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.tv_head_right).setOnClickListener(this);
		findViewById(R.id.img_head_right).setOnClickListener(this);
		TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
		TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
		ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
		tv_headTitle.setText("新规则");
		tv_headRight.setText("下一步");
		tv_headRight.setVisibility(View.VISIBLE);
		img_head_right.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_gudingbanzhi:
				iv_guding.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the hidden mark's space, so the option rows do
				// not shift when the choice changes.
				iv_waiqinzhi.setVisibility(View.INVISIBLE);
				type = "固定班制";
				break;
			case R.id.ll_waiqinzhi:
				iv_guding.setVisibility(View.INVISIBLE);
				iv_waiqinzhi.setVisibility(View.VISIBLE);
				type = "外勤制";
				break;
			case R.id.img_head_back:
				finish();
				break;
			case R.id.tv_head_right:
				next();
				break;
		}
	}

	private void next() {
		String guize_name = edit_guize_name.getText().toString().trim();
		// The name is trimmed first, so whitespace-only input is checked the same as empty input;
		// rejected names show a toast and stay on this screen.
		if(MyUtils.isEmptyString(guize_name)){
			ToastUtils.showLongCustomToast("请输入规则名称");
		}else{
			Intent intent = new Intent(this, BianjiGuize.class);
			intent.putExtra("guize_name", guize_name);
			intent.putExtra("type", type);
			// This screen is not finished, so returning from BianjiGuize comes back here with the
			// entered name and choice intact.
			startActivity(intent);
		}
	}

}
