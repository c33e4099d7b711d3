/*
 * Hosts the delivery screen: a row of eight state tabs, each showing its own lazily created
 * DeliveryFragment in fl_manager, plus a navigation mode that swaps the tab content for a customer
 * list or a map. At startup the tabs are wired, and then the presenter is asked whether the user
 * is a picker or a driver; doTab follows, picks the visible tabs, opens the first of them and
 * requests counts, which doTabText writes onto the tabs. Other callbacks fill the navigation
 * fragments, store the default vehicle and open edit screens after a scan. A DeliveryStateEvent on
 * the event bus triggers a new count query.
 */
package com.torlelio.view.delivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.db.DDeliveryCustomerBean;
import com.torlelio.event.DeliveryStateEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliveryScanCheckBean;
import com.torlelio.view.delivery.model.DeliveryScanResult;
import com.torlelio.view.delivery.model.DeliveryStateResult;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.view.delivery.parsent.PDelivery;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.torlelio.view.sale.model.SaleBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流配送：按配送状态分页签，每个页签一个 DeliveryFragment；扫码查发货单
 */
public class DeliveryActivity extends XActivity<PDelivery> {

    /** 横屏查看单据（发货单详情、配送单编辑读取） */
    public static boolean isLandscape = false;

    @BindView(R.id.tv_tab0)
    TextView mTvTab0;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.tv_tab4)
    TextView mTvTab4;
    @BindView(R.id.tv_tab5)
    TextView mTvTab5;
    @BindView(R.id.tv_tab6)
    TextView mTvTab6;
    @BindView(R.id.tv_tab7)
    TextView mTvTab7;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_left3)
    View mViewLeft3;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.head_right3)
    View mViewRight3;
    @BindView(R.id.iv_head_left3)
    ImageView mIvHeadLeft3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;

    /**
     * Index i matches DeliveryPsStateEnum.getByTab(i) and the i-th count in doTabText. The array
     * is filled in initData, so every method that uses it must run after that.
     */
    private TextView[] mTabs;
    /**
     * Fragments created so far, keyed by tab index; each one is added to the container once and
     * afterwards only hidden or shown.
     */
    private final Map<Integer, Fragment> mFragments = new HashMap<>();
    /**
     * State of the last tab shown. It is null until showTab runs and is passed as it stands to the
     * table screen opened from head_right3.
     */
    private DeliveryPsStateEnum mCurrentState;
    /**
     * -1 means no tab has been shown yet; in that case showNav(0) falls back to tab 0.
     */
    private int mCurrentTab = -1;
    /** 配送导航：0 不导航（页签），1 列表，2 地图 */
    private int mNavMode = 0;
    /**
     * Created together on the first navigation request, so the two are either both null or both
     * set.
     */
    private DeliveryNavListFragment mNavList;
    private DeliveryNavMapFragment mNavMap;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_delivery;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PDelivery newP() {
        return new PDelivery();
    }

    /**
     * 配送状态变了（改状态、下拉刷新）：重新查各页签的数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeliveryStateEvent event) {
        // Only the counts are queried again; the tab fragments already created stay as they are.
        getP().queryDataTabNum(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHead();
        // The order must follow the layout's tab ids so that index i lines up with getByTab(i) and
        // with the counts in doTabText.
        mTabs = new TextView[]{mTvTab0, mTvTab1, mTvTab2, mTvTab3, mTvTab4, mTvTab5, mTvTab6, mTvTab7};
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local because the anonymous listener captures it, while i keeps
            // changing.
            final int tab = i;
            DeliveryPsStateEnum stateEnum = DeliveryPsStateEnum.getByTab(tab);
            // A tab with no matching state gets empty text, and doTab later hides it.
            mTabs[i].setText(stateEnum == null ? "" : stateEnum.getName());
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // 先查当前人员是拣货员还是司机，再显示页签（doTab）
        getP().getMemberIsPickOrDriver(context);
        // Fetches the vehicles for the stored user id; doVehicle keeps the first one of the list.
        getP().basVehicleList(context, SPUtils.getID());
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("物流配送");
        mTvHeadRight.setText("已关闭");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewLeft3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // (mNavMode + 1) % 3 cycles 0 → 1 → 2 → 0, that is tabs, list, map, then tabs
                // again; for example, pressing from the map (2) gives 0 and restores the last tab.
                showNav((mNavMode + 1) % 3);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, DeliveryListActivity.class);
            }
        });
        mViewRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanUtil.getInstance().startScan(context);
            }
        });
        mViewRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current tab's state, which is null if no tab has been shown yet.
                ActivityManager.getInstance().jumpToDeliveryTableActivity(context, mCurrentState, null);
            }
        });
    }

    /**
     * 司机不看待分配（拣货员看：在待分配转配送）；管理员和审核人看全部；发货派单只有开了发货页签才显示
     */
    public void doTab() {
        // Index of the first visible tab; it stays -1 when none is visible, and then no tab is
        // opened.
        int first = -1;
        for (int i = 0; i < mTabs.length; i++) {
            DeliveryPsStateEnum stateEnum = DeliveryPsStateEnum.getByTab(i);
            boolean show = stateEnum != null;
            if (show && DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == stateEnum) {
                show = DeliveryUtil.isStkOutTab();
            }
            if (show && DeliveryPsStateEnum.NO_DELIVERY == stateEnum) {
                // The NO_DELIVERY tab stays visible for admins and auditors even if they are also
                // drivers; for everyone else it shows only to non-drivers.
                show = DeliveryUtil.isAdmin() || DeliveryUtil.isAudit() || !DeliveryUtil.isDriver();
            }
            mTabs[i].setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && first < 0) {
                first = i;
            }
        }
        if (first >= 0) {
            // Opens the first visible tab; for example, if tabs 0 and 1 are hidden, tab 2 opens.
            showTab(first);
        }
        getP().queryDataTabNum(context);
    }

    private void showTab(int tab) {
        // Leaving navigation mode is reset here so that the next head_left3 press starts again at
        // the list (mode 1).
        mNavMode = 0;
        mViewLeft3.setSelected(false);
        mCurrentTab = tab;
        mCurrentState = DeliveryPsStateEnum.getByTab(tab);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == tab);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides everything first, the navigation fragments included, so that only the chosen
        // fragment ends up visible.
        hideAll(transaction);
        Fragment fragment = mFragments.get(tab);
        if (fragment == null) {
            // Created once per tab with that tab's state type; later visits show the same instance
            // again.
            fragment = DeliveryFragment.getInstance(mCurrentState.getType());
            mFragments.put(tab, fragment);
            transaction.add(R.id.fl_manager, fragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change being lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideAll(FragmentTransaction transaction) {
        for (Fragment fragment : mFragments.values()) {
            transaction.hide(fragment);
        }
        if (mNavList != null) {
            transaction.hide(mNavList);
        }
        if (mNavMap != null) {
            transaction.hide(mNavMap);
        }
    }

    /**
     * 配送导航：配送中的客户，先列表后地图，再点回到页签
     */
    private void showNav(int mode) {
        if (mode == 0) {
            // Returns to the last tab, or to tab 0 if none was shown.
            showTab(mCurrentTab < 0 ? 0 : mCurrentTab);
            return;
        }
        mNavMode = mode;
        mViewLeft3.setSelected(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAll(transaction);
        // Both navigation fragments are created on the first visit only, so the navigation data is
        // queried once here and not on later visits.
        if (mNavList == null) {
            mNavList = new DeliveryNavListFragment();
            mNavMap = new DeliveryNavMapFragment();
            transaction.add(R.id.fl_manager, mNavList);
            transaction.add(R.id.fl_manager, mNavMap);
            // The map starts hidden; the show and hide below then decide which one is visible.
            transaction.hide(mNavMap);
            getP().queryNavData(context);
        }
        // Mode 1 shows the list and hides the map; mode 2 does the reverse.
        transaction.show(mode == 1 ? mNavList : mNavMap);
        transaction.hide(mode == 1 ? mNavMap : mNavList);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 配送中的单据：按客户排出路线（列表），有坐标的在地图上逐个定位
     */
    public void doNavData(List<DeliveryBean> list) {
        List<DDeliveryCustomerBean> customers = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        if (list != null) {
            for (DeliveryBean bean : list) {
                DDeliveryCustomerBean customer = new DDeliveryCustomerBean();
                customer.setId(bean.getId());
                customer.setBillNo(bean.getBillNo());
                customer.setKhNm(bean.getKhNm());
                customer.setAddress(bean.getAddress());
                // psState is copied as text, and a null stays null instead of becoming the string
                // "null".
                customer.setPsState(bean.getPsState() == null ? null : String.valueOf(bean.getPsState()));
                customer.setLatitude(bean.getAddressLatitude());
                customer.setLongitude(bean.getAddressLongitude());
                customers.add(customer);
                // A map point is added only when both latitude and longitude pass isNumber, so the
                // map may hold fewer points than the list has customers.
                if (MyStringUtil.isNumber(bean.getAddressLatitude()) && MyStringUtil.isNumber(bean.getAddressLongitude())) {
                    points.add(new LatLng(Double.parseDouble(bean.getAddressLatitude()), Double.parseDouble(bean.getAddressLongitude())));
                }
            }
        }
        mNavList.refreshAdapter(customers);
        mNavMap.setPoints(points);
    }

    /**
     * 各页签的单据数量
     */
    public void doTabText(DeliveryStateResult result) {
        // Counts are in tab order, so nums[i] belongs to mTabs[i]; this relies on both arrays
        // holding eight entries.
        Integer[] nums = {result.getNum0(), result.getNum1(), result.getNum2(), result.getNum3(),
                result.getNum4(), result.getNum5(), result.getNum6(), result.getNum7()};
        for (int i = 0; i < mTabs.length; i++) {
            DeliveryPsStateEnum stateEnum = DeliveryPsStateEnum.getByTab(i);
            if (stateEnum != null) {
                // A null count shows the bare name; a count of 3 shows the name followed by "(3)".
                mTabs[i].setText(stateEnum.getName() + (nums[i] == null ? "" : "(" + nums[i] + ")"));
            }
        }
    }

    /**
     * 司机关联的车辆：默认第一辆
     */
    public void doVehicle(List<VehicleBean> list) {
        if (MyCollectionUtil.isNotEmpty(list)) {
            // Stored through DeliveryUtil, from where onActivityResult reads it back as the
            // vehicle to send with scans; an empty list leaves any earlier value in place.
            DeliveryUtil.setVehicleBean(list.get(0));
        }
    }

    /**
     * 扫码成功：打开该配送单
     */
    public void doScanSuccess(DeliveryScanResult result) {
        // Opens the edit screen with id and psState as text; the driver and picker ids are left
        // null.
        ActivityManager.getInstance().jumpToDeliveryEditActivity(context, String.valueOf(result.getId()), String.valueOf(result.getPsState()), null, null);
    }

    /**
     * 按出库单号校验：打开对应发货单
     */
    public void doCheckSuccess(DeliveryScanCheckBean bean) {
        if (bean != null && bean.getId() != null) {
            // Unlike doScanSuccess, psState already arrives as a String, and nothing is opened
            // when the id is missing.
            ActivityManager.getInstance().jumpToDeliveryEditActivity(context, String.valueOf(bean.getId()), bean.getPsState(), null, null);
        }
    }

    /**
     * 扫到商城（销售）单：打开发货单详情
     */
    public void doShopScanSuccess(SaleBean sale) {
        // Hands the sale's bill number to the presenter instead of opening a screen directly.
        getP().addData(context, sale.getBillNo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String code = MyScanUtil.getInstance().getScanResult(requestCode, data);
        // Empty or missing scan text ends here, and no request is sent.
        if (MyStringUtil.isEmpty(code)) {
            return;
        }
        VehicleBean vehicle = DeliveryUtil.getVehicle();
        // Without a stored vehicle, both the vehicle id and the vehicle number are sent as null.
        getP().scanQrCodeSale(context, code, vehicle == null ? null : String.valueOf(vehicle.getId()), vehicle == null ? null : vehicle.getVehNo());
    }
}
