/*
 * Main screen with three tabs driven by a RadioGroup. Each button maps to an index from 0 to 2.
 * showFragment hides every tab that already exists, then shows the chosen one, or creates it and
 * adds it under the tag "tab" plus its index. The static instance points at the live page and is
 * cleared in onDestroy only if it still points at this one.
 */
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
	private final Fragment[] fragments = new Fragment[3];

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
		// After a restart the fragment manager has already re-added the old tabs. Finding them by
		// tag stops showFragment from adding a second copy.
		if (savedInstanceState != null) {
			for (int i = 0; i < fragments.length; i++) {
				fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
			}
		}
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
		// Example of a first visit: position 2 builds Fragment_two1 and adds it as "tab2", the
		// same tag onCreate looks up after a restart.
		if (fragments[position] == null) {
			fragments[position] = newTab(position);
			transaction.add(R.id.fl_main, fragments[position], "tab" + position);
		} else {
			transaction.show(fragments[position]);
		}
		transaction.commit();
	}

	//页签：应用、服务、网盘
	private Fragment newTab(int position) {
		if (position == 0) {
			return new Fragment_one1();
		}
		return position == 1 ? new Fragment_one2() : new Fragment_two1();
	}

	@Override
	protected void onDestroy() {
		// A newer MainActivity may already have replaced instance, so only a reference to this
		// page is cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
