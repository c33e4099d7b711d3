/*
 * Shows the deliveries that are in one delivery state, and runs single and batch state changes on
 * them. The state string comes in through the fragment arguments and is resolved to an enum. That
 * enum picks the adapter layout, the preset filters, the buttons shown and the presenter call each
 * action makes. Pages of DeliveryBean are requested from the presenter, which calls back into
 * refreshAdapter, closeRefresh, doVehicleByMemberId and the success methods. Most actions work on
 * the ids checked in the adapter's check map. The item and position from the last row click, the
 * target state and the driver or vehicle choice are kept in fields, so a callback that fires later
 * can still use them. EventBus events reload the list or replace its search filter when they carry
 * this fragment's state.
 */
package com.torlelio.view.delivery.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.DeliveryEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCbAllUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.adapter.DeliveryAdapter;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.view.delivery.parsent.PDeliveryFragment;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.widget.MyChooseDriverPopup;
import com.torlelio.widget.MyDeliveryBackDialog;
import com.torlelio.widget.MyDeliveryNoDeliveryDialog;
import com.torlelio.widget.MyDeliverySendDeliveryDialog;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves one delivery state tab and works through PDeliveryFragment for every network
 * call.
 */
public class DeliveryFragment extends XFragment<PDeliveryFragment> {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    DeliveryAdapter mAdapter;

    /**
     * Filters sent with every page request; doIntent may preset a date range, and onEvent2
     * replaces the whole object.
     */
    private SearchResult searchResult = new SearchResult();
    /**
     * Resolved in setPsState and stays null when the argument is empty; it is compared by identity
     * against DeliveryPsStateEnum constants throughout.
     */
    private DeliveryPsStateEnum psStateEnum;
    @BindView(R.id.sb_able_to_out)
    StateButton mSbAbleToOut;
    @BindView(R.id.sb_send_to_ps)
    StateButton mSbSendToPs;
    @BindView(R.id.sb_send_driver)
    StateButton mSbSendDriver;
    @BindView(R.id.sb_send_delivery)
    StateButton mSbSendDelivery;
    @BindView(R.id.sb_merge_car)
    StateButton mSbMergeCar;
    @BindView(R.id.sb_send_car)
    StateButton mSbSendCar;
    @BindView(R.id.sb_table)
    StateButton mSbTable;
    @BindView(R.id.sb_delivery_finish)
    StateButton mSbDeliveryFinish;

    @BindView(R.id.sb_add_shopping)
    StateButton mSbAddShopping;

    @BindView(R.id.parent)
    View parent;

    @Override
    public PDeliveryFragment newP() {
        return new PDeliveryFragment();
    }

    /**
     * Compares the event's raw state string with this fragment's own, so only the matching tab
     * reloads; autoRefresh goes through the refresh listener, which also requests the tab counts
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeliveryEvent event) {
        if (event.getPsState().equals(psState)) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Every fragment instance receives each search, but only the one whose enum type matches keeps
     * it and reloads from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(SearchResult searchResult) {
        if(MyStringUtil.eq(psStateEnum.getType(),searchResult.getPsState())){
            this.searchResult=searchResult;
            queryData(true);
        }
    }

    /**
     * Raw argument value, used for the event match and passed on to the edit screen.
     */
    private String psState;
    /**
     * The state travels under the "psState" key so it is still there after the fragment is
     * recreated; setPsState reads it back.
     */
    public static DeliveryFragment getInstance(String psState) {
        DeliveryFragment deliveryFragment = new DeliveryFragment();
        Bundle bnd = new Bundle();
        bnd.putString("psState", psState);
        deliveryFragment.setArguments(bnd);
        return deliveryFragment;
    }

    public void setPsState() {
        psState = getArguments().getString("psState");
        if (MyStringUtil.isNotEmpty(psState)) {
            psStateEnum = DeliveryPsStateEnum.getByType(psState);
        }
    }


