/*
 * Home tab fragment showing the current company name, a two-page pager (workbench and apps) with a
 * tab strip kept in step, a scanner-gun checkbox and a scan entry. useEventBus turns on EventBus,
 * and company-change and scanner events refresh the name and the checkbox from SPUtils and
 * MyPrintUtil. Scan results come back through onActivityResult and are parsed as ScanBean JSON in
 * doScanResult. They then either open the scan-login screen or go to the PXMain presenter's
 * doScan.
 */
package com.torlelio.view.tab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.ScanTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.event.RingScanEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.ScanBean;
import com.torlelio.view.base.model.SubCompanyBean;
import com.torlelio.view.common.model.TabEntity;
import com.torlelio.view.company.ui.MyCompanyActivity;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.tab.parsent.PXMain;
import com.torlelio.view.tab.ui.main.XGztFragment3;
import com.torlelio.view.tab.ui.main.XYunFragment3;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：当前公司，工作台和应用两个页面，扫一扫
 */
public class XMainFragment extends XFragment<PXMain> {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.cb_ring_scan)
    CheckBox mCbRingScan;

    //切换单位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCompanyEvent event) {
        // Reads the name from SPUtils rather than from the event, so the new name must already be
        // saved there when the event is posted.
        mTvCompanyName.setText(MyStringUtil.show(SPUtils.getCompanyName()));
    }

    //扫码枪连接成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingScanEvent event) {
        // The checkbox mirrors the connection state reported by MyPrintUtil.isCollect, not
        // anything the user toggled.
        mCbRingScan.setChecked(MyPrintUtil.getInstance().isCollect(null, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_main;
    }

    @Override
    public PXMain newP() {
        return new PXMain();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvCompanyName.setText(MyStringUtil.show(SPUtils.getCompanyName()));
        initViewPager();
        //扫码枪：选择并连接，勾选表示已连接
        mCbRingScan.setChecked(MyPrintUtil.getInstance().isCollect(null, null));
        mCbRingScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a CheckBox flips its checked state by itself. Resetting it from
                // isCollect undoes that flip, so the box shows the actual connection rather than
                // the user's tap, and a later RingScanEvent updates it again.
                mCbRingScan.setChecked(MyPrintUtil.getInstance().isCollect(null, null));
                MyDialogUtil.getInstance().showDialogRingScan(context);
            }
        });
    }

    private void initViewPager() {
        // The fragment array and tabEntities are in the same order, so position 0 is the workbench
        // page and position 1 the apps page; a new page needs an entry in both.
        final Fragment[] fragments = {new XGztFragment3(), new XYunFragment3()};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("工作台", 0, 0));
        tabEntities.add(new TabEntity("应用", 0, 0));
        mCommonTabLayout.setTabData(tabEntities);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Tab taps move the pager and page swipes move the tab, so the two controls show the same
        // position.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Handles taps on the company row and the scan button. The company row opens
     * MyCompanyActivity, and the scan button starts the scanner, whose result returns in
     * onActivityResult.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_company://我的单位（切换单位）
                ActivityManager.getInstance().jumpActivity(context, MyCompanyActivity.class);
                break;
            case R.id.layout_span://扫一扫
                MyScanUtil.getInstance().startScan(context);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result is ignored, so a result that carries no scan text does nothing.
        String result = MyScanUtil.getInstance().getScanResult(requestCode, data);
        if (MyStringUtil.isNotEmpty(result)) {
            doScanResult(result);
        }
    }

    /**
     * 扫码结果：登录码去确认登录，其他交给 doScan
     */
    public void doScanResult(String result) {
        ScanBean scanBean = null;
        // A code that is not JSON makes parseObject throw. The exception is swallowed, so scanBean
        // stays null and falls into the unrecognised-code toast below.
        try {
            scanBean = JSON.parseObject(result, ScanBean.class);
        } catch (Exception e) {
        }
        if (scanBean == null || MyStringUtil.isEmpty(scanBean.getType())) {
            ToastUtils.showCustomToast("无法识别的二维码");
            return;
        }
        // Login codes are handled here by opening the scan-login screen with the code's ticket;
        // every other typed code goes to the presenter.
        if (MyStringUtil.eq(ScanTypeEnum.LOGIN.getType(), scanBean.getType())) {
            ActivityManager.getInstance().jumpToScanLoginActivity(context, scanBean.getTicket());
        } else {
            getP().doScan(context, scanBean);
        }
    }

    /**
     * 切换子公司成功
     */
    public void doSwitchSubCompanySuccess(SubCompanyBean bean) {
        // A null bean leaves the shown name unchanged.
        if (bean != null) {
            mTvCompanyName.setText(MyStringUtil.show(bean.getCompanyName()));
        }
    }
}
