/*
 * Main tab activity hosting four tab fragments in fl_content. Each fragment is created on first
 * use and tagged "tab_" plus its index, and afterwards it is only hidden or shown. initData binds
 * the four tab TextViews to HomeTabEnum values, recovers fragments the FragmentManager restored
 * under those tags, and opens tab 0. A static instance lets other code reach the live activity,
 * and activity results are forwarded to the visible tab.
 */
package com.torlelio.view.tab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.cache.MyCacheUtil;
import com.torlelio.common.HomeTabEnum;
import com.talvatec.qiweibao.R;

/**
 * 主页：首页、图表、消息、我的 四个标签页
 */
public class XTabActivity extends XActivity {
    /**
     * Set in initData and cleared in onDestroy only if it still points to this activity.
     * Destroying an old instance after a new one has started therefore does not clear the newer
     * reference.
     */
    private static XTabActivity instance;

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * -1 means no tab has been shown yet, so the same-index check does not skip the first
     * showTab(0).
     */
    private int current = -1;

    public static XTabActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_tab;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        tabs = new TextView[]{findViewById(R.id.tab_main), findViewById(R.id.tab_table),
                findViewById(R.id.tab_message), findViewById(R.id.tab_mine)};
        HomeTabEnum[] types = {HomeTabEnum.MAIN, HomeTabEnum.TABLE, HomeTabEnum.MESSAGE, HomeTabEnum.MINE};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // After the activity is recreated, the FragmentManager may already hold these
            // fragments. Reusing them by tag stops showTab from adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab_" + i);
            tabs[i].setText(types[i].getTitle());
            // The tag keeps each tab's HomeTabEnum, so showTab can read its selected and
            // unselected icon ids.
            tabs[i].setTag(types[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
        MyCacheUtil.getInstance().initDownloadCacheData(this);
    }

    /**
     * 显示第 index 个标签页：每个页面只创建一次，之后只隐藏、显示
     */
    public void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first, restored ones included, leaves only the chosen tab
        // visible.
        for (Fragment f : fragments) {
            if (f != null) {
                transaction.hide(f);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.fl_content, fragments[index], "tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Runs the transaction at once, so fragments[index] is attached before the tab states
        // below change. State loss is allowed, so calling this after state is saved does not
        // throw.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            HomeTabEnum hte = (HomeTabEnum) tabs[i].getTag();
            tabs[i].setSelected(i == index);
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, i == index ? hte.getSelectedId() : hte.getUnSelectedId(), 0, 0);
        }
        current = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new XTableFragment();
            case 2:
                return new XMessageFragment();
            case 3:
                return new XMineFragment();
            default:
                return new XMainFragment();
        }
    }

    /**
     * 标签页用页面启动的扫码等结果交给当前显示的标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current >= 0 && fragments[current] != null) {
            fragments[current].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
