/*
 * Runs the sale check screen: a header with search, screen-rotation and scan buttons above a tab
 * bar whose tabs each show a list fragment for one check state. The check type comes from the
 * launching intent and is read first, because the title, the tab filtering, each fragment and the
 * per-tab search states all depend on it. Tabs and orientation are built in the config-refresh
 * event handler. Each tab's fragment is created on first selection and then only hidden or shown.
 * The shared field tabEnum records the visible tab and picks the search state the popup edits.
 * Scans arrive from the phone scanner while the screen is resumed, or from the camera scan result;
 * both are parsed into an order or bill number and sent to the presenter.
 */
package com.torlelio.view.sale.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.BarCodeTypeEnum;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.RefreshSysConfigEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.common.model.TabEntity;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.print.model.QRCodeBean;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.sale.SaleUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.parsent.PSale;
import com.torlelio.widget.dialog.MyReturnCheckScanDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票校验
 */
public class SaleActivity extends XActivity<PSale> {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.head_right3)
    public View mHeadRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;
    @BindView(R.id.iv_head_right3)
    public ImageView mIvHeadRight3;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout mCommonTabLayout;


    /**
     * Candidate tabs in display order; initTab may drop NO_CHECK or ALL, so a tab's position in
     * the bar need not equal its index here.
     */
    private SaleTabEnum[] mTitles = {SaleTabEnum.NO_CHECK, SaleTabEnum.STAY_CHECK, SaleTabEnum.CHECK, SaleTabEnum.ALL};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SaleFragment checkNoFragment = null;//待校验
    private SaleFragment checkStayFragment = null;//待入库
    private SaleFragment checkFragment = null;//已校验
    private SaleFragment allFragment = null;//全部
    /**
     * One saved search state per tab, built in initSearch and replaced after each confirmed
     * search, so reopening the popup shows that tab's last criteria.
     */
    private SearchResult mSearchResult0;
    private SearchResult mSearchResult1;
    private SearchResult mSearchResult2;
    private SearchResult mSearchResult3;

    CheckTypeEnum checkTypeEnum;
    /**
     * Tab currently shown; showFragment sets it and the search popup reads it. Starts at NO_CHECK.
     */
    private SaleTabEnum tabEnum = SaleTabEnum.NO_CHECK;


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sale;
    }

    @Override
    public PSale newP() {
        return new PSale();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and released in onPause, so the phone scanner only delivers
        // results while this screen is in front.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String res) {
                doScanResult(res);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner utility extracts the scanned text from the request code and intent; the
        // result goes through the same parsing as phone-scanner results.
        String res = MyScanUtil.getInstance().getScanResult(requestCode, data);
        doScanResult(res);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSysConfigEvent event) {
        // Orientation is applied before the tabs are rebuilt; showFragment reuses fragments that
        // already exist, so a repeat event does not create duplicates.
        openActivity();
        initTab();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first: doIntent and the search states read checkTypeEnum. doIntent runs after
        // initUI because initHead sets the default title, which doIntent overrides for return
        // checks.
        initIntent();
        // Requests the system configuration, whose values the tab filtering and orientation setup
        // read.
        MyParsentUtil.getInstance().querySysConfigList(null);//查询配置列表
        initUI();
        doIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without an intent, checkTypeEnum stays null and the four search states are not created.
        if (intent != null) {
            checkTypeEnum = CheckTypeEnum.getByType(intent.getStringExtra("type"));
            initSearch();
        }

    }

    private void doIntent() {
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            mTvHeadTitle.setText("退货校验");
        }
    }

    /**
     * 界面相关
     */
    private void initUI() {
        initHead();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("发票校验");
        mTvHeadRight2.setText("切换\n屏幕");
        // Both header icons share this square size of 17dp from the cashier dimension resources.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(com.zenmelio.cashier.R.dimen.dp_17), (int) getResources().getDimension(com.zenmelio.cashier.R.dimen.dp_17));
        mIvHeadRight.setLayoutParams(layoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray_3);

        mIvHeadRight3.setLayoutParams(layoutParams);
        mIvHeadRight3.setImageResource(com.zenmelio.cashier.R.mipmap.ic_scan_gray_33);
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanUtil.getInstance().startScan(context);
            }
        });
        // INVISIBLE keeps the button's space in the header so the other buttons do not shift;
        // clicks are also disabled.
        if (MyCustomPhoneUtil.getInstance().isNotCustomPhone()) {//非自定义手机才显示扫码
            mHeadRight3.setVisibility(View.VISIBLE);
        } else {
            mHeadRight3.setVisibility(View.INVISIBLE);
            mHeadRight3.setClickable(false);
        }

        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
        mViewRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivityOrientation();
            }
        });
    }

    public void initTab() {
        // Cleared first because this can run again on each config refresh, and the list would
        // otherwise collect duplicate tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {

            // For example, when closeTabUnCheck is true and seeAllTab is false, the bar shows only
            // STAY_CHECK and CHECK.
            if (SaleUtil.closeTabUnCheck(checkTypeEnum) && SaleTabEnum.NO_CHECK == mTitles[i]) continue;
            if (SaleTabEnum.ALL == mTitles[i] && !SaleUtil.seeAllTab()) continue;
            mTabEntities.add(new TabEntity(mTitles[i].getName(), 0, 0));
        }

        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions refer to the filtered list, so the tab is mapped back through its
                // title; with NO_CHECK removed, position 0 is STAY_CHECK.
                SaleTabEnum saleTabEnum = SaleTabEnum.getByName(mTabEntities.get(position).getTabTitle());
                showFragment(saleTabEnum);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //初始化
        if (SaleUtil.closeTabUnCheck(checkTypeEnum)) {
            showFragment(SaleTabEnum.STAY_CHECK);
        } else {
            showFragment(SaleTabEnum.NO_CHECK);
        }
    }

    /**
     * Every existing fragment is hidden, then the chosen one is shown, or added to the container
     * on first use. Fragments are kept in their fields, so each tab keeps its loaded list across
     * switches.
     */
    private void showFragment(SaleTabEnum tabEnum) {
        this.tabEnum = tabEnum;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先隐藏，否则上一个显示的还在
        if (null != checkNoFragment) {
            transaction.hide(checkNoFragment);
        }
        if (null != checkStayFragment) {
            transaction.hide(checkStayFragment);
        }
        if (null != checkFragment) {
            transaction.hide(checkFragment);
        }
        if (null != allFragment) {
            transaction.hide(allFragment);
        }

        // The parameter shadows the field of the same name; both hold the same value after the
        // assignment above.
        switch (tabEnum) {
            case NO_CHECK:// 待校验
                if (checkNoFragment == null) {
                    checkNoFragment = new SaleFragment(checkTypeEnum, SaleTabEnum.NO_CHECK);
                    transaction.add(R.id.tab_fl_manager, checkNoFragment);
                } else {
                    transaction.show(checkNoFragment);
                }
                break;
            case STAY_CHECK:// 待入库
                if (checkStayFragment == null) {
                    checkStayFragment = new SaleFragment(checkTypeEnum, SaleTabEnum.STAY_CHECK);
                    transaction.add(R.id.tab_fl_manager, checkStayFragment);
                } else {
                    transaction.show(checkStayFragment);
                }
                break;

            case CHECK:// 已校验
                if (checkFragment == null) {
                    checkFragment = new SaleFragment(checkTypeEnum, SaleTabEnum.CHECK);
                    transaction.add(R.id.tab_fl_manager, checkFragment);
                } else {
                    transaction.show(checkFragment);
                }
                break;
            case ALL:// 全部
                if (allFragment == null) {
                    allFragment = new SaleFragment(checkTypeEnum, SaleTabEnum.ALL);
                    transaction.add(R.id.tab_fl_manager, allFragment);
                } else {
                    transaction.show(allFragment);
                }
                break;
        }
        transaction.commit();// 提交
    }

    private void initSearch() {
        mSearchResult0 = SearchResultUtil.initBySale(checkTypeEnum, SaleTabEnum.NO_CHECK);
        mSearchResult1 = SearchResultUtil.initBySale(checkTypeEnum, SaleTabEnum.STAY_CHECK);
        mSearchResult2 = SearchResultUtil.initBySale(checkTypeEnum, SaleTabEnum.CHECK);
        mSearchResult3 = SearchResultUtil.initBySale(checkTypeEnum, SaleTabEnum.ALL);
    }

    /**
     * 公用搜索
     */
    private void showDialogPublicSearch() {
        // This placeholder is replaced in each of the four listed cases with the stored state for
        // the visible tab.
        SearchResult mSearchResult = new SearchResult();
        switch (tabEnum) {
            case NO_CHECK:// 待校验
                mSearchResult = mSearchResult0;
                break;
            case STAY_CHECK:// 待入库
                mSearchResult = mSearchResult1;
                break;
            case CHECK:// 已校验
                mSearchResult = mSearchResult2;
                break;
            case ALL:// 全部
                mSearchResult = mSearchResult3;
                break;
        }
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult mSearchResult) {
                // The state is stamped with the tab's type before it is broadcast, so the refresh
                // carries the state it belongs to; it is then stored back for the next opening.
                mSearchResult.setPsState(tabEnum.getType());
                MyBusProviderUtil.refreshDataBySearch(mSearchResult);
                switch (tabEnum) {
                    case NO_CHECK:// 待校验
                        mSearchResult0 = mSearchResult;
                        break;
                    case STAY_CHECK:// 待入库
                        mSearchResult1 = mSearchResult;
                        break;
                    case CHECK:// 已校验
                        mSearchResult2 = mSearchResult;
                        break;
                    case ALL:// 全部
                        mSearchResult3 = mSearchResult;
                        break;
                }
            }
        });
    }

    /**
     * Static, so the flag outlives a single instance of this screen and is shared by every
     * instance in the process. It tracks the orientation requested last, not the device's actual
     * rotation.
     */
    public static boolean isLandscape = false;

    public void setActivityOrientation() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //判断横屏还是竖屏
        isLandscape = !isLandscape;
    }

    public void openActivity() {
        // Set to the opposite of the configured value because setActivityOrientation toggles it.
        // For example, with landscape configured the flag becomes false, landscape is requested,
        // and the flag ends true.
        isLandscape = !MyConfigUtil.getWareCheckLandscape();
        setActivityOrientation();
    }

    private void doScanResult(String res) {
        // New-format codes are split on "&"; a segment containing "k=" sets the key and one
        // containing "v=" sets the value. The key picks whether the value is an order or a bill
        // number; any other key sends the query with both null.
        if (MyPrintUtil.getInstance().isNewQRCode(res)) {
            String orderNo = null;
            String billNo = null;
            String[] scanArr = res.split("&");
            QRCodeBean mQRCodeBean = new QRCodeBean();
            for (String k_v : scanArr) {
                if (k_v.contains("k=")) {
                    mQRCodeBean.setK(k_v.replace("k=", ""));
                }
                if (k_v.contains("v=")) {
                    mQRCodeBean.setV(k_v.replace("v=", ""));
                }
            }
            if (QRCodeKeyEnum.ORDER_NO == QRCodeKeyEnum.getByType(mQRCodeBean.getK())) {
                orderNo = mQRCodeBean.getV();
            } else if (QRCodeKeyEnum.BILL_NO == QRCodeKeyEnum.getByType(mQRCodeBean.getK())) {
                billNo = mQRCodeBean.getV();
            }

            getP().queryStkOutByBillNo(context, orderNo, billNo);

        } else if (MyStringUtil.isContains(res, "-")) {
            String orderNo = null;
            String billNo = null;
            String[] content = res.split("-");
            if (content != null && content.length > 1) {
                // This local holds a barcode type and is unrelated to the field of the same name.
                BarCodeTypeEnum checkTypeEnum = BarCodeTypeEnum.getByType(content[0]);
                if (BarCodeTypeEnum.ORDER == checkTypeEnum && content.length > 2) {
                    orderNo = content[2];
                } else {
                    billNo = content[1];
                }
                getP().queryStkOutByBillNo(context, orderNo, billNo);
            }
        }
    }

    /**
     * 扫描结果 校验-退货单校验
     * @param saleBean
     */
    public void showDialogReturnCheckScan(SaleBean saleBean) {
        // The dialog gets the check type from the intent as well as the scanned sale.
        MyReturnCheckScanDialog dialog = new MyReturnCheckScanDialog(context, checkTypeEnum, saleBean);
        dialog.show();
    }
}
