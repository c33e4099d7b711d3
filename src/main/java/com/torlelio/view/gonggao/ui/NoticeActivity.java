/*
 * Hosts two NoticeFragment instances, platform and company notices, switched by a two-segment tab
 * bar. Each fragment is created on its first selection and added to fl_manager under the tag
 * notice_0 or notice_1. Later switches only hide and show them, so each keeps its loaded list.
 * After the activity is recreated, initData looks both fragments up by tag before the tabs are set
 * up, so showFragment shows the restored instances instead of adding duplicates. The activity has
 * no presenter.
 */
package com.torlelio.view.gonggao.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.NoticeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.talvatec.qiweibao.R;

/**
 * 公告
 */
public class NoticeActivity extends XActivity {


    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;

    /**
     * Null until its tab is first shown or it is restored by tag; showFragment uses that null to
     * choose between add and show.
     */
    private NoticeFragment platNoticeFragment;
    private NoticeFragment companyNoticeFragment;
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // A recreated activity gets its fragments back from the system; showFragment adds no new
        // ones on top of them.
        if (savedInstanceState != null) {
            // These tags must match the ones showFragment adds with, or the restored fragments are
            // not found.
            platNoticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag("notice_0");
            companyNoticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag("notice_1");
        }
        initUI();
        
    }

    private void initUI() {
        initHead();
        initTab();
    }

    private void initHead() {
        initTab();
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the activity through ActivityManager.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * 初始化选项卡
     *
     */
    public void initTab() {
        // The tab order matches the positions in showFragment: 0 is the platform tab and 1 the
        // company tab.
        String[] mTitles = new String[]{"平台公告", "企业公告"};
        mTlTab.setTabData(mTitles);
        // Shows the platform list at startup directly, without going through the select listener.
        showFragment(0);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible after commit;
        // for example, switching from tab 1 to tab 0 hides the company list and shows the platform
        // list in the same transaction.
        hideFragments(ft);
        // A position other than 0 or 1 matches no case, and that transaction is never committed.
        switch (position) {
            case 0:
                if (platNoticeFragment == null) {
                    platNoticeFragment = new NoticeFragment(NoticeEnum.PLAT);
                    ft.add(R.id.fl_manager, platNoticeFragment, "notice_0");
                } else {
                    ft.show(platNoticeFragment);
                }
                ft.commit();
                break;
            case 1:
                if (companyNoticeFragment == null) {
                    companyNoticeFragment = new NoticeFragment(NoticeEnum.COMPANY);
                    ft.add(R.id.fl_manager, companyNoticeFragment, "notice_1");
                } else {
                    ft.show(companyNoticeFragment);
                }
                ft.commit();
                break;
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (platNoticeFragment != null) {
            transaction.hide(platNoticeFragment);
        }
        if (companyNoticeFragment != null) {
            transaction.hide(companyNoticeFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_notice;
    }

    @Override
    public Object newP() {
        return null;
    }

}
