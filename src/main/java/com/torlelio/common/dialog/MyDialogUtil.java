/*
 * Shows the app's pick-lists, prompts, date pickers and helper dialogs, and reports each choice
 * through listener fields held on one shared instance from getInstance. Many list methods share
 * one path: given an empty list they ask MyParsentUtil to fetch the data, re-enter themselves with
 * a non-empty result or show a toast when none comes back, and given data they build
 * DialogMenuItem entries, open the dialog and forward the clicked entry. A click handler reads its
 * listener field when the click happens, not when the dialog opens, so whichever listener was set
 * last gets the result, and a null field makes the click do nothing. Callers therefore set the
 * listener that matches the dialog they open, and each show method returns this so calls can be
 * chained.
 */
package com.torlelio.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.AttendanceTypeEnum;
import com.torlelio.common.CheckStatusEnum;
import com.torlelio.common.OnFixedFieldListListener;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareQualityUnitEnum;
import com.torlelio.common.inter.OnAccountListener;
import com.torlelio.common.inter.OnAskOffTypeListener;
import com.torlelio.common.inter.OnCustomerInfoListener;
import com.torlelio.common.inter.OnCustomerTypeListListener;
import com.torlelio.common.inter.OnDataListener;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnDriverListener;
import com.torlelio.common.inter.OnFeeTypeListListener;
import com.torlelio.common.inter.OnHzfsListListener;
import com.torlelio.common.inter.OnJoinCompanyAgreeListener;
import com.torlelio.common.inter.OnMemberListener;
import com.torlelio.common.inter.OnOkCancelClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnOrderSaleOrderTypeListListener;
import com.torlelio.common.inter.OnOrderSaleOrderTypeListener;
import com.torlelio.common.inter.OnOrderSaleTypeListListener;
import com.torlelio.common.inter.OnOrderSaleTypeListener;
import com.torlelio.common.inter.OnPszdListListener;
import com.torlelio.common.inter.OnPszdListener;
import com.torlelio.common.inter.OnSaleTypeListener;
import com.torlelio.common.inter.OnSettleListener;
import com.torlelio.common.inter.OnShareOrderListener;
import com.torlelio.common.inter.OnSortListDialogListener;
import com.torlelio.common.inter.OnSortWareListListener;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.common.inter.OnTreeListener;
import com.torlelio.common.inter.OnVehicleItemListener;
import com.torlelio.common.inter.OnVehicleListener;
import com.torlelio.common.inter.OnWareBrandListListener;
import com.torlelio.common.inter.OnWareCustomerTypePriceListener;
import com.torlelio.common.inter.OnWareListener;
import com.torlelio.common.inter.OnWareRemarkListListener;
import com.torlelio.common.inter.OnWareSortListListener;
import com.torlelio.common.inter.OnWareSortListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.view.audit.model.AskOffTypeResult;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.customer.model.CustomerInfoWebBean;
import com.torlelio.view.customer.model.CustomerTypeBean;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.delivery.model.DriverBean;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.view.member.model.MemberListBean;
import com.torlelio.view.order.model.HistoryPriceBean;
import com.torlelio.view.order.model.SettleBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.step.model.FeeTypeBean;
import com.torlelio.view.step.model.FixedFieldBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.SaleTypeBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.WareBrandBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.view.ware.model.WareCustomerTypePriceBean;
import com.torlelio.view.ware.model.WareRemarkBean;
import com.torlelio.widget.MyContentScrollViewDialog;
import com.torlelio.widget.MyDatePickerDialog;
import com.torlelio.widget.MyJoinCompanyAgreeDialog;
import com.torlelio.widget.dialog.MyCustomerInfoDialog;
import com.torlelio.widget.dialog.MyCustomerTypePriceDialog;
import com.torlelio.widget.dialog.MyHistoryPriceDialog;
import com.torlelio.widget.dialog.MyShareOrderDialog;
import com.torlelio.widget.dialog.MySortOutDialog;
import com.torlelio.widget.dialog.MyStorageDialog;
import com.torlelio.widget.dialog.NoCompanyDialog;
import com.torlelio.widget.dialog.member.MyMemberDialog2;
import com.torlelio.widget.dialog.search.MyWareSortDialog;
import com.torlelio.widget.dialog.search.SearchSortOutBean;
import com.torlelio.widget.treedialog.MyPublicTreeDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 通用弹窗
 */
public class MyDialogUtil {

