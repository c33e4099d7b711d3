/*
 * Hosts WorkerGroupFragment in the R.id.fg container and uses no presenter, so newP returns null.
 */
package com.torlelio.view.chat.group.ui;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.qiweibao.R;

/**
 * 员工圈
 */
public class WorkerGroupActivity extends XActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        // Adds only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fg,new WorkerGroupFragment()).commit();
        }
    }

    @Override
    public Object newP() {
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_workergroup;
    }
}
