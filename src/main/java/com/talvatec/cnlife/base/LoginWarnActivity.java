/*
 * Entry screen with two image buttons: login opens LoginActivity and register opens
 * RegistActivity_2, and either choice finishes this screen.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvatec.qiweibao.R;

public class LoginWarnActivity extends BaseNoTitleActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_warn);
		initUI();
	}

	//初始化界面
	private void initUI(){
		findViewById(R.id.iv_regist).setOnClickListener(this);
		findViewById(R.id.iv_login).setOnClickListener(this);
	}
	
	//控件点击
	@Override
	public void onClick(View v) {
		// Finishing after startActivity takes this screen off the back stack, so back does not
		// return here; other ids are ignored.
		switch (v.getId()) {
			case R.id.iv_login:
				//跳转至登录界面
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			case R.id.iv_regist:
				//跳转至注册界面
				startActivity(new Intent(this,RegistActivity_2.class));
				finish();
				break;

			default:
				break;
		}
	}

}
