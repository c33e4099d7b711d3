/*
 * Car-sales screen: on start it reads the default car-sales vehicle (stock id and name) from
 * stored preferences, then builds a header, three segment tabs and a bottom action bar. When no
 * vehicle id is stored, a selection dialog opens. Each tab shows its own CarFragment inside one
 * container. A fragment is created on the first selection of its tab and afterwards only hidden or
 * shown, so it keeps its state across tab switches. The current tab in tabEnum decides which of
 * three SearchResult objects the search popup edits and which one is stored back after
 * confirmation. mStkId is shared by the header, the menu and the bottom buttons, and each click
 * reads it again.
 */
package com.torlelio.view.car.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.CarTabEnum;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.dialog.MyPopupUtil;
import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.parsent.PCar;
import com.torlelio.widget.MyCarNormalStorageDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.talvatec.qiweibao.R;

/**
 * 类描述：车销页面
 */
public class CarActivity extends XActivity<PCar> {
    /**
     * Header, tab and bottom-bar views are filled in by CarActivity_ViewBinding by layout id and
     * set back to null by its unbind.
     */
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_left2)
    View mHeadLeft2;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.tv_head_left2)
    TextView mTvHeadLeft2;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;
    /**
     * Unlike the other views, this id comes from another module's R class.
     */
    @BindView(com.zenmelio.cashier.R.id.tv_bottom_sk)
    TextView mTvBottomSk;

    /**
     * Tab currently shown. It starts at ALL and is replaced on each showFragment call.
     */
    CarTabEnum tabEnum = CarTabEnum.ALL;
    /**
     * Default car-sales vehicle id and name. The id stays empty when none is stored, and then the
     * bottom order and return buttons refuse to open. The selection dialog replaces both.
     */
    private String mStkId;
    private String mStkName;

    /**
     * One fragment per tab, null until that tab is first shown; showFragment then reuses it
     * instead of adding another.
     */
    private CarFragment allFragment = null;
    private CarFragment carFragment = null;
    private CarFragment carRedFragment = null;

    /**
     * Separate search criteria per tab, so a search on one tab leaves the criteria offered on the
     * other tabs unchanged; each starts from SearchResultUtil.initByCar().
     */
    public SearchResult mSearchResultByAll = SearchResultUtil.initByCar();
    public SearchResult mSearchResultByOrder = SearchResultUtil.initByCar();
    public SearchResult mSearchResultByRed = SearchResultUtil.initByCar();

    @Override
    public PCar newP() {
        return new PCar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initStk();
        initUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_car;
    }

    /**
     * Without a stored id the selection dialog opens, but initData still goes on to initUI with
     * the empty id.
     */
    public void initStk() {
        mStkId = SPUtils.getCarNormalStkId();
        mStkName = SPUtils.getCarNormalStkName();
        if (MyStringUtil.isEmpty(mStkId)) {
            showDialogNormalStorage();
        }
    }

    private void initUI() {
        initHead();
        initTab();
        initBottom();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadLeft2.setText(MyStringUtil.show(mStkName));
        // The right icons are sized in code: 20dp for the menu icon, 30dp for the search icon.
        // getDimension returns pixels as a float, which is truncated to int.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));
        mIvHeadRight.setLayoutParams(layoutParams1);
        mIvHeadRight.setImageResource(com.zenmelio.cashier.R.mipmap.ic_ddd_v_white);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_30),
                (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight2.setLayoutParams(layoutParams2);
        mIvHeadRight2.setImageResource(R.mipmap.ic_search_white);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mStkId is read at click time, so a vehicle chosen later in the dialog is the one
                // passed.
                ActivityManager.getInstance().jumpToCarStkWareActivity(
                        context, mStkId);
            }
        });

        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下拉菜单窗口
                showPopupMenu(v);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    /**
     * 自定义弹窗：下拉菜单
     */
    private void showPopupMenu(View view) {
        // Menu positions map by index to the switch cases below: 0 choose vehicle, 1 new stock-out
        // order, 2 return to warehouse, 3 stock-out order list, 4 return order list, 5 draft box.
        // Reordering this array requires reordering the cases.
        String item[] = {"选择车销车辆", "车销配货", "车销回库", "车销配货单列表", "车销回库单列表", "草稿箱"};
        MyPopupUtil.getInstance().showMenu(context, view, item)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(String text, int position) {
                        switch (position) {
                            case 0: {
                                showDialogNormalStorage();
                                break;
                            }
                            case 1: {
                                //跳转到车销配货单添加页
                                ActivityManager.getInstance().jumpToCarStkOutOrderActivity(
                                        context, null, TypeEnum.ADD);
                                break;
                            }
                            case 2: {
                                ActivityManager.getInstance().jumpToCarStkWareActivity(
                                        context, mStkId);
                                break;
                            }
                            case 3: {
                                // The list page receives 1 for stock-out orders and 2 for
                                // return-to-warehouse orders, matching menu items 3 and 4.
                                ActivityManager.getInstance().jumpToCarStkOutOrderListActivity(context, 1);
                                break;
                            }
                            case 4: {
                                ActivityManager.getInstance().jumpToCarStkOutOrderListActivity(context, 2);
                                break;
                            }
                            case 5: {
                                ActivityManager.getInstance().jumpToDraftBoxActivity(
                                        context, DraftBoxTypeEnum.CAR);
                                break;
                            }
                        }
                    }
                });
    }

    private void initTab() {
        // Tab titles in the order summary, order, return. Their positions must match what
        // CarTabEnum.getTab and getByTab use.
        String[] tipItem = {"汇总", "车销下单", "车销退货"};
        mTlTab.setTabData(tipItem);
        mTlTab.setCurrentTab(tabEnum.getTab());
        // The listener is attached only after the starting tab is set, so this explicit call is
        // what shows the first fragment.
        showFragment(tabEnum);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(CarTabEnum.getByTab(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Hides every fragment that exists, then adds the selected one on first use or shows it
     * otherwise, all in one transaction. Example: the first tap on ORDER after start hides
     * allFragment and adds carFragment; tapping ALL again hides carFragment and shows allFragment
     * without recreating it.
     */
    private void showFragment(CarTabEnum tabEnum) {
        // This is stored first so the search popup uses the criteria of the tab now being shown.
        this.tabEnum = tabEnum;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (carFragment != null) {
            transaction.hide(carFragment);
        }
        if (carRedFragment != null) {
            transaction.hide(carRedFragment);
        }

        switch (tabEnum) {
            case ALL: {
                if (allFragment == null) {
                    allFragment = new CarFragment(tabEnum, mStkId);
                    transaction.add(R.id.fl_manager, allFragment);
                } else {
                    transaction.show(allFragment);
                }
                break;
            }
            case ORDER: {
                if (carFragment == null) {
                    carFragment = new CarFragment(tabEnum, mStkId);
                    transaction.add(R.id.fl_manager, carFragment);
                } else {
                    transaction.show(carFragment);
                }
                break;
            }
            case RETURN: {
                if (carRedFragment == null) {
                    carRedFragment = new CarFragment(tabEnum, mStkId);
                    transaction.add(R.id.fl_manager, carRedFragment);
                } else {
                    transaction.show(carRedFragment);
                }
                break;
            }
        }
        // commit schedules the transaction on the main thread rather than applying it at once.
        transaction.commit();
    }

    private void initBottom() {
        // The receipt button is always shown. The order and return buttons depend on the
        // MyMenuUtil checks.
        mTvBottomSk.setVisibility(View.VISIBLE);
        if (MyMenuUtil.hasMenuCarOrder(false)) {
            mTvBottomOrder.setVisibility(View.VISIBLE);
        } else {
            mTvBottomOrder.setVisibility(View.GONE);
        }
        if (MyMenuUtil.hasMenuCarOrder(false)) {
            mTvBottomOrder.setVisibility(View.VISIBLE);
        } else {
            mTvBottomOrder.setVisibility(View.GONE);
        }
        if (MyMenuUtil.hasMenuCarRetreatOrder()) {
            mTvBottomRetreat.setVisibility(View.VISIBLE);
        } else {
            mTvBottomRetreat.setVisibility(View.GONE);
        }

        // 车销开单
        findViewById(R.id.tv_bottom_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A default vehicle is required before opening a car-sales order. Without one, a
                // toast reports that no default vehicle is set and nothing opens.
                if(MyStringUtil.isEmpty(mStkId)){
                    ToastUtils.showCustomToast("没有默认车销车辆");
                    return;
                }
                ActivityManager.getInstance().jumpToStep5Activity(
                        context, OrderTypeEnum.ORDER_CAR_ADD, null, null);
            }
        });

        // 车销退货
        findViewById(R.id.tv_bottom_retreat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyStringUtil.isEmpty(mStkId)){
                    ToastUtils.showCustomToast("没有默认车销车辆");
                    return;
                }
                // A return order opens the same step page as a sale, but with ORDER_CAR_RED_ADD
                // and the longer argument list.
                ActivityManager.getInstance().jumpToStep5Activity(
                        context, OrderTypeEnum.ORDER_CAR_RED_ADD, null, null,
                        null, null, null, 1, false);
            }
        });

        // 车销收款
        findViewById(com.zenmelio.cashier.R.id.tv_bottom_sk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt button needs no vehicle and opens CarRecMastActivity.
                ActivityManager.getInstance().jumpActivity(context, CarRecMastActivity.class);
            }
        });
    }

    // 弹窗:选择默认车销车辆
    public void showDialogNormalStorage() {
        MyCarNormalStorageDialog dialog = new MyCarNormalStorageDialog(context);
        dialog.show();
        dialog.setOnItemClickListener(new MyCarNormalStorageDialog.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String stkId, String stkName) {
                // A chosen vehicle updates this activity's fields and the header label, so later
                // clicks use the new id.
                mStkId = stkId;
                mStkName = stkName;
                mTvHeadLeft2.setText(stkName);
            }
        });
    }

    // 弹窗:综合查询
    public void showDialogPublicSearch() {
        // Picks the criteria object that belongs to the current tab, so the popup opens with that
        // tab's last confirmed search.
        SearchResult searchResult = null;
        switch (tabEnum) {
            case ALL: {
                searchResult = mSearchResultByAll;
                break;
            }
            case ORDER: {
                searchResult = mSearchResultByOrder;
                break;
            }
            case RETURN: {
                searchResult = mSearchResultByRed;
                break;
            }
        }
        new MyPublicSearchPopup(context)
                .init(searchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        // On confirmation the result is tagged with the current tab's type, sent
                        // through MyBusProviderUtil, and stored for the current tab so the popup
                        // reopens with it next time.
                        searchResult.setTab(tabEnum.getType());
                        MyBusProviderUtil.refreshDataBySearch(searchResult);
                        switch (tabEnum) {
                            case ALL: {
                                mSearchResultByAll = searchResult;
                                break;
                            }
                            case ORDER: {
                                mSearchResultByOrder = searchResult;
                                break;
                            }
                            case RETURN: {
                                mSearchResultByRed = searchResult;
                                break;
                            }
                        }

                    }
                });
    }
}
