/*
 * initData listens to the radio group and opens the write tab first. showFragment hides both
 * fragments, then either adds the chosen one into R.id.fl on its first use or shows the existing
 * one, all in one transaction.
 */
package com.torlelio.view.log.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;

/**
 * 工作汇报: 写日志 and 看日志 in two tabs. A fragment is added on first use and hidden, not removed,
 * so its lists survive the switch.
 */
public class LogActivity extends XActivity<XPresent> {
    /**
     * Created lazily; null until its tab is first shown.
     */
    private LogWriteFragment mLogWriteFragment;
    private LookLogFragment mLookLogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_log;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RadioGroup tabGroup = findViewById(R.id.rg);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 opens the look tab (2); any other checked id opens the write tab (1).
                showFragment(checkedId == R.id.rb1 ? 2 : 1);
            }
        });
        // The write tab is shown at start, whatever button the layout has checked.
        showFragment(1);
    }

    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both are hidden first so only the chosen one is visible after the commit; hide skips
        // fragments not yet created.
        hide(transaction, mLogWriteFragment);
        hide(transaction, mLookLogFragment);
        if (position == 1) {
            if (mLogWriteFragment == null) {
                mLogWriteFragment = new LogWriteFragment();
                // Added only once; later switches just show it again, so it is not recreated.
                transaction.add(R.id.fl, mLogWriteFragment);
            } else {
                transaction.show(mLogWriteFragment);
            }
        } else {
            if (mLookLogFragment == null) {
                mLookLogFragment = new LookLogFragment();
                transaction.add(R.id.fl, mLookLogFragment);
            } else {
                transaction.show(mLookLogFragment);
            }
        }
        // Hides, adds and shows take effect together on this commit.
        transaction.commit();
    }

    private void hide(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }
}
