/*
 * Client screen with two tabs. Each tab is a fragment created on first use and then hidden or
 * shown in one container rather than replaced, so both keep their state while the other is
 * visible. The radio group picks the tab, and the type extra is copied into a static field on each
 * onCreate.
 */
package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

/**
 * 客户管理：我的客户、附近客户两个页签；type 为点客户后做什么：1 拜访，2 下单，0 查看
 */
public class ManagerActivity extends BaseNoTitleActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Static, so it holds the value from the latest onCreate across instances.
	 */
	public static int type;
	private final Fragment[] fragments = new Fragment[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.cnlife_activity_manager);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.rg_manager)).setOnCheckedChangeListener(this);
		if (savedInstanceState != null) {
			// After recreation the fragment manager has already restored the fragments, so they
			// are found by tag instead of being added a second time.
			fragments[0] = getSupportFragmentManager().findFragmentByTag("manager_0");
			fragments[1] = getSupportFragmentManager().findFragmentByTag("manager_1");
		}
		showFragment(0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		showFragment(checkedId == R.id.rb_near ? 1 : 0);
	}

	private void showFragment(int position) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		if (fragments[position] == null) {
			fragments[position] = position == 0 ? new MineClientFragment() : new NearClientFragment();
			// The tag must match the "manager_" lookups in onCreate.
			transaction.add(R.id.fl_manager, fragments[position], "manager_" + position);
		} else {
			transaction.show(fragments[position]);
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