    /**
     * Written on each row child click before the action starts; later dialogs and
     * updatePsStateSuccess read them, so they refer to the most recently clicked row.
     */
    private int mCurrentPosition;
    private DeliveryBean mCurrentItem;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_delivery;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The order matters: the enum must be set before initUI builds the adapter, and doIntent must
     * preset the date filter before the first request goes out.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setPsState();
        initUI();
        doIntent();
        queryData(true);
    }


    /**
     * Page counter shared with refreshAdapter, which treats page 1 as "replace the list" and any
     * other page as "append".
     */
    private int pageNo = 1;
    private int pageSize = 50;

    /**
     * The counter changes before the request. For example, two load-mores after a refresh ask for
     * page 3, and a pull-to-refresh sets it back to 1. mCheckWare stays null until a check status
     * is picked.
     */
    public void queryData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        getP().queryData(context, psStateEnum, pageNo, pageSize, mCheckWare, searchResult);
    }

    /**
     * Sets up per-state work before the first query: loads the current member's vehicle for the
     * NO_RECEIVE tab, and limits the invoice and ended tabs to today.
     */
    private void doIntent() {

        if (DeliveryPsStateEnum.NO_RECEIVE == psStateEnum) {
            getP().queryVehicleByMemberId(context, SPUtils.getID());
        }
        if(DeliveryPsStateEnum.TO_INVOICE_ORDER==psStateEnum||DeliveryPsStateEnum.END_DELIVERY==psStateEnum){
            // From-date and to-date are both today, tagged as TimeTypeEnum.TODAY.
            searchResult.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(),MyTimeUtils.getToday(),TimeTypeEnum.TODAY));
        }
    }

    private void initUI() {
        initTop();
        initAdapter();
    }

    /**
     * Wires the batch buttons at the top; which ones are visible is decided later in
     * refreshAdapter.
     */
    private void initTop() {
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the select-all checkbox to the adapter's check map.
                MyCbAllUtil.getInstance().setCheckAll(mAdapter, mAdapter.getCheckMap(), mCbAll);
            }
        });

        mSbAbleToOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogAbleToOut();
            }
        });

        mSbSendToPs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSendToPs();
            }
        });

        //派驾配给(发送配送)
        mSbSendDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 hands the checked orders to a driver; the popup shows the driver field
                // but not the vehicle field.
                showDialogDriver(1, true, false);
            }
        });

        //发送配送
        mSbSendDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPick();
            }
        });

        mSbMergeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-fills the popup with the member's own vehicle and driver when doIntent
                // loaded one, overwriting any earlier choice.
                if (mVehicleByMember != null) {
                    mDriverId = mVehicleByMember.getDriverId() + "";
                    mDriverName = mVehicleByMember.getDriverName();

                    mVehicleId = mVehicleByMember.getId() + "";
                    mVehicleName = mVehicleByMember.getVehNo();
                }
                showDialogDriver(2, true, true);
            }
        });

        mSbSendCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogDriver(3, true, true);
            }
        });

        mSbTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are built from the checked entries; with nothing checked, the table screen
                // is not opened.
                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                if (MyStringUtil.isNotEmpty(ids)) {
                    ActivityManager.getInstance().jumpToDeliveryTableActivity(context, psStateEnum, ids);
                }
            }
        });

        mSbDeliveryFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogBatchAudit();
            }
        });

        mSbAddShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAddShopping();
            }
        });

        mTvCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogCheckStatus();
            }
        });
    }

    private void initAdapter() {
        // The adapter receives the state so its rows can show the buttons for that state.
        mAdapter = new DeliveryAdapter(psStateEnum);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click records the row first, because the dialogs and success
                // callbacks below read these fields.
                mCurrentItem = (DeliveryBean) adapter.getData().get(position);
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.content:
                        // A tap on the row body opens sale detail for the stock-out tab, the sale
                        // screen for the waiting tab, and the delivery editor for every other tab.
                        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == psStateEnum) {
                            //详情
                            ActivityManager.getInstance()
                                    .jumpToSaleDetailActivity(context, CheckTypeEnum.SALE_CHECK, SaleTabEnum.DETAIL, "" + mCurrentItem.getId(),
                                            null, DeliveryActivity.isLandscape);
                        } else if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum) {
                            //待配送
                            SaleTabEnum saleTabEnum = SaleTabEnum.NO_DELIVERY;
                            // When the order has a checker who is not the logged-in user, the
                            // read-only DETAIL tab opens instead of the NO_DELIVERY tab.
                            if (MyStringUtil.isNotEmpty(mCurrentItem.getCheckById() + "")
                                    && MyStringUtil.noEq(mCurrentItem.getCheckById(), SPUtils.getID())) {
                                saleTabEnum = SaleTabEnum.DETAIL;
                            }
                            ActivityManager.getInstance()
                                    .jumpToSaleDetailActivity(context, CheckTypeEnum.SALE_CHECK, saleTabEnum, "" + mCurrentItem.getId(),
                                            null, DeliveryActivity.isLandscape);
                        } else {
                            ActivityManager.getInstance()
                                    .jumpToDeliveryEditActivity(context, String.valueOf(mCurrentItem.getId()), psState,
                                            mCurrentItem.getDriverId(), mCurrentItem.getPickId());
                        }
                        break;
                    case R.id.right:
                        // Opens map navigation to the customer address using the stored latitude
                        // and longitude.
                        ActivityManager.getInstance()
                                .jumpActivityNavMap(context, mCurrentItem.getAddressLatitude(),
                                        mCurrentItem.getAddressLongitude(), mCurrentItem.getAddress());
                        break;
                    case R.id.btn_js://是否装车
                        showDialogState(mCurrentItem, DeliveryPsStateEnum.IN_CAR);
                        break;
                    case R.id.btn_zcfh://是否装车发货
                        showDialogState(mCurrentItem, DeliveryPsStateEnum.IN_DELIVERY);
                        break;
                    case R.id.btn_wc://完成

                        // Finishing goes through the edit screen with the same arguments as a row
                        // tap on the edit tabs, not through a confirm dialog.
                        ActivityManager.getInstance()
                                .jumpToDeliveryEditActivity(context, String.valueOf(mCurrentItem.getId()), psState,
                                        mCurrentItem.getDriverId(), mCurrentItem.getPickId());

                        break;
                    case R.id.btn_hkys:
                        // true asks for a full return confirmation and false for the detailed
                        // form; both end in checkBackDelivery.
                        showDialogBack(true);
                        break;
                    case R.id.btn_hkmx:
                        showDialogBack(false);
                        break;
                    case R.id.cb:
                        // Toggles this row's id in the check map and keeps the select-all box in
                        // step with it.
                        MyCbAllUtil.getInstance().doClick(mAdapter, mAdapter.getCheckMap(), (CheckBox) view, mCbAll, mCurrentItem.getId());
                        break;
                    case R.id.btn_phwc:
                        showDialogState(mCurrentItem, DeliveryPsStateEnum.TO_INVOICE_ORDER);
                        break;
                    case R.id.btn_zz:
                        showDialogState(mCurrentItem, DeliveryPsStateEnum.END_DELIVERY);
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
                // A pull-down refresh reloads page one and also asks for the tab badge counts to
                // be refreshed.
                MyBusProviderUtil.refreshDeliveryTabNum();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever is running.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Makes the top button configuration run only once, on the first data callback.
     */
    private boolean isInitTopFirst = true;

    public void refreshAdapter(List<DeliveryBean> data) {

        if (isInitTopFirst) {
            isInitTopFirst = false;
            // Shows or hides the batch buttons for this state.
            DeliveryUtil.doUIDeliveryFragmentTop(psStateEnum, mSbAbleToOut, mSbSendToPs,
                    mSbSendDriver, mSbSendDelivery, mSbMergeCar, mSbTable, mSbSendCar, mSbDeliveryFinish,
                    mSbAddShopping);
        }

        // Page one replaces the data and re-enables load-more, which a previous empty page may
        // have switched off.
        if (pageNo == 1) {
            mAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);

            // Recomputes the select-all box against the replaced data.
            MyCbAllUtil.getInstance().setCheckAll(mAdapter, mAdapter.getCheckMap(), mCbAll);
        } else {
            mAdapter.addData(data);
            mRefreshLayout.finishLoadMore();

            // Only the new rows are passed, so the select-all box is updated for the appended
            // page.
            MyCbAllUtil.getInstance().setCheckAllByLoadingMore(data, mCbAll);
        }
        // An empty page stops further load-more; on page one the list is also left empty. Either
        // way the "no more data" toast is shown.
        if (MyCollectionUtil.isEmpty(data)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * Target state of the last single or batch change; updatePsStateSuccess reads it to tell the
     * right tab to reload.
     */
    private String updateState;

    /**
     * The parameter shadows the field of the same name: here it is the state the order moves to,
     * not this tab's state.
     */
    private void showDialogState(DeliveryBean mCurrentItem, DeliveryPsStateEnum psStateEnum) {
        updateState = psStateEnum.getType();

        String tip = "";
        if (DeliveryPsStateEnum.IN_CAR == psStateEnum) {
            tip = "是否确认要<装车>此单吗？";
        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {
            tip = "是否确认要<装车发货>此单吗？";
        } else if (DeliveryPsStateEnum.TAKE_DELIVERY == psStateEnum) {
            tip = "是否确认要<已收货>此单吗？";
        } else if (DeliveryPsStateEnum.END_DELIVERY == psStateEnum) {
            tip = "是否确认要<客户拒收>此单吗？";
        } else if (DeliveryPsStateEnum.TO_INVOICE_ORDER == psStateEnum) {
            tip = "是否确认要<配送完成>此单吗？";
            // For "delivery complete", an order that is not yet checked back (checkBack not 1) and
            // whose delivered qty differs from its outbound qty is blocked. Example: psQty 8 and
            // outQty 10 shows the warning and returns before any confirm dialog appears.
            if(MyStringUtil.noEq(1,mCurrentItem.getCheckBack())&&MyStringUtil.noEq(mCurrentItem.getPsQty(),mCurrentItem.getOutQty())){
                MyDialogUtil.getInstance().showDialogPublicTip(context,"本次配货与客户收货不一致, 请先回库确认！！！");
                return;
            }
        } else if (DeliveryPsStateEnum.BACK_STK == psStateEnum) {
            tip = "是否确认要<回库确认>此单吗？";
        }
        MyDialogUtil.getInstance()
                .showDialogPublicTip(context, tip)
                .setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        // Each target state maps to its own presenter endpoint; IN_CAR and any
                        // unlisted state use the generic state update.
                        if (DeliveryPsStateEnum.IN_CAR == psStateEnum) {
                            getP().updateDeliveryState(context, updateState, mCurrentItem.getId());
                        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {
                            getP().deliveryfillSendCar(context, updateState, mCurrentItem.getId());
                        } else if (DeliveryPsStateEnum.TAKE_DELIVERY == psStateEnum) {
                            // Received and customer-rejected share one endpoint, told apart by "0"
                            // and "1".
                            getP().updateReceiveType(context, mCurrentItem.getId(), "0");
                        } else if (DeliveryPsStateEnum.END_DELIVERY == psStateEnum) {
                            getP().updateReceiveType(context, mCurrentItem.getId(), "1");
                        } else if (DeliveryPsStateEnum.TO_INVOICE_ORDER == psStateEnum) {
                            getP().deliveryAudit(context, mCurrentItem.getId());
                        } else if (DeliveryPsStateEnum.BACK_STK == psStateEnum) {
                            getP().checkBackDelivery(context, mCurrentItem.getId());
                        } else {
                            getP().updateDeliveryState(context, updateState, mCurrentItem.getId());
                        }
                    }
                });
    }

    private void showDialogBatchAudit() {
        // For batch completion the target is recorded as this tab's own state.
        updateState = psStateEnum.getType();

        String tip = "是否确认要<配送完成>此单吗？\n备注会过滤<部分收货>而且没有<回库确认>的数据！！！";
        MyDialogUtil.getInstance()
                .showDialogPublicTip(context, tip)
                .setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        // The ids are read when OK is pressed, so boxes changed while the dialog
                        // was open count; with none checked, nothing is sent.
                        String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                        if (MyStringUtil.isNotEmpty(ids)) {
                            getP().deliveryBatchAudit(context, ids);
                        }
                    }
                });
    }

    /**
     * Removes the row at the position from the last child click, then tells the target state's tab
     * to reload.
     */
    public void updatePsStateSuccess() {
        ToastUtils.showCustomToast("修改成功");
        mAdapter.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();

        //分发一个EventBus
        MyBusProviderUtil.jumpToDeliverFragmentByPsSate(DeliveryPsStateEnum.getByType(updateState));
    }

    /**
     * autoRefresh triggers the refresh listener, which reloads page one and the tab counts.
     */
    public void addBatchDeliverySuccess() {
        ToastUtils.showCustomToast("操作成功");
        mRefreshLayout.autoRefresh();
    }

    public void checkBackSuccess() {
        ToastUtils.showCustomToast("操作成功");
        mRefreshLayout.autoRefresh();
    }

    /**
     * Last driver and vehicle chosen, kept so the next popup opens pre-filled with them.
     */
    private String mDriverId, mDriverName, mVehicleId, mVehicleName;

    /**
     * type picks the action when OK is pressed: 1 sends to a driver, 2 merges onto a car and 3
     * sends by car. isShowCar controls whether the popup includes vehicle selection.
     */
    public void showDialogDriver(int type, boolean isShowDriver, boolean isShowCar) {
        MyChooseDriverPopup driver = new MyChooseDriverPopup(context, isShowCar);
        driver.createPopup();
        driver.showUI(mDriverId, mDriverName, mVehicleId, mVehicleName, isShowDriver);
        driver.showAtLocation(parent, Gravity.CENTER, 0, 0);
        driver.setOnOkListener(new MyChooseDriverPopup.OnOkListener() {
            @Override
            public void setOnListener(String driverId, String driverName, String vehicleId, String vehicleName,
                                      String remark, int packType, String isMerge) {
                // The choice is stored even when no row is checked and no request follows.
                mDriverId = driverId;
                mDriverName = driverName;

                mVehicleId = vehicleId;
                mVehicleName = vehicleName;

                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                if (MyStringUtil.isNotEmpty(ids)) {
                    // Type 1 acts only on the stock-out and waiting-delivery tabs; on any other
                    // tab it sends nothing.
                    if (MyStringUtil.eq("1", type)) {
                        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == psStateEnum) {
                            getP().batchOutToDeliveryForDriver(context, ids, mVehicleId, mDriverId);
                        } else if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum) {
                            getP().sendToDriverByPick(context, ids, mVehicleId, mDriverId);
                        }
                    } else if (MyStringUtil.eq("2", type)) {
                        // The popup's packing type is sent as a string; remark and the merge flag
                        // come from the popup as they are.
                        getP().mergeToCar(context, ids, mVehicleId, mVehicleName, mDriverId, mDriverName, "1", String.valueOf(packType), remark, isMerge);
                    } else if (MyStringUtil.eq("3", type)) {
                        getP().sendToCarByPick(context, ids, mVehicleId, mVehicleName, mDriverId, "2");
                    }
                }
            }
        });

    }

    public void showDialogPick() {
        // The chosen menu entry supplies the picker: mResId as the id and mOperName as the name.
        MyDialogUtil.getInstance().showDialogPick(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                if (MyStringUtil.isNotEmpty(ids)) {
                    getP().batchOutToDeliveryForPick(context, ids, item.mResId + "", item.mOperName);
                }
            }
        });
    }

    public void showDialogBack(boolean isFull) {
        // Built for mCurrentItem, so it acts on the row whose button opened it.
        MyDeliveryBackDialog dialog = new MyDeliveryBackDialog(context, mCurrentItem, isFull);

        dialog.show();
        dialog.setOnOkListener(new MyDeliveryBackDialog.OnOkListener() {
            @Override
            public void onOkListener() {
                getP().checkBackDelivery(context, mCurrentItem.getId());
            }
        });
    }

    private VehicleBean mVehicleByMember;

    /**
     * Presenter callback for the vehicle request made in doIntent; the merge-car button reads the
     * result.
     */
    public void doVehicleByMemberId(VehicleBean data) {
        mVehicleByMember = data;
    }

    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    /**
     * Warehouse check status filter sent with each query; it stays null until the user picks one.
     */
    private String mCheckWare;

    public void showDialogCheckStatus() {
        MyDialogUtil.getInstance().showDialogCheckStatus(context).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // The menu's resource id is the filter value and its label is shown on the status
                // text; the list then reloads from page one.
                mCheckWare = item.mResId + "";
                mTvCheckStatus.setText(item.mOperName);
                queryData(true);
            }
        });
    }

    /**
     * Marks the checked orders as able or unable to leave stock, with a remark and a reason code
     * from the dialog.
     */
    public void showDialogAbleToOut() {
        MyDeliveryNoDeliveryDialog dialog = new MyDeliveryNoDeliveryDialog(context);
        dialog.show();

        dialog.setOnOkListener(new MyDeliveryNoDeliveryDialog.OnOkListener() {
            @Override
            public void onOkListener(String isAbleToOut, String remark, int noOutReason) {
                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                getP().updateAble(context, ids, 1, isAbleToOut, remark, noOutReason);
            }
        });
    }

    public void showDialogSendToPs() {
        MyDeliverySendDeliveryDialog dialog = new MyDeliverySendDeliveryDialog(context);
        dialog.show();

        dialog.setOnOkListener(new MyDeliverySendDeliveryDialog.OnOkListener() {
            @Override
            public void onOkListener(String lineType, String line, String pickupPoint, String psPay, int expectQty, int sendPs) {
                // Line, pickup point, delivery fee and expected quantity from the dialog are sent
                // with the checked ids.
                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                getP().deliverySendToPs(context, ids, lineType, line, pickupPoint, psPay, expectQty, "3,4", sendPs);
            }
        });
    }

    /**
     * Turns the checked deliveries into SaleBean entries and publishes them on the bus for a
     * shopping list.
     */
    private void doAddShopping() {
        Map<String, Boolean> checkMap = mAdapter.getCheckMap();
        // With no selections at all there is nothing to send, and the check map is left as it is.
        if (MyCollectionUtil.isEmpty(checkMap)) {
            return;
        }

        List<SaleBean> dataList = new ArrayList<>();
        List<DeliveryBean> deliveryList = mAdapter.getData();
        for (DeliveryBean item : deliveryList) {
            // The check map is keyed by the id as a string; rows whose entry MyTrueUtil does not
            // treat as true are skipped.
            if (MyTrueUtil.isTrue(checkMap.get(item.getId() + ""))) {
                SaleBean saleBean = new SaleBean();
                // The outbound order id becomes the sale id, and the delivery id is kept alongside
                // it.
                saleBean.setId(item.getOutId());
                saleBean.setKhNm(item.getProName());
                saleBean.setBillNo(item.getOutNo());
                saleBean.setDeliveryId(item.getId());
                dataList.add(saleBean);
            }
        }

        MyBusProviderUtil.refreshDeliveryAddShopping(dataList);

        // Clears every selection once the list has been published and redraws the rows so their
        // checkboxes clear.
        checkMap.clear();
        mAdapter.notifyDataSetChanged();
    }
}
