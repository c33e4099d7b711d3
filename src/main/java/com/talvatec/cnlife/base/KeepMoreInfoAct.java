/*
 * Staff wall screen. It titles the top bar and puts a camera icon at the top right. The back
 * button finishes the activity, and the camera icon opens the post-publishing screen for a result.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.talvatec.qiweibao.R;

/**
 * 员工墙Act
 */
public class KeepMoreInfoAct extends BaseNoTitleActivity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_keepmore_info);
		initUI();
	}
	private void initUI() {
		//标题右上角的相机图标，用于发布动态
		((TextView)findViewById(R.id.comm_title)).setText("员工墙");
		ImageView iv_top_right = (ImageView)findViewById(R.id.iv_top_right);
		iv_top_right.setImageResource(R.drawable.whitephpto);
		iv_top_right.setOnClickListener(this);
		findViewById(R.id.comm_back).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.comm_back :
			finish();
			break;
		case R.id.iv_top_right:
			//打开发布页面
			startActivityForResult(new Intent(KeepMoreInfoAct.this, PublishPostActivity.class), 109);
			break;
	
		}
	}
}
