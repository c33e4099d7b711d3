package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.talvatec.qiweibao.R;

/**
 * 这一版本的主页：三个页签（应用、服务、网盘），登录后打开；getInstance 给登录页关闭旧的主页
 */
public class MainActivity extends BaseNoTitleActivity implements RadioGroup.OnCheckedChangeListener {
	private static MainActivity instance;
	//页签，按类名加载
	private static final String[] TABS = {"com.talvatec.cnlife.base.Fragment_one1",
			"com.talvatec.cnlife.base.Fragment_one2", "com.talvatec.cnlife.base.Fragment_two1"};
	private final Fragment[] fragments = new Fragment[TABS.length];

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.cnlife_activity_main);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_main);
		rg.setOnCheckedChangeListener(this);
		showFragment(0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_main0) {
			showFragment(0);
		} else if (checkedId == R.id.rb_main1) {
			showFragment(1);
		} else if (checkedId == R.id.rb_main2) {
			showFragment(2);
		}
	}

	//隐藏其他页签，第一次显示时加入
	private void showFragment(int position) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		if (fragments[position] == null) {
			fragments[position] = Fragment.instantiate(this, TABS[position]);
			transaction.add(R.id.fl_main, fragments[position]);
		} else {
			transaction.show(fragments[position]);
		}
		transaction.commit();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
