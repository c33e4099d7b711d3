/*
 * Shows a single photo-wall entry screen with a title bar. The back button closes the activity.
 * The top-right icon opens PublishPostActivity for a result.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.talvatec.qiweibao.R;

public class PerPhotoInfoAct extends BaseNoTitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_potoinfo);
		initUI();
	}

	private void initUI() {
		((TextView) findViewById(R.id.comm_title)).setText("员工墙");
		ImageView iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
		iv_top_right.setImageResource(R.drawable.whitephpto);
		iv_top_right.setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_back:
			this.finish();
			break;
		case R.id.iv_top_right:
			// Started for a result with request code 109, the same code that PersonPhotoAct uses
			// for the same button.
			startActivityForResult(new Intent(this, PublishPostActivity.class), 109);
			break;
		default:
			break;
		}
	}
}