    /**
     * The one shared instance. Every listener field below belongs to it, so a listener set by one
     * screen stays in place for every later dialog until some caller replaces it or sets it to
     * null.
     */
    private static MyDialogUtil MANAGER;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * null check and the assignment run without any locking.
     */
    public static MyDialogUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyDialogUtil();
        }
        return MANAGER;
    }

    /**
     * Read by the second button of showDialogPublicTip and by the confirm button of
     * showDialogFilter0; no other method calls it.
     */
    private OnOkClickListener onOkClickListener;

    /**
     * Replaces any earlier listener rather than adding one; passing null clears it, and the
     * handlers that read this field then skip their callback.
     */
    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Read by the first button of showDialogPublicTip, where its cancel method runs, and by both
     * buttons of showDialogCreateCompanySuccess, which call its cancel and ok methods in that
     * order.
     */
    private OnOkCancelClickListener onOkCancelClickListener;

    public void setOnOkCancelClickListener(OnOkCancelClickListener onOkCancelClickListener) {
        this.onOkCancelClickListener = onOkCancelClickListener;
    }

    /**
     * The general result channel: the list, date, delete and attendance dialogs hand their chosen
     * DialogMenuItem to this one field. Because so many dialogs share it, the listener must read
     * the item's name or id to tell which choice was made, and several dialogs give every item id
     * 0.
     */
    private OnDialogItemClickListener onDialogItemClickListener;

    /**
     * The setter's name differs from the field's; this is the setter that fills
     * onDialogItemClickListener.
     */
    public void setOnItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    /**
     * Receives the whole VehicleBean chosen in showDialogVehicle, not just a menu item with name
     * and id.
     */
    private OnVehicleItemListener onVehicleItemListener;

    public void setOnVehicleItemListener(OnVehicleItemListener onVehicleItemListener) {
        this.onVehicleItemListener = onVehicleItemListener;
    }

    /**
     * Receives the WareSortBean confirmed in showDialogWareSort.
     */
    private OnWareSortListener onWareSortListener;

    public void setOnWareSortListener(OnWareSortListener onWareSortListener) {
        this.onWareSortListener = onWareSortListener;
    }

    /**
     * Shared by showDialogTreeMember, showDialogMemberList, showDialogMember and
     * showDialogBranchTree; each reports the list it showed together with the selection strings
     * and the check map.
     */
    private OnTreeCheckListener onTreeCheckListener;

    public void setOnTreeCheckListener(OnTreeCheckListener onTreeCheckListener) {
        this.onTreeCheckListener = onTreeCheckListener;
    }
    /**
     * Receives the ShopInfoBean.Data picked in showDialogChooseWareByScan.
     */
    private OnWareListener onWareListener;

    public void setOnWareListener(OnWareListener onWareListener) {
        this.onWareListener = onWareListener;
    }

    /**
     * Receives the two strings reported by the agreement dialog in showDialogJoinCompanyAgree.
     */
    private OnJoinCompanyAgreeListener onJoinCompanyAgreeListener;

    public void setOnJoinCompanyAgreeListener(OnJoinCompanyAgreeListener onJoinCompanyAgreeListener) {
        this.onJoinCompanyAgreeListener = onJoinCompanyAgreeListener;
    }

    /**
     * Shared by both showDialogPszd overloads; it gets the PszdBean itself, found by the list
     * index stored as the item id.
     */
    private OnPszdListener pszdListener;

    public void setOnPszdListener(OnPszdListener pszdListener) {
        this.pszdListener = pszdListener;
    }

    /**
     * Receives the SaleTypeBean matched by label text in showDialogOrderSaleType.
     */
    private OnOrderSaleTypeListener onOrderSaleTypeListener;

    public void setOnOrderSaleTypeListener(OnOrderSaleTypeListener onOrderSaleTypeListener) {
        this.onOrderSaleTypeListener = onOrderSaleTypeListener;
    }


    /**
     * Receives the SaleTypeBean matched by label text in showDialogOrderSaleOrderType.
     */
    private OnOrderSaleOrderTypeListener onOrderSaleOrderTypeListener;

    public void setOnOrderSaleOrderTypeListener(OnOrderSaleOrderTypeListener onOrderSaleOrderTypeListener) {
        this.onOrderSaleOrderTypeListener = onOrderSaleOrderTypeListener;
    }


    /**
     * Receives the result of showDialogSortOutList, including a SearchSortOutBean built from the
     * chosen ids and names.
     */
    private OnSortListDialogListener onSortListDialogListener;

    public void setOnSortListDialogListener(OnSortListDialogListener onSortListDialogListener) {
        this.onSortListDialogListener = onSortListDialogListener;
    }

    /**
     * Receives the share type and cancel flag from showOrderShareDialog.
     */
    private OnShareOrderListener onShareOrderListener;

    public void setOnShareOrderListener(OnShareOrderListener onShareOrderListener) {
        this.onShareOrderListener = onShareOrderListener;
    }

    /**批次盘点提示（只提示一次）*/
    public boolean showIsPc(final Context context, final int type) {
        // Stays false for any type other than 1 or 2, so those types show nothing and return
        // false.
        boolean isTrue = false;
        // Any exception thrown inside is caught and ignored; the method then returns whatever
        // isTrue held at the moment it was thrown.
        try {
            // Type 1 and type 2 each have their own stored flag, so dismissing the prompt for one
            // leaves the prompt for the other still pending.
            if (1 == type) {
                isTrue = SPUtils.getBoolean_true(ConstantUtils.Sp.STK_CHECK_IS_PC_SINGLE);
            } else if (2 == type) {
                isTrue = SPUtils.getBoolean_true(ConstantUtils.Sp.STK_CHECK_IS_PC_MULTIPLE);
            } else {
                isTrue = false;
            }
            // The dialog is shown only while the stored flag is set. The method returns straight
            // after show with the flag it read and does not wait for the user's answer.
            if (isTrue) {
                NormalDialog dialog = new NormalDialog(context);
                dialog.content("如果是批次盘点，记得在右上角勾选<是否批次>")
                        .show();
                // Only the second button has a handler. Pressing it clears the flag for this type,
                // so the next call with the same type shows nothing. For example, type 2 with its
                // flag set shows the prompt and returns true; after the second button is pressed,
                // the next type-2 call returns false with no dialog.
                dialog.setOnBtnClickL(null
                        , new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if (1 == type) {
                                    SPUtils.setBoolean(ConstantUtils.Sp.STK_CHECK_IS_PC_SINGLE, false);
                                } else if (2 == type) {
                                    SPUtils.setBoolean(ConstantUtils.Sp.STK_CHECK_IS_PC_MULTIPLE, false);
                                }
                            }
                        });
            }
        } catch (Exception ex) {
        }
        // True means the prompt was shown on this call; false means it was not.
        return isTrue;
    }

    /**
     * 仓库
     */
    public MyDialogUtil showDialogStorage(final Activity activity, final SaleCarEnum saleCarEnum, List<StorageBean.Storage> datas, final boolean isNet, final boolean save) {
        // A non-empty list goes straight to the dialog in the else branch; an empty one means the
        // storages must be found first.
        if (MyCollectionUtil.isEmpty(datas)) {
            // Offline with isNet set, the locally stored storages are used instead of a server
            // request.
            if (isNet && !MyNetWorkUtil.isNetworkConnected()) {
                List<StorageBean.Storage> queryDatas = MyDataUtils.getInstance()
                        .queryStorage();
                // When the local copy is empty, nothing is shown on this path.
                if (MyCollectionUtil.isNotEmpty(queryDatas)) {
                    if (MyCollectionUtil.isNotEmpty(queryDatas)) {
                        // Re-entry with a non-empty list goes straight to the dialog branch, so
                        // the isNet value passed here is not looked at again.
                        showDialogStorage(activity, saleCarEnum, queryDatas, false, save);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
                // Returning here keeps the offline path from also starting a server request.
                return this;
            }
            // Online, or with isNet false, the list is requested by sale-car kind. The callback
            // re-enters with the fetched list, or shows a toast when that list is empty; it does
            // not retry.
            MyParsentUtil.getInstance()
                    .queryStorageList(activity, saleCarEnum)
                    .setOnStorageListener(new OnStorageListener() {
                        @Override
                        public void onStorageListener(final List<StorageBean.Storage> datas, boolean isAll) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogStorage(activity, saleCarEnum, datas, false, save);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            // The storage dialog reports the chosen StorageBean.Storage through its own OK
            // listener, which is translated below.
            final MyStorageDialog dialog = new MyStorageDialog(activity, datas);
            dialog.show();
            dialog.setOnOkListener(new MyStorageDialog.OnOkListener() {
                @Override
                public void onOkListener(StorageBean.Storage storage) {
                    // The storage becomes a DialogMenuItem of name and id so it can go through the
                    // shared item listener like the other pickers.
                    final DialogMenuItem item = new DialogMenuItem(storage.getStkName(), storage.getId());
                    // With save set, the choice is written as the default storage before the
                    // listener runs, so a listener that reads those keys already sees the new
                    // choice. The id is stored in string form, next to the name.
                    if (save) {
                        SPUtils.setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE, String.valueOf(item.mResId));
                        SPUtils.setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME, String.valueOf(item.mOperName));
                    }
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }


    /**
     * 客户信息
     */
    public MyDialogUtil showDialogCustomerInfo(final Activity activity, CustomerInfoWebBean.CustomerInfoBean cuatomerInfo, String proId, String protype, Integer type) {
        // A null customer must first be fetched by proId and protype; the dialog opens on
        // re-entry.
        if (Objects.isNull(cuatomerInfo)) {
            MyParsentUtil.getInstance()
                    .queryCustomerInfoOpenOrder(activity, proId, protype)
                    .setOnCustomerInfoListener(new OnCustomerInfoListener() {
                        @Override
                        public void onCustomerInfoListener(CustomerInfoWebBean.CustomerInfoBean cuatomerInfo, Integer type) {
                            // The type given by the fetch callback replaces the caller's type on
                            // re-entry. A null result shows nothing and gives no toast, unlike the
                            // list pickers.
                            if (Objects.nonNull(cuatomerInfo)) {
                                showDialogCustomerInfo(activity, cuatomerInfo, proId, protype, type);
                            }
                        }
                    });
        } else {
            // The type is handed to the dialog unchanged and may be null.
            MyCustomerInfoDialog myCustomerInfoDialog = new MyCustomerInfoDialog(activity, cuatomerInfo,type);
            myCustomerInfoDialog.show();
        }
        return this;
    }

    /**
     * 司机
     */
    public MyDialogUtil showDialogDriver(final Activity activity, List<DriverBean> datas) {
        // The driver list is requested only when none is passed in; the callback shows it, or
        // shows a toast when it comes back empty.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryDriverList(activity)
                    .setOnDriverListener(new OnDriverListener() {
                        @Override
                        public void onDriverListener(List<DriverBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogDriver(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            // Items are built in the same order as datas, so the clicked position picks the
            // matching item.
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (DriverBean bean : datas) {
                item = new DialogMenuItem(bean.getDriverName(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择司机")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener gets only the driver's name and id as a menu item; the
                    // DriverBean itself is not passed on.
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 车辆
     */
    public MyDialogUtil showDialogVehicle(final Activity activity, List<VehicleBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryVehicleList(activity, null)
                    .setOnVehicleListener(new OnVehicleListener() {
                        @Override
                        public void onVehicleListener(List<VehicleBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogVehicle(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (VehicleBean bean : datas) {
                // Each entry is labelled with the vehicle number and keeps the bean's id.
                item = new DialogMenuItem(bean.getVehNo(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择车辆")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    // The clicked item is mapped back to its VehicleBean by comparing ids with
                    // MyStringUtil.eq. The first match is sent and the loop stops there; if no id
                    // matches, no callback happens.
                    for (VehicleBean searchBean : datas) {
                        if (MyStringUtil.eq(searchBean.getId(), item.mResId)) {
                            if (onVehicleItemListener != null) {
                                onVehicleItemListener.onVehicleItemListener(searchBean);
                            }
                            break;
                        }
                    }
                }
            });
        }
        return this;
    }

    /**
     * 配货
     */
    public MyDialogUtil showDialogPick(final Activity activity, List<MemberListBean.MemberBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryPickList(activity)
                    .setOnMemberListener(new OnMemberListener() {
                        @Override
                        public void onMemberListener(List<MemberListBean.MemberBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogPick(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (MemberListBean.MemberBean bean : datas) {
                // Pickers are listed by member name and identified by memberId rather than by a
                // general id field.
                item = new DialogMenuItem(bean.getMemberNm(), bean.getMemberId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择配货员")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Forwards the menu item at the clicked position; the member bean itself is
                    // not passed on.
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 品牌
     */
    public MyDialogUtil showDialogBrand(final Activity activity, List<WareBrandBean> datas) {
        // Brands are fetched only when none are passed in; an empty fetched list gives a toast
        // instead of a dialog.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryWareBrandList(activity)
                    .setOnWareBrandListListener(new OnWareBrandListListener() {
                        @Override
                        public void onWareBrandListListener(List<WareBrandBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogBrand(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (WareBrandBean bean : datas) {
                item = new DialogMenuItem(bean.getName(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择品牌")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 库存商品检查提示
     */
    public void showDialogCheckStorageWare(Activity activity, String msg) {
        // One button labelled 知道了 with left-aligned text. Nothing is reported back, so no listener
        // is involved, and the method returns void rather than this.
        new NormalDialog(activity)
                .content(msg)
                .contentGravity(Gravity.LEFT)
                .btnNum(1)
                .btnText("知道了")
                .show();
    }

    /**
     * 提示
     */
    public void showDialogTip(Activity activity, String msg) {
        // Shows msg in MyContentScrollViewDialog with no callback; the method returns void, so it
        // cannot be chained.
        MyContentScrollViewDialog myContentScrollViewDialog = new MyContentScrollViewDialog(activity, msg);
        myContentScrollViewDialog.show();
    }

    /**
     * 配送指定
     */
    public MyDialogUtil showDialogPszd(final Activity activity, final List<PszdBean> datas) {
        // This overload requests the list with a null type argument; its fetched result re-enters
        // the same overload.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryPszdLsit(activity, null)
                    .setOnPszdListListener(new OnPszdListListener() {
                        @Override
                        public void onPszdListener(List<PszdBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogPszd(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            // Each item's id is its index in datas, not a bean id. Tapping the third of three
            // entries gives mResId 2, and the handler passes datas.get(2). This lookup holds only
            // while datas keeps its order after the dialog opens.
            for (int i = 0; i < datas.size(); i++) {
                item = new DialogMenuItem(datas.get(i).getText(), i);
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择配送类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (pszdListener != null) {
                        pszdListener.onPszdListener(datas.get(item.mResId));
                    }
                }
            });
        }
        return this;
    }

    /**
     * 配送指定
     */
    public MyDialogUtil showDialogPszd(final Activity activity, final List<PszdBean> datas, final String pszdType) {
        // Works like the overload above, except that pszdType is passed to the query and kept for
        // re-entry, and the title differs.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryPszdLsit(activity, pszdType)
                    .setOnPszdListListener(new OnPszdListListener() {
                        @Override
                        public void onPszdListener(List<PszdBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                // Re-enters this overload, so the fetched list is titled
                                // "选择配送指定".
                                showDialogPszd(activity, datas, pszdType);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            // Index ids again, so datas.get(item.mResId) in the handler returns the bean at the
            // clicked position.
            for (int i = 0; i < datas.size(); i++) {
                item = new DialogMenuItem(datas.get(i).getText(), i);
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择配送指定")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (pszdListener != null) {
                        pszdListener.onPszdListener(datas.get(item.mResId));
                    }
                }
            });
        }
        return this;
    }

    /**
     * 销售类型
     */
    public MyDialogUtil showDialogSaleType(final Activity activity, final OrderTypeEnum orderTypeEnum, List<SaleTypeBean> datas, final boolean isNet) {
        // The query argument is "2" only when Step5Util.isTjOrder returns true for the order type,
        // and null otherwise.
        String saleTypeParam = null;
        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            saleTypeParam = "2";
        }
        if (MyCollectionUtil.isEmpty(datas)) {
            // Offline with isNet set, the local sale types are used; that call takes no argument,
            // so saleTypeParam is not passed on this path.
            if (isNet && !MyNetWorkUtil.isNetworkConnected()) {
                List<SaleTypeBean> queryDatas = MyDataUtils.getInstance()
                        .querySaleType();
                if (MyCollectionUtil.isNotEmpty(queryDatas)) {
                    if (MyCollectionUtil.isNotEmpty(queryDatas)) {
                        showDialogSaleType(activity, orderTypeEnum, queryDatas, false);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
                return this;
            }

            // Online, the server list is requested with saleTypeParam, and orderTypeEnum is
            // carried through re-entry so the same argument would be worked out again.
            MyParsentUtil.getInstance()
                    .querySaleTypeList(activity, saleTypeParam)
                    .setOnSaleTypeListener(new OnSaleTypeListener() {
                        @Override
                        public void onSaleTypeListener(List<SaleTypeBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogSaleType(activity, orderTypeEnum, datas, false);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (SaleTypeBean bean : datas) {
                item = new DialogMenuItem(bean.getSaleName(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择销售类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 固定费用
     */
    public MyDialogUtil showDialogFixedField(final Activity activity, List<FixedFieldBean> datas, final SaleTypeEnum saleTypeEnum) {
        // Only the REIMBURSE and SELF_RUN sale types do anything; for any other value, including
        // null, the method returns this with no dialog and no toast.
        if (saleTypeEnum == SaleTypeEnum.REIMBURSE
                || saleTypeEnum == SaleTypeEnum.SELF_RUN) {
            if (MyCollectionUtil.isEmpty(datas)) {
                // The list is fetched by sale type, and saleTypeEnum is kept for the re-entry call
                // so the same check passes again.
                MyParsentUtil.getInstance()
                        .queryFixedFieldList(activity, saleTypeEnum)
                        .setOnFixedFieldListListener(new OnFixedFieldListListener() {
                            @Override
                            public void onFixedFieldListListener(List<FixedFieldBean> datas) {
                                if (MyCollectionUtil.isNotEmpty(datas)) {
                                    showDialogFixedField(activity, datas, saleTypeEnum);
                                } else {
                                    ToastUtils.showCustomToast("暂无数据");
                                }
                            }
                        });
            } else {
                final List<DialogMenuItem> items = new ArrayList<>();
                DialogMenuItem item;
                for (FixedFieldBean bean : datas) {
                    item = new DialogMenuItem(bean.getName(), bean.getId());
                    items.add(item);
                }
                final NormalListDialog dialog = new NormalListDialog(activity, items);
                dialog.title("选择费用类型")
                        .show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DialogMenuItem item = items.get(position);
                        if (onDialogItemClickListener != null) {
                            onDialogItemClickListener.onItemClickListener(item);
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * 费用类型
     */
    public MyDialogUtil showDialogFeeType(final Activity activity, List<FeeTypeBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryFeeTypeList(activity)
                    .setOnFeeTypeListListener(new OnFeeTypeListListener() {
                        @Override
                        public void onFeeTypeListListener(List<FeeTypeBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogFeeType(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (FeeTypeBean bean : datas) {
                // Every item gets id 0, so a listener can tell fee types apart only by the item's
                // name, which is the bean's value.
                item = new DialogMenuItem(bean.getValue(), 0);
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择费用类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }


    /**
     * 费用明细
     */
    public MyDialogUtil showDialogFeeDetail(final Activity activity, List<FixedFieldBean> datas, final String costType) {
        // costType chooses which detail list is fetched and is carried into the re-entry call.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryFeeDetailList(activity, costType)
                    .setOnFixedFieldListListener(new OnFixedFieldListListener() {
                        @Override
                        public void onFixedFieldListListener(List<FixedFieldBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogFeeDetail(activity, datas, costType);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (FixedFieldBean bean : datas) {
                item = new DialogMenuItem(bean.getName(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择费用类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 请假类型
     */
    public MyDialogUtil showDialogAskOffType(final Activity activity, List<AskOffTypeResult.Data> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryAskOffTypeList(activity)
                    .setOnAskOffTypeListener(new OnAskOffTypeListener() {
                        @Override
                        public void onAskOffTypeListener(List<AskOffTypeResult.Data> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogAskOffType(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (AskOffTypeResult.Data bean : datas) {
                // The bean's value goes through Integer.valueOf to become the item id, so the
                // listener receives it as a number next to the label.
                item = new DialogMenuItem(bean.getLabel(), Integer.valueOf(bean.getValue()));
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择请假类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 提示
     */
    public MyDialogUtil showDialogPublicTip(final Activity activity, String msg) {
        // Nothing is set or cleared here; the two buttons report through two different listener
        // fields.
        final NormalDialog dialog = new NormalDialog(activity);
        dialog
                .content(msg)
                .show();
        // First button: the cancel method of onOkCancelClickListener. Second button:
        // onOkClickListener. A caller that needs both outcomes must set both fields, and a field
        // left from an earlier screen will still be called.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      if (onOkCancelClickListener != null) {
                                          onOkCancelClickListener.onCancelClickListener();
                                      }
                                  }
                              }
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (onOkClickListener != null) {
                            onOkClickListener.onOkClickListener();
                        }
                    }
                });

        return this;
    }

    /**
     * 创建公司成功提示
     */
    public MyDialogUtil showDialogCreateCompanySuccess(final Activity activity, String msg) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog
                .content(msg)
                .show();
        // The button texts are set after show, relabelling the two buttons 关闭 and 确定.
        dialog.btnText("关闭", "确定");

        // Unlike showDialogPublicTip, both buttons here go to onOkCancelClickListener: cancel for
        // the first and ok for the second, so onOkClickListener is not used.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      if (onOkCancelClickListener != null) {
                                          onOkCancelClickListener.onCancelClickListener();
                                      }
                                  }
                              }
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (onOkCancelClickListener != null) {
                            onOkCancelClickListener.onOkClickListener();
                        }
                    }
                });
        return this;
    }

    /**
     * 确认删除
     */
    public MyDialogUtil showDialogDelete(final Activity activity, String msg) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog
                .content(msg)
                .show();
        // Only the second button is wired. It sends an item with an empty name and id 0, which
        // carries no data; receiving any item means the user confirmed.
        dialog.setOnBtnClickL(null
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (onDialogItemClickListener != null) {
                            onDialogItemClickListener.onItemClickListener(new DialogMenuItem("", 0));
                        }
                    }
                });
        return this;
    }

    /**
     * 类型
     */
    public MyDialogUtil showDialogIsType(final Activity activity) {
        // Four catalog types are always listed in a fixed order, each carrying its enum's name and
        // type.
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        DialogMenuItem dialogMenuItem = new DialogMenuItem(WareCatalogTypeEnum.STK_WARE.getName(), WareCatalogTypeEnum.STK_WARE.getType());
        baseItems.add(dialogMenuItem);
        dialogMenuItem = new DialogMenuItem(WareCatalogTypeEnum.AUXILIARY_MATERIALS.getName(), WareCatalogTypeEnum.AUXILIARY_MATERIALS.getType());
        baseItems.add(dialogMenuItem);
        dialogMenuItem = new DialogMenuItem(WareCatalogTypeEnum.CONSUMABLES.getName(), WareCatalogTypeEnum.CONSUMABLES.getType());
        baseItems.add(dialogMenuItem);
        dialogMenuItem = new DialogMenuItem(WareCatalogTypeEnum.FIXED_ASSETS.getName(), WareCatalogTypeEnum.FIXED_ASSETS.getType());
        baseItems.add(dialogMenuItem);
        // STAR_WARE is appended as a fifth entry only when MyMenuUtil.hasMenuXllm returns true.
        if (MyMenuUtil.hasMenuXllm()) {
            dialogMenuItem = new DialogMenuItem(WareCatalogTypeEnum.STAR_WARE.getName(), WareCatalogTypeEnum.STAR_WARE.getType());
            baseItems.add(dialogMenuItem);
        }
        // No title is set on this dialog.
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        // Because the optional entry comes last, the first four keep the same positions whether or
        // not it is present.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 签到签退
     */
    public MyDialogUtil showDialogAttendance(final Activity activity) {
        // Two fixed entries, SIGN_IN then SIGN_OUT, each carrying its enum's name and type as the
        // item that is forwarded.
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        DialogMenuItem dialogMenuItem = new DialogMenuItem(AttendanceTypeEnum.SIGN_IN.getName(), AttendanceTypeEnum.SIGN_IN.getType());
        baseItems.add(dialogMenuItem);
        dialogMenuItem = new DialogMenuItem(AttendanceTypeEnum.SIGN_OUT.getName(), AttendanceTypeEnum.SIGN_OUT.getType());
        baseItems.add(dialogMenuItem);
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 排序方式
     */
    public MyDialogUtil showDialogSort(final Activity activity) {
        // Three fixed sort modes in the order SUM, CATEGORY, FB_TIME; the listener gets the chosen
        // enum's name and type.
        final List<DialogMenuItem> items = new ArrayList<>();
        DialogMenuItem item;
        item = new DialogMenuItem(SortEnum.SUM.getName(), SortEnum.SUM.getType());
        items.add(item);
        item = new DialogMenuItem(SortEnum.CATEGORY.getName(), SortEnum.CATEGORY.getType());
        items.add(item);
        item = new DialogMenuItem(SortEnum.FB_TIME.getName(), SortEnum.FB_TIME.getType());
        items.add(item);

        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("排序方式")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 历史销售价格
     */
    public MyDialogUtil showDialogHistoryPrice(Activity activity, String proId, int wareId, String wareNm, List<HistoryPriceBean> datas) {
        // The history is fetched by proId and wareId; wareNm is only carried through to the
        // dialog.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryHistoryPrice(activity, proId, wareId)
                    .setOnDataListener(new OnDataListener() {
                        @Override
                        public void onDataListener(List<HistoryPriceBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogHistoryPrice(activity, proId, wareId, wareNm, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            // The history dialog gets the ids and ware name as well as the rows.
            MyHistoryPriceDialog dialog = new MyHistoryPriceDialog(activity, proId, wareId, wareNm, datas);
            dialog.show();
        }
        return this;
    }

    /**
     * 商品分类
     */
    public MyDialogUtil showDialogWareSort(final Activity activity, List<WareSortBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryWareSortList(activity)
                    .setOnWareSortListener(new OnWareSortListListener() {
                        @Override
                        public void onWareSortListener(List<WareSortBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogWareSort(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            // MyWareSortDialog reports a WareSortBean through its own OK listener, which is passed
            // on to onWareSortListener.
            final MyWareSortDialog dialog = new MyWareSortDialog(activity, datas);
            dialog.show();
            dialog.setOnOkListener(new MyWareSortDialog.OnOkListener() {
                @Override
                public void onOkListener(WareSortBean bean) {
                    if (onWareSortListener != null) {
                        onWareSortListener.onWareSortListener(bean);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 生产日期
     */
    public MyDialogUtil showDialogProduceDate(final Activity activity, String dateStr) {
        // The picker opens on dateStr. On a pick, only the date string given by the picker is
        // forwarded, as the name of an item with id 0; the separate year, month and day values are
        // dropped.
        MyDatePickerDialog dialog = new MyDatePickerDialog(activity, "生产日期", dateStr, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String dateStr) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(dateStr, 0));
                }
            }

            // Cancelling reports nothing, so the listener hears nothing when the picker is
            // cancelled.
            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        return this;
    }

    /**
     * 日期
     */
    public MyDialogUtil showDialogDate(final Activity activity, String dateStr, String title) {
        // An empty title falls back to 筛选时间; apart from the title this works like
        // showDialogProduceDate.
        if (MyStringUtil.isEmpty(title)) {
            title = "筛选时间";
        }
        MyDatePickerDialog dialog = new MyDatePickerDialog(activity, title, dateStr, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String dateStr) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(dateStr, 0));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        return this;
    }

    /**
     * 采购类型
     */
    public MyDialogUtil showDialogPurchaseType(final Activity activity) {
        // Two fixed purchase types, NORMAL then OTHER, each forwarded with its enum's name and
        // type.
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        DialogMenuItem dialogMenuItem = new DialogMenuItem(PurchaseTypeEnum.NORMAL.getName(), PurchaseTypeEnum.NORMAL.getType());
        baseItems.add(dialogMenuItem);
        dialogMenuItem = new DialogMenuItem(PurchaseTypeEnum.OTHER.getName(), PurchaseTypeEnum.OTHER.getType());
        baseItems.add(dialogMenuItem);
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 质保期单位
     */
    public MyDialogUtil showDialogQualityUnit(final Activity activity) {
        // Year, month and day in that order, each labelled by its enum's text and identified by
        // its type.
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        baseItems.add(new DialogMenuItem(WareQualityUnitEnum.YEAR.getText(), WareQualityUnitEnum.YEAR.getType()));
        baseItems.add(new DialogMenuItem(WareQualityUnitEnum.MONTH.getText(), WareQualityUnitEnum.MONTH.getType()));
        baseItems.add(new DialogMenuItem(WareQualityUnitEnum.DAY.getText(), WareQualityUnitEnum.DAY.getType()));
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 审批状态
     */
    public MyDialogUtil showDialogCheckStatus(final Activity activity) {
        // Each status is shown by its dialog name, with ALL first.
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        baseItems.add(new DialogMenuItem(CheckStatusEnum.ALL.getDialogName(), CheckStatusEnum.ALL.getType()));
        baseItems.add(new DialogMenuItem(CheckStatusEnum.NO_CHECK.getDialogName(), CheckStatusEnum.NO_CHECK.getType()));
        baseItems.add(new DialogMenuItem(CheckStatusEnum.STAY_CHECK.getDialogName(), CheckStatusEnum.STAY_CHECK.getType()));
        baseItems.add(new DialogMenuItem(CheckStatusEnum.CHECK.getDialogName(), CheckStatusEnum.CHECK.getType()));
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                // The item id is turned into a string and looked up in CheckStatusEnum; an item
                // whose id is n is looked up with the string form of n.
                CheckStatusEnum checkStatusEnum = CheckStatusEnum.getByType("" + item.mResId);
                if (onDialogItemClickListener != null) {
                    // The listener gets the enum's plain name rather than the dialog label shown
                    // in the list, with the same id.
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(checkStatusEnum.getName(), item.mResId));
                }
            }
        });
        return this;
    }


    /**
     * 员工
     */
    public MyDialogUtil showDialogTreeMember(final Activity activity, List<TreeBean> memberTreeList, final ApplyMenuEnum applyMenuEnum, Map<Integer, Integer> checkMap, boolean multiple) {
        // An empty tree is fetched by menu kind, with null as the first argument. Unlike the flat
        // list pickers, an empty result shows nothing and gives no toast.
        if (MyCollectionUtil.isEmpty(memberTreeList)) {
            MyParsentUtil.getInstance()
                    .queryTreeMember(null, applyMenuEnum)
                    .setOnTreeListener(new OnTreeListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> memberTreeList) {
                            if (MyCollectionUtil.isNotEmpty(memberTreeList)) {
                                showDialogTreeMember(activity, memberTreeList, applyMenuEnum, checkMap, multiple);
                            }
                        }
                    });
        } else {
            // checkMap supplies the entries to tick in advance and multiple chooses single or
            // multiple selection.
            final MyPublicTreeDialog dialog = new MyPublicTreeDialog(activity, memberTreeList, checkMap, multiple);
            dialog.title("选择员工")
                    .show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String ids, String names, Map<Integer, Integer> checkMap, String searchNames) {
                    // The listener gets the tree that was shown as well as the selection, so it
                    // can map ids back to nodes.
                    if (onTreeCheckListener != null) {
                        onTreeCheckListener.onTreeListener(memberTreeList, ids, names, checkMap, searchNames);
                    }

                }
            });
        }
        return this;
    }

    /**
     * 员工
     */
    public MyDialogUtil showDialogMemberList(final Activity activity, List<TreeBean> memberTreeList) {
        // Fetches through queryMemberList instead of the tree query used by the other member
        // pickers.
        if (MyCollectionUtil.isEmpty(memberTreeList)) {
            MyParsentUtil.getInstance()
                    .queryMemberList(activity)
                    .setOnTreeListener(new OnTreeListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> memberTreeList) {
                            if (MyCollectionUtil.isNotEmpty(memberTreeList)) {
                                showDialogMemberList(activity, memberTreeList);
                            }
                        }
                    });
        } else {
            // Opened with no ticked entries and with multiple set to false.
            final MyPublicTreeDialog dialog = new MyPublicTreeDialog(activity, memberTreeList, null, false);
            dialog.title("选择员工")
                    .show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String ids, String names, Map<Integer, Integer> checkMap, String searchNames) {
                    if (onTreeCheckListener != null) {
                        onTreeCheckListener.onTreeListener(memberTreeList, ids, names, checkMap, searchNames);
                    }

                }
            });
        }
        return this;
    }

    /**
     * 员工
     */
    public MyDialogUtil showDialogMember(final Activity activity, List<TreeBean> memberTreeList, final ApplyMenuEnum applyMenuEnum, Map<Integer, Integer> checkMap, boolean multiple) {
        // Uses the same tree query as showDialogTreeMember but passes the activity, and shows the
        // result in MyMemberDialog2 instead of the shared tree dialog.
        if (MyCollectionUtil.isEmpty(memberTreeList)) {
            MyParsentUtil.getInstance()
                    .queryTreeMember(activity, applyMenuEnum)
                    .setOnTreeListener(new OnTreeListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> memberTreeList) {
                            if (MyCollectionUtil.isNotEmpty(memberTreeList)) {
                                showDialogMember(activity, memberTreeList, applyMenuEnum, checkMap, multiple);
                            }
                        }
                    });
        } else {
            final MyMemberDialog2 dialog = new MyMemberDialog2(activity, memberTreeList, checkMap, multiple);
            dialog.show();
            // MyMemberDialog2 reports a check map and id and name strings, which are passed on
            // with the shown list to onTreeCheckListener.
            dialog.setOnOkListener(new MyMemberDialog2.OnOkListener() {
                @Override
                public void onOkListener(Map<Integer, Integer> checkMap, String idsParam, String namesParam) {
                    if (onTreeCheckListener != null) {
                        onTreeCheckListener.onTreeListener(memberTreeList, idsParam, idsParam, checkMap, namesParam);
                    }

                }
            });
        }
        return this;
    }

    /**
     * 部门
     */
    public MyDialogUtil showDialogBranchTree(final Activity activity, List<TreeBean> branchList, Map<Integer, Integer> checkMap, boolean multiple) {
        if (MyCollectionUtil.isEmpty(branchList)) {
            // Departments come from the same tree query as members, with no menu kind.
            MyParsentUtil.getInstance()
                    .queryTreeMember(activity, null)
                    .setOnTreeListener(new OnTreeListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> treeList) {
                            // The callback builds a new list instead of changing the fetched one.
                            List<TreeBean> tempList = new ArrayList<>();
                            if (MyCollectionUtil.isNotEmpty(treeList)) {
                                if (MyCollectionUtil.isNotEmpty(treeList)) {
                                    for (TreeBean treeBean : treeList) {
                                        // Nodes whose _id is above 100000 are skipped: a node with
                                        // _id 100005 is dropped and one with _id 42 is kept. Only
                                        // the kept nodes are shown.
                                        if (treeBean.get_id() > 100000) {
                                            continue;
                                        }
                                        tempList.add(treeBean);
                                    }
                                }
                                // If every node was skipped, nothing is shown and no toast
                                // appears.
                                if (MyCollectionUtil.isNotEmpty(tempList)) {
                                    showDialogBranchTree(activity, tempList, checkMap, multiple);
                                }
                            }
                        }
                    });
        } else {
            final MyPublicTreeDialog dialog = new MyPublicTreeDialog(activity, branchList, checkMap, multiple);
            dialog.title("选择部门")
                    .show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String ids, String names, Map<Integer, Integer> checkMap, String searchNames) {
                    if (onTreeCheckListener != null) {
                        // The listener receives the list as shown, which on the fetch path is the
                        // filtered list.
                        onTreeCheckListener.onTreeListener(branchList, ids, names, checkMap, searchNames);
                    }

                }
            });
        }
        return this;
    }


    /**
     * 账户
     */
    public MyDialogUtil showDialogAccount(final Activity activity, AccountListBean.AccountBean detailBean) {
        // No list is accepted: every call queries, passes detailBean to the query, and builds the
        // dialog inside the callback.
        MyParsentUtil.getInstance()
                .queryAccountList(activity, detailBean)
                .setOnAccountListener(new OnAccountListener() {
                    @Override
                    public void onAccountListener(List<AccountListBean.AccountBean> datas) {
                        DialogMenuItem item;
                        final List<DialogMenuItem> baseItems = new ArrayList<>();
                        for (AccountListBean.AccountBean bean : datas) {
                            // Accounts are labelled by account number and keep their id.
                            item = new DialogMenuItem(bean.getAccNo(), bean.getId());
                            baseItems.add(item);
                        }
                        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
                        dialog.show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                DialogMenuItem item = baseItems.get(postion);
                                if (onDialogItemClickListener != null) {
                                    // A fresh item with the same name and id is sent, not the
                                    // list's own item object.
                                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                                }
                            }
                        });
                    }
                });
        return this;
    }

    /**
     * 结算方式
     */
    public MyDialogUtil showDialogSettle(final Activity activity, List<SettleBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            // The query is started with a null argument. A non-empty list that comes back is
            // passed into a second call; an empty one gives a toast instead.
            MyParsentUtil.getInstance()
                    .querySettleList(null)
                    .setOnSettleListener(new OnSettleListener() {
                        @Override
                        public void onSettleListener(List<SettleBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogSettle(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            DialogMenuItem item;
            final List<DialogMenuItem> baseItems = new ArrayList<>();
            for (SettleBean bean : datas) {
                // Every item has id 0, so the listener must go by the settlement name.
                item = new DialogMenuItem(bean.getName(), 0);
                baseItems.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
            dialog.title("结算方式")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    DialogMenuItem item = baseItems.get(postion);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                    }
                }
            });
        }
        return this;
    }

    /**
     * 排序编码（A-Z）
     */
    public MyDialogUtil showDialogSortCode(final Activity activity) {
        final List<DialogMenuItem> baseItems = new ArrayList<>();
        DialogMenuItem item;
        List<String> tempList = new ArrayList<>();
        // The char loop runs from 'A' to 'Z' inclusive, giving 26 one-letter strings; the first
        // pass adds "A" and the last adds "Z".
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            tempList.add(ch + "");
        }
        for (String str : tempList) {
            // Every letter gets id 0, so the letter in the item's name is the chosen code.
            item = new DialogMenuItem(str, 0);
            baseItems.add(item);
        }
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.title("选择排序编码")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                DialogMenuItem item = baseItems.get(postion);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 添加图片
     */
    public MyDialogUtil showDialogAddPic(final Activity activity, View contentView, final int mCount, final boolean isSingle, String source) {
        // When mCount is at or above Constans.maxImgCount, a toast names the limit and no sheet
        // opens; mCount equal to the limit already stops here.
        if (mCount >= Constans.maxImgCount) {
            ToastUtils.normal("最多选择" + Constans.maxImgCount + "张照片");
            return this;
        }
        final List<DialogMenuItem> items = new ArrayList<>();
        // source picks the entries: "0" gives camera and album, "1" camera only, "2" album only,
        // and any other value both.
        if (MyStringUtil.eq("0", source)) {
            items.add(new DialogMenuItem("拍照", 0));
            items.add(new DialogMenuItem("相册", 0));
        } else if (MyStringUtil.eq("1", source)) {
            items.add(new DialogMenuItem("拍照", 0));
        } else if (MyStringUtil.eq("2", source)) {
            items.add(new DialogMenuItem("相册", 0));
        } else {
            items.add(new DialogMenuItem("拍照", 0));
            items.add(new DialogMenuItem("相册", 0));
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, contentView);
        dialog.isTitleShow(false)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the camera or album is opened.
                dialog.dismiss();
                String name = items.get(position).mOperName;
                // The action is chosen by comparing the entry's label with 拍照, and any other label
                // opens the album, so the labels above and this comparison must change together.
                if (MyStringUtil.eq("拍照", name)) {
                    MyImageUtil.getInstance().getImageFromCamera(activity);
                } else {
                    // isSingle picks the single or multiple album picker; both receive mCount.
                    if (isSingle) {
                        MyImageUtil.getInstance().getImageFromAlbumSingle(activity, mCount);
                    } else {
                        MyImageUtil.getInstance().getImageFromAlbum(activity, mCount);
                    }
                }
            }
        });
        return this;
    }

    /**
     * 保存图片
     */
    public MyDialogUtil showDialogSavePic(final Activity activity, String imgUrl) {
        final List<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("微信分享", 0));
        items.add(new DialogMenuItem("保存图片", 0));
        // The sheet is anchored to the activity's root content view.
        View contentView = activity.findViewById(android.R.id.content);
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, contentView);
        dialog.isTitleShow(false)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                DialogMenuItem item = items.get(position);
                if (MyStringUtil.eq("保存图片", item.mOperName)) {
                    // For imgUrl "pics/a.jpg", startIndex is 5 and endIndex is 6, giving "a"; for
                    // "v1.2/photo", endIndex 2 is below startIndex 5, so the name runs to the end
                    // as "photo".
                    int startIndex = imgUrl.lastIndexOf("/") + 1;
                    int endIndex = imgUrl.lastIndexOf(".");
                    // Saving and sharing build the same name and differ only in the last flag
                    // passed to downloadOrShareImage: false saves, true shares. The name is the
                    // address's last part, up to its last dot when it has one.
                    String imgName = imgUrl.substring(startIndex, endIndex < startIndex ? imgUrl.length() : endIndex);
                    MyParsentUtil.getInstance().downloadOrShareImage(activity, imgUrl, null, Constans.DIR_IMAGE_CALL, imgName, false);
                } else if (MyStringUtil.eq("微信分享", item.mOperName)) {
                    int startIndex = imgUrl.lastIndexOf("/") + 1;
                    int endIndex = imgUrl.lastIndexOf(".");
                    String imgName = imgUrl.substring(startIndex, endIndex < startIndex ? imgUrl.length() : endIndex);
                    MyParsentUtil.getInstance().downloadOrShareImage(activity, imgUrl, null, Constans.DIR_IMAGE_CALL, imgName, true);
                }
            }
        });

        return this;
    }

    /**
     * 商品备注
     */
    public MyDialogUtil showDialogWareRemark(final Activity activity, List<WareRemarkBean> datas) {
        // Remarks are fetched only when none are passed in; an empty fetched list gives a toast.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryWareRemark(activity)
                    .setOnWareRemarkListener(new OnWareRemarkListListener() {
                        @Override
                        public void onWareRemarkListener(List<WareRemarkBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogWareRemark(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            DialogMenuItem item;
            final List<DialogMenuItem> baseItems = new ArrayList<>();
            for (WareRemarkBean bean : datas) {
                item = new DialogMenuItem(bean.getName(), bean.getId());
                baseItems.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
            dialog.title("商品备注")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    DialogMenuItem item = baseItems.get(postion);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                    }
                }
            });
        }
        return this;
    }

    /**
     * 客户类型价格
     */
    public MyDialogUtil showDialogCustomerTypePrice(Activity activity, String proId, List<WareCustomerTypePriceBean> datas) {
        // Prices are fetched by proId, and proId is also passed to the dialog.
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryCustomerTypePrices(activity, proId)
                    .setOnWareCustomerTypePriceListener(new OnWareCustomerTypePriceListener() {
                        @Override
                        public void onWareCustomerTypePriceListener(List<WareCustomerTypePriceBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogCustomerTypePrice(activity, proId, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            MyCustomerTypePriceDialog dialog = new MyCustomerTypePriceDialog(activity, datas, proId);
            dialog.show();
        }
        return this;
    }

    /**
     * 蓝牙指环扫描
     */
    public MyDialogUtil showDialogRingScan(final Activity activity) {
        // No listener is attached here; the method only opens the scan dialog.
        MyBluetoothRingScanDialog bluetoothRingScanDialog = new MyBluetoothRingScanDialog(activity);
        bluetoothRingScanDialog.show();
        return this;
    }

    /**
     * 客户类型
     */
    public MyDialogUtil showDialogCustomerType(final Activity activity, List<CustomerTypeBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryCustomerTypeList(activity)
                    .setOnCustomerTypeListener(new OnCustomerTypeListListener() {
                        @Override
                        public void onCustomerTypeListener(List<CustomerTypeBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogCustomerType(activity, datas);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            DialogMenuItem item;
            final List<DialogMenuItem> baseItems = new ArrayList<>();
            for (CustomerTypeBean bean : datas) {
                // Each entry is labelled by qdtpNm and keeps the type id; the click forwards a new
                // item with the same name and id.
                item = new DialogMenuItem(bean.getQdtpNm(), bean.getId());
                baseItems.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
            dialog.title("客户类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    DialogMenuItem item = baseItems.get(postion);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                    }
                }
            });
        }

        return this;
    }

    /**
     * 选择商品
     */
    public MyDialogUtil showDialogChooseWareByScan(Activity activity, final List<ShopInfoBean.Data> datas) {
        // There is no fetch path: datas must be non-null, since the loop reads it directly, and an
        // empty list opens an empty dialog.
        final List<DialogMenuItem> items = new ArrayList<>();
        for (ShopInfoBean.Data data : datas) {
            // Each label joins the name, the max quantity with its unit and the min quantity with
            // its unit, separated by tabs: name Tea, maxQty 2, unit box, minQty 12, minUnit bag
            // gives Tea, tab, 2box, tab, 12bag.
            items.add(new DialogMenuItem(data.getWareNm() + "\t" + data.getMaxQty() + data.getWareDw() + "\t" + data.getMinQty() + data.getMinUnit(), 0));
        }
        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("请选择")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onWareListener != null) {
                    // Items follow datas in order, so the clicked position picks the bean
                    // directly.
                    onWareListener.onWareListener(datas.get(position));
                }
            }
        });
        return this;
    }

    /**
     * 签到/签退
     */
    public MyDialogUtil showDialogAttendance(final Activity activity, View contentView, boolean checkAttendance) {
        // The word is 签到 unless MyTrueUtil.notTrue(checkAttendance) holds, in which case it is 签退.
        String name = "签到";
        if (MyTrueUtil.notTrue(checkAttendance)) {
            name = "签退";
        }
        final List<DialogMenuItem> items = new ArrayList<>();
        // Each entry appears only with its menu right: the photo entry needs hasMenuWorkPic and
        // the direct entry needs hasMenuWorkNoPic. With neither, the sheet opens empty.
        if (MyMenuUtil.hasMenuWorkPic()) {
            items.add(new DialogMenuItem("拍照" + name, 0));
        }
        if (MyMenuUtil.hasMenuWorkNoPic()) {
            items.add(new DialogMenuItem("直接" + name, 0));
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, contentView);
        dialog.isTitleShow(false)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Every item has id 0, so the listener tells photo from direct, and 签到 from 签退,
                // only by the label text.
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(items.get(position));
                }
            }
        });
        return this;
    }

    /**
     * 加入合作公司协议
     */
    public MyDialogUtil showDialogJoinCompanyAgree(final Activity activity) {
        MyJoinCompanyAgreeDialog dialog = new MyJoinCompanyAgreeDialog(activity);
        dialog.show();
        dialog.setOnClickListener(new MyJoinCompanyAgreeDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String name, String collect) {
                // The dialog is closed before the two strings are passed on.
                dialog.dismiss();
                if (onJoinCompanyAgreeListener != null) {
                    onJoinCompanyAgreeListener.onJoinCompanyAgreeListener(name, collect);
                }
            }
        });
        return this;
    }

    /**
     * 库存0过滤
     */
    public MyDialogUtil showDialogFilter0(final Activity activity, boolean isChecked) {
        // The wording follows the current state: isChecked true asks to turn the filter off, false
        // asks to turn it on.
        String msg = "您是否要开启<库存0过滤>？";
        if (isChecked) {
            msg = "您是否要关闭<库存0过滤>？";
        }
        final NormalDialog dialog = new NormalDialog(activity);
        dialog
                .content(msg)
                .show();
        // Only the second button is wired; it closes the dialog and calls onOkClickListener. The
        // method stores nothing itself, so any change is left to the listener.
        dialog.setOnBtnClickL(null
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        if (onOkClickListener != null) {
                            onOkClickListener.onOkClickListener();
                        }
                    }
                });
        return this;
    }

    /**
     * 是否显示标识商品
     */
    public MyDialogUtil showDialogTagWare(Activity activity) {
        // Ids 0, 1 and 2 follow the list order, so the listener can switch on the id.
        final List<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("全部商品", 0));
        items.add(new DialogMenuItem("标识商品", 1));
        items.add(new DialogMenuItem("非标识商品", 2));
        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("显示标识商品")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });
        return this;
    }

    /**
     * 合作方式
     */
    public MyDialogUtil showDialogHzfs(final Activity activity, List<queryHzfsBean.queryHzfs> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .queryHzfsls(activity)
                    .setOnHzfsListListener(new OnHzfsListListener() {
                        @Override
                        public void onHzfsListListener(List<queryHzfsBean.queryHzfs> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogHzfs(activity, datas);
                            } else {
                                // This picker reports the empty case with ToastUtils.normal rather
                                // than showCustomToast.
                                ToastUtils.normal("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (queryHzfsBean.queryHzfs bean : datas) {
                item = new DialogMenuItem(bean.getHzfsNm(), bean.getId());
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择合作方式")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    DialogMenuItem item = items.get(postion);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                    }
                }
            });
        }

        return this;
    }

    /**
     * 销售类型
     */
    public MyDialogUtil showDialogOrderSaleType(final Activity activity, List<com.torlelio.view.base.model.SaleTypeBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .querySaleType(activity)
                    .setOnSaleTypeListListener(new OnOrderSaleTypeListListener() {
                        @Override
                        public void onSaleTypeListListener(List<com.torlelio.view.base.model.SaleTypeBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogOrderSaleType(activity, datas);
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (com.torlelio.view.base.model.SaleTypeBean bean : datas) {
                // Items carry id 0; the bean is found again by label when a click arrives.
                item = new DialogMenuItem(bean.getText(), 0);
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择销售类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem dialogMenuItem = items.get(position);
                    // The clicked label is compared with each bean's text and the first equal one
                    // is sent. If two beans share a text, the earlier one is always chosen.
                    for (com.torlelio.view.base.model.SaleTypeBean bean : datas) {
                        if (MyStringUtil.eq(bean.getText(), dialogMenuItem.mOperName)) {
                            if (onOrderSaleTypeListener != null) {
                                onOrderSaleTypeListener.onOrderSaleTypeListener(bean);
                            }
                            break;
                        }
                    }
                }
            });
        }

        return this;
    }

    /**
     * 单据类型
     */
    public MyDialogUtil showDialogOrderSaleOrderType(final Activity activity, List<com.torlelio.view.base.model.SaleTypeBean> datas) {
        if (MyCollectionUtil.isEmpty(datas)) {
            MyParsentUtil.getInstance()
                    .querySaleOrderType(activity)
                    .setOnSaleOrderTypeListListener(new OnOrderSaleOrderTypeListListener() {
                        @Override
                        public void onSaleOrderTypeListListener(List<com.torlelio.view.base.model.SaleTypeBean> datas) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogOrderSaleOrderType(activity, datas);
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        }
                    });
        } else {
            final List<DialogMenuItem> items = new ArrayList<>();
            DialogMenuItem item;
            for (com.torlelio.view.base.model.SaleTypeBean bean : datas) {
                // As in showDialogOrderSaleType, the items carry id 0 and only the label links
                // them to their beans.
                item = new DialogMenuItem(bean.getText(), 0);
                items.add(item);
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择单据类型")
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem dialogMenuItem = items.get(position);
                    // The first bean whose text equals the clicked label goes to
                    // onOrderSaleOrderTypeListener; with no match, nothing is sent.
                    for (com.torlelio.view.base.model.SaleTypeBean bean : datas) {
                        if (MyStringUtil.eq(bean.getText(), dialogMenuItem.mOperName)) {
                            if (onOrderSaleOrderTypeListener != null) {
                                onOrderSaleOrderTypeListener.onOrderSaleOrderTypeListener(bean);
                            }
                            break;
                        }
                    }
                }
            });
        }

        return this;
    }

    /**
     * 无合作公司提醒
     */
    public MyDialogUtil showDialogNoCompany(final Activity activity) {
        // The company id saved in preferences decides the prompt: NoCompanyDialog opens only when
        // MyStringUtil.isNumberNullOrZero returns true for it; otherwise nothing is shown.
        String companyId = SPUtils.getCompanyId();
        boolean noCompany = MyStringUtil.isNumberNullOrZero(companyId);
        if (noCompany) {
            NoCompanyDialog myJoinCompanyAgreeDialog = new NoCompanyDialog(activity);
            myJoinCompanyAgreeDialog.show();
        }
        return this;
    }

    /**
     * 分类
     */
    public MyDialogUtil showDialogSortOutList(final Activity activity, List<SortWareBean> datas, final SortWareQuery sortWareQuery, String typeName, boolean isType) {
        if (MyCollectionUtil.isEmpty(datas)) {
            // The query gets the fixed extra arguments 1 and 30; the totalCount reported back is
            // not used.
            MyParsentUtil.getInstance()
                    .querySortWareList(activity, sortWareQuery, 1, 30)
                    .setOnSortWareListListener(new OnSortWareListListener() {
                        @Override
                        public void OnSortWareListListener(List<SortWareBean> datas, int totalCount) {
                            if (MyCollectionUtil.isNotEmpty(datas)) {
                                showDialogSortOutList(activity, datas, sortWareQuery, typeName, isType);
                            } else {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                        }
                    });
        } else {
            // typeName and isType go to the dialog unchanged, along with null and false as its
            // third and fourth arguments.
            MySortOutDialog dialog = new MySortOutDialog(activity, datas, null, false, typeName, isType);
            dialog.show();
            dialog.setOnOkListener(new MySortOutDialog.OnOkListener() {
                @Override
                public void onOkListener(Map<Integer, Integer> checkMap, String idsParam, String namesParam, List<SortWareBean> datas1) {
                    // The ids and names from the dialog are also wrapped in a SearchSortOutBean,
                    // so the listener gets them both as separate strings and as one object.
                    SearchSortOutBean searchSortOutBean = new SearchSortOutBean();
                    searchSortOutBean.setNames(namesParam);
                    searchSortOutBean.setIds(idsParam);
                    if (onSortListDialogListener != null) {
                        // datas1 is the list reported by the dialog, not the datas passed in.
                        onSortListDialogListener.OnSortListDialogListener(datas1, idsParam, namesParam, checkMap, searchSortOutBean);
                    }

                }
            });
        }
        return this;
    }

    /**
     * 订单分享
     */
    public MyDialogUtil showOrderShareDialog(Context context, String orderId, boolean isVerify) {
        // Takes a Context rather than an Activity; the dialog's share type and cancel flag are
        // passed on unchanged.
        MyShareOrderDialog myShareOrderDialog = new MyShareOrderDialog(context, orderId, isVerify);
        myShareOrderDialog.show();
        myShareOrderDialog.setShareOrderListener(new MyShareOrderDialog.OnShareOrderDialogListener() {
            @Override
            public void onShareListener(int shareType, boolean cancel) {
                if (onShareOrderListener != null) {
                    onShareOrderListener.onShareListener(shareType, cancel);
                }
            }
        });
        return this;
    }
}
