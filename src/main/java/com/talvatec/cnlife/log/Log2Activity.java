/*
 * Hosts two fragments in one container and switches between them from a RadioGroup: rb0 shows
 * XieRizhiFragment and rb1 shows KanRizhiFragment. Fragments are added once under fixed tags and
 * afterwards only hidden and shown, so each keeps its state across tab changes. The writing tab is
 * shown on start.
 */
package com.talvatec.cnlife.log;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

public class Log2Activity extends BaseNoTitleActivity implements RadioGroup.OnCheckedChangeListener {

	private FragmentManager manager;
	private XieRizhiFragment xieRizhiFragment;
	private KanRizhiFragment kanRizhiFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log2);
		manager = getSupportFragmentManager();
		// After recreation the manager may still hold the fragments under these tags; looking them
		// up lets showFragment show them instead of adding copies.
		xieRizhiFragment = (XieRizhiFragment) manager.findFragmentByTag("xieRizhi");
		kanRizhiFragment = (KanRizhiFragment) manager.findFragmentByTag("kanRizhi");
		// 初始化
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.rg);
		tabGroup.setOnCheckedChangeListener(this);
		showFragment(1);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb0:
			showFragment(1);
			break;
		case R.id.rb1:
			showFragment(2);
			break;
		}
	}

	/**
	 * Hides every existing fragment, then adds the requested one on first use or shows it, all in
	 * one committed transaction.
	 */
	private void showFragment(int position) {
		FragmentTransaction transaction = manager.beginTransaction();
		hideFragments(transaction);
		switch (position) {
		case 1:
			if (xieRizhiFragment == null) {
				xieRizhiFragment = new XieRizhiFragment();
				transaction.add(R.id.fl, xieRizhiFragment, "xieRizhi");
			} else {
				transaction.show(xieRizhiFragment);
			}
			break;
		case 2:
			if (kanRizhiFragment == null) {
				kanRizhiFragment = new KanRizhiFragment();
				transaction.add(R.id.fl, kanRizhiFragment, "kanRizhi");
			} else {
				transaction.show(kanRizhiFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (kanRizhiFragment != null) {
			transaction.hide(kanRizhiFragment);
		}
		if (xieRizhiFragment != null) {
			transaction.hide(xieRizhiFragment);
		}
	}
}
