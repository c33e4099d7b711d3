/*
 * Builds and shows the app's pickers and prompts through one shared instance, and reports the
 * user's choice through listener fields that callers set. Most pickers take a list that may be
 * empty. When it is, they ask MyParsentUtil to fetch the data asynchronously and call themselves
 * again with the result, or usually toast 暂无数据 when nothing comes back. The storage and sale-type
 * pickers first try local data from MyDataUtils when offline and their flag is set. Options become
 * DialogMenuItem label/id pairs, and a click looks one up by position and passes it on. Listeners
 * are read at click time, so a setter call chained after a show method takes effect, but it also
 * replaces the target for every dialog still open.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.delivery.model.DriverBean;
import com.zenmelio.cashier.data.PrincipalResult;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.view.step.model.WareBrandBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.common.ApplyMenuEnum;
import com.zenmelio.cashier.data.eunm.AttendanceTypeEnum;
import com.zenmelio.cashier.data.eunm.PosTypeTypeEnum;
import com.zenmelio.cashier.data.eunm.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.zenmelio.cashier.data.eunm.WareCatalogTypeEnum;
import com.zenmelio.cashier.data.search.MyWareSortDialog;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.food.data.DiningLoginData;
import com.zenmelio.cashier.listener.OnAccountListener;
import com.zenmelio.cashier.listener.OnDataListener;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnDriverListener;
import com.zenmelio.cashier.listener.OnMemberListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.listener.OnSaleTypeListener;
import com.zenmelio.cashier.listener.OnStorageListener;
import com.zenmelio.cashier.listener.OnTreeCheckListener;
import com.zenmelio.cashier.listener.OnTreeListener;
import com.zenmelio.cashier.listener.OnVehicleItemListener;
import com.zenmelio.cashier.listener.OnVehicleListener;
import com.zenmelio.cashier.listener.OnWareBrandListListener;
import com.zenmelio.cashier.listener.OnWareListener;
import com.zenmelio.cashier.listener.OnWareRemarkListListener;
import com.zenmelio.cashier.listener.OnWareSortListListener;
import com.zenmelio.cashier.listener.OnWareSortListener;
import com.torlelio.view.member.model.MemberListBean;
import com.zenmelio.cashier.model.QueryXstypeBean;
import com.torlelio.widget.MyContentScrollViewDialog;
import com.torlelio.widget.MyDatePickerDialog;
import com.zenmelio.cashier.order.dialog.MyHistoryPriceDialog;
import com.zenmelio.cashier.order.dialog.MyMemberDialog2;
import com.zenmelio.cashier.order.dialog.MyStorageDialog;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.view.order.model.HistoryPriceBean;
import com.torlelio.view.ware.model.WareRemarkBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 对话框
 */
public class MyDialogUtil {

    /**
     * Lazily created shared instance. It holds the listener fields below for the life of the
     * process, so a listener set by one screen stays in place until another call replaces it.
     */
    private static MyDialogUtil MANAGER = null;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     * There is no locking, so it relies on being called from one thread, such as the UI thread.
     */
    public static MyDialogUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyDialogUtil();
        }
        return MANAGER;
    }

    /**
     * Fired by showDialogPublicTip when its button is pressed.
     */
    private OnOkClickListener onOkClickListener;

    /**
     * Shared result target for most pickers. Each click passes it a DialogMenuItem; for date and
     * delete dialogs the item carries a date string or a bare id-0 signal instead of a data row.
     */
    private OnDialogItemClickListener onDialogItemClickListener;

    /**
     * Receives the full VehicleBean that showDialogVehicle matches to the clicked row by id.
     */
    private OnVehicleItemListener onVehicleItemListener;

    /**
     * Receives the WareSortBean chosen in the category dialog.
     */
    private OnWareSortListener onWareSortListener;

    /**
     * Receives the member-tree selection from showDialogMember.
     */
    private OnTreeCheckListener onTreeCheckListener;

    /**
     * Receives the ShopInfoBean.Data row picked in showDialogChooseWareByScan.
     */
    private OnWareListener onWareListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Named setOnItemClickListener, but it sets onDialogItemClickListener, the field shared by
     * most show methods. Setting it for one dialog also changes where any other open dialog
     * reports.
     */
    public void setOnItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public void setOnVehicleItemListener(OnVehicleItemListener onVehicleItemListener) {
        this.onVehicleItemListener = onVehicleItemListener;
    }

    public void setOnWareSortListener(OnWareSortListener onWareSortListener) {
        this.onWareSortListener = onWareSortListener;
    }

    public void setOnTreeCheckListener(OnTreeCheckListener onTreeCheckListener) {
        this.onTreeCheckListener = onTreeCheckListener;
    }

    public void setOnWareListener(OnWareListener onWareListener) {
        this.onWareListener = onWareListener;
    }

    /**
     * 选择仓库
     *
     * @param activity
     * @param type
     * @param list
     * @param isReq     无网络时是否读取本地数据
     * @param isSaveCar 是否保存选择的仓库为默认仓库
     */
    public MyDialogUtil showDialogStorage(final Activity activity, final SaleCarEnum type, List<StorageBean.Storage> list, boolean isReq, final boolean isSaveCar) {
        // An empty list triggers loading instead of a dialog. Every reload calls back into this
        // method with isReq false, so the recursion ends after one extra call with a non-empty
        // list.
        if (MyCollectionUtil.isEmpty(list)) {

            // Local data is tried only when the caller asked for it and the device is offline.
            // Online, or with isReq false, the list is always fetched from the server.
            if (isReq && !MyNetWorkUtil.isNetworkConnected()) {
                List<StorageBean.Storage> queryData = MyDataUtils.getInstance().queryStorage();
                // The inner check repeats this one, so an empty local result shows neither a
                // dialog nor a toast.
                if (MyCollectionUtil.isNotEmpty(queryData)) {
                    if (MyCollectionUtil.isNotEmpty(queryData)) {
                        showDialogStorage(activity, type, queryData, false, isSaveCar);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            } else {
                // The fetch is asynchronous; this method returns before the listener runs, and the
                // dialog opens from inside the callback.
                MyParsentUtil.getInstance().queryStorageList(activity, type).setOnStorageListener(new OnStorageListener() {
                    @Override
                    public void onStorageListener(List<StorageBean.Storage> list, boolean isLocal2) {
                        if (MyCollectionUtil.isNotEmpty(list)) {
                            showDialogStorage(activity, type, list, false, isSaveCar);
                        } else {
                            ToastUtils.showCustomToast("暂无数据");
                        }
                    }
                });
            }
        } else {
            // Each storage choice becomes a DialogMenuItem of stock name and id before it reaches
            // the shared listener, so callers read mOperName and mResId rather than the Storage
            // bean.
            MyStorageDialog dialog = new MyStorageDialog(activity, list);
            dialog.show();
            dialog.setOnOkListener(new MyStorageDialog.OnOkListener() {
                @Override
                public void onOkListener(StorageBean.Storage bean) {
                    DialogMenuItem item = new DialogMenuItem(bean.getStkName(), bean.getId());
                    if (isSaveCar) {//保存为默认仓库
                        // The id and name are stored as strings; an id of 12 is saved as "12", and
                        // a null name would be saved as "null". Both are written before the
                        // listener runs, so the listener can read the new default.
                        PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE, item.mResId + "");
                        PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME, item.mOperName + "");
                    }
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(item);
                    }
                }
            });
        }

        // Returns this so a caller can chain a listener setter. The callback may still be pending
        // when this returns.
        return this;
    }

    /**
     * 选择司机
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogDriver(final Activity activity, List<DriverBean> list) {
        // An empty list starts an asynchronous driver fetch that re-enters with the result, or
        // toasts when the result is also empty.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryDriverList(activity).setOnDriverListener(new OnDriverListener() {
                @Override
                public void onDriverListener(List<DriverBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogDriver(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            // Rows keep the order of list; the click position indexes straight back into items.
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (DriverBean bean : list) {
                items.add(new DialogMenuItem(bean.getDriverName(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择司机").show();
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
     * 选择车辆
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogVehicle(final Activity activity, final List<VehicleBean> list) {
        // As with drivers, an empty list starts a fetch. queryVehicleList gets null as its second
        // argument here.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryVehicleList(activity, null).setOnVehicleListener(new OnVehicleListener() {
                @Override
                public void onVehicleListener(List<VehicleBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogVehicle(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (VehicleBean bean : list) {
                items.add(new DialogMenuItem(bean.getVehNo(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择车辆").show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row is mapped back to its VehicleBean by comparing ids. With
                    // duplicate ids, the first bean holding that id is reported.
                    DialogMenuItem item = items.get(position);
                    for (VehicleBean bean : list) {
                        if (MyStringUtil.eq(bean.getId(), item.mResId)) {
                            if (onVehicleItemListener != null) {
                                onVehicleItemListener.onVehicleItemListener(bean);
                            }
                            // Stops after the first match, and nothing is reported when no id
                            // matches.
                            break;
                        }
                    }
                }
            });
        }

        return this;
    }

    /**
     * 选择配货员
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogPick(final Activity activity, List<MemberListBean.MemberBean> list) {
        // An empty list fetches pickers through queryPickList. Each row then carries memberNm as
        // its label and memberId as its id.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryPickList(activity).setOnMemberListener(new OnMemberListener() {
                @Override
                public void onMemberListener(List<MemberListBean.MemberBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogPick(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (MemberListBean.MemberBean bean : list) {
                items.add(new DialogMenuItem(bean.getMemberNm(), bean.getMemberId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择配货员").show();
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
     * 选择品牌
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogBrand(final Activity activity, List<WareBrandBean> list) {
        // Same load-then-show flow, for brands: name becomes the label and id the result id.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryWareBrandList(activity).setOnWareBrandListListener(new OnWareBrandListListener() {
                @Override
                public void onWareBrandListListener(List<WareBrandBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogBrand(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (WareBrandBean bean : list) {
                items.add(new DialogMenuItem(bean.getName(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择品牌").show();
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
     * 单按钮文本提示
     *
     * @param activity
     * @param msg
     */
    public void showDialogCheckStorageWare(final Activity activity, String msg) {
        // A single left-aligned button labelled 知道了. No listener is attached, so pressing it
        // reports nothing.
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg).contentGravity(Gravity.LEFT).btnNum(1).btnText("知道了").show();
    }

    /**
     * 文本提示
     *
     * @param activity
     * @param msg
     */
    public void showDialogTip(final Activity activity, String msg) {
        // Shows msg in a scrolling content dialog, for text that may be too long for NormalDialog.
        // Nothing is reported back.
        MyContentScrollViewDialog dialog = new MyContentScrollViewDialog(activity, msg);
        dialog.show();
    }

    /**
     * 获取配送指定
     *
     * @param activity
     */
    public MyDialogUtil showDialogPszd(final Activity activity) {
        // Two fixed choices from PszdEnum. The ids are set here, not taken from the enum: COMPANY
        // gives 0 and DELIVERY gives 1.
        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
        items.add(new DialogMenuItem(PszdEnum.COMPANY.getName(), 0));
        items.add(new DialogMenuItem(PszdEnum.DELIVERY.getName(), 1));
        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("选择配送指定").show();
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
     * 选择销售类型
     *
     * @param activity
     * @param list
     * @param isRequest 无网络时是否读取本地数据
     * @param direction
     */
    public MyDialogUtil showDialogSaleType(final Activity activity, List<QueryXstypeBean.QueryXstype> list, boolean isRequest, final String direction) {
        // Mirrors showDialogStorage: an empty list reads local sale types when offline and
        // isRequest is set, otherwise it fetches with direction.
        if (MyCollectionUtil.isEmpty(list)) {
            // Offline with isRequest set, an empty local result ends with no dialog and no toast,
            // because the inner check repeats the outer one.
            if (isRequest && !MyNetWorkUtil.isNetworkConnected()) {
                List<QueryXstypeBean.QueryXstype> queryData = MyDataUtils.getInstance().querySaleType();
                if (MyCollectionUtil.isNotEmpty(queryData)) {
                    if (MyCollectionUtil.isNotEmpty(queryData)) {
                        showDialogSaleType(activity, queryData, false, direction);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            } else {
                MyParsentUtil.getInstance().querySaleTypeList(activity, direction).setOnSaleTypeListener(new OnSaleTypeListener() {
                    @Override
                    public void onSaleTypeListener(List<QueryXstypeBean.QueryXstype> list) {
                        if (MyCollectionUtil.isNotEmpty(list)) {
                            showDialogSaleType(activity, list, false, direction);
                        } else {
                            ToastUtils.showCustomToast("暂无数据");
                        }
                    }
                });
            }
        } else {
            // Each sale type is shown by xstpNm and reported with its id.
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (QueryXstypeBean.QueryXstype bean : list) {
                items.add(new DialogMenuItem(bean.getXstpNm(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("选择销售类型").show();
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
     * 普通提示框
     *
     * @param activity
     * @param msg
     */
    public MyDialogUtil showDialogPublicTip(final Activity activity, String msg) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg).show();
        // The first argument is null, so only the listener in the second position reacts. It then
        // fires onOkClickListener, not the item listener.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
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
     * 删除确认框
     *
     * @param activity
     * @param msg
     */
    public MyDialogUtil showDialogDelete(final Activity activity, String msg) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg).show();
        // As in showDialogPublicTip, only the listener passed second is set. This one reports
        // through onDialogItemClickListener.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (onDialogItemClickListener != null) {
                    // The item carries no data: an empty name and id 0 only signal that the
                    // deletion was confirmed.
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem("", 0));
                }
            }
        });

        return this;
    }

    /**
     * 选择商品类型
     */
    public MyDialogUtil showDialogIsType(final Activity activity) {
        // Four fixed goods-catalogue types, with ids taken from WareCatalogTypeEnum.getType().
        final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();

        baseItems.add(new DialogMenuItem(WareCatalogTypeEnum.STK_WARE.getName(), WareCatalogTypeEnum.STK_WARE.getType()));
        baseItems.add(new DialogMenuItem(WareCatalogTypeEnum.AUXILIARY_MATERIALS.getName(), WareCatalogTypeEnum.AUXILIARY_MATERIALS.getType()));
        baseItems.add(new DialogMenuItem(WareCatalogTypeEnum.CONSUMABLES.getName(), WareCatalogTypeEnum.CONSUMABLES.getType()));
        baseItems.add(new DialogMenuItem(WareCatalogTypeEnum.FIXED_ASSETS.getName(), WareCatalogTypeEnum.FIXED_ASSETS.getType()));
        // A fifth type appears only when MyConfigUtil.getStarWare() is true, so the list holds
        // four or five rows.
        if (MyConfigUtil.getStarWare()) {
            baseItems.add(new DialogMenuItem(WareCatalogTypeEnum.STAR_WARE.getName(), WareCatalogTypeEnum.STAR_WARE.getType()));
        }

        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }

    /**
     * 展示历史价格
     *
     * @param activity
     * @param cid
     * @param wareId
     * @param wareNm
     */
    public MyDialogUtil showDialogHistoryPrice(final Activity activity, final String cid, final int wareId, String wareNm, List<HistoryPriceBean> list) {
        // An empty list fetches history prices for cid and wareId, then re-enters with the result.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryHistoryPrice(activity, cid, wareId).setOnDataListener(new OnDataListener() {
                @Override
                public void onDataListener(List<HistoryPriceBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogHistoryPrice(activity, cid, wareId, wareNm, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            // This dialog has no listener attached, so it only displays prices and reports no
            // selection.
            MyHistoryPriceDialog dialog = new MyHistoryPriceDialog(activity, cid, wareId, wareNm, list);
            dialog.show();
        }

        return this;
    }

    /**
     * 展示商品分类
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogWareSort(final Activity activity, List<WareSortBean> list) {
        // An empty list fetches categories and re-enters; MyWareSortDialog then handles the
        // picking itself.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryWareSortList(activity).setOnWareSortListener(new OnWareSortListListener() {
                @Override
                public void onWareSortListener(List<WareSortBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogWareSort(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            MyWareSortDialog dialog = new MyWareSortDialog(activity, list);
            dialog.show();
            dialog.setOnOkListener(new MyWareSortDialog.OnOkListener() {
                @Override
                public void onOkListener(WareSortBean bean) {
                    // Passes the WareSortBean itself rather than a DialogMenuItem, unlike most
                    // pickers here.
                    if (onWareSortListener != null) {
                        onWareSortListener.onWareSortListener(bean);
                    }
                }
            });
        }

        return this;
    }

    /**
     * 展示生产日期对话框
     *
     * @param activity
     * @param date
     */
    public MyDialogUtil showDialogProduceDate(final Activity activity, String date) {
        // The title is fixed as 生产日期, and date seeds the picker.
        new MyDatePickerDialog(activity, "生产日期", date, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int monthOfYear, int dayOfMonth, String date) {
                if (onDialogItemClickListener != null) {
                    // The formatted date string comes back as the item label with id 0. Cancelling
                    // reports nothing.
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(date, 0));
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();

        return this;
    }

    /**
     * 展示时间对话框
     *
     * @param activity
     * @param date
     * @param title    日期对话框标题
     */
    public MyDialogUtil showDialogDate(final Activity activity, String date, String title) {
        // A null or empty title falls back to 筛选时间. For example, title "" shows 筛选时间 and title "A"
        // shows "A".
        String dialogTitle = MyStringUtil.isEmpty(title) ? "筛选时间" : title;
        new MyDatePickerDialog(activity, dialogTitle, date, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int monthOfYear, int dayOfMonth, String date) {
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(new DialogMenuItem(date, 0));
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();

        return this;
    }

    /**
     * 选择人员
     *
     * @param activity
     * @param memberTreeList
     */
    public MyDialogUtil showDialogMember(final Activity activity, List<TreeBean> memberTreeList, ApplyMenuEnum applyMenuEnum, Map<Integer, Integer> checkMap, final boolean isMulti) {
        // An empty tree list fetches members for applyMenuEnum. An empty fetch result shows
        // nothing and, unlike the other pickers, no toast.
        if (MyCollectionUtil.isEmpty(memberTreeList)) {
            MyParsentUtil.getInstance().queryTreeMember(activity, applyMenuEnum).setOnTreeListener(new OnTreeListener() {
                @Override
                public void onTreeListener(List<TreeBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        // checkMap and isMulti pass through unchanged, so the reopened dialog gets
                        // the caller's original arguments.
                        showDialogMember(activity, list, applyMenuEnum, checkMap, isMulti);
                    }
                }
            });
        } else {
            // isMulti is handed to MyMemberDialog2, which also receives checkMap with the tree
            // list.
            final MyMemberDialog2 dialog = new MyMemberDialog2(activity, memberTreeList, checkMap, isMulti);
            dialog.show();
            dialog.setOnOkListener(new MyMemberDialog2.OnOkListener() {
                @Override
                public void onOkListener(Map<Integer, Integer> checkMap, String checkName, String checkIds) {
                    if (onTreeCheckListener != null) {
                        // Reports the tree list that was shown, together with the names, ids and
                        // map handed back by the dialog's ok callback. checkName fills two
                        // argument positions.
                        onTreeCheckListener.onTreeListener(memberTreeList, checkName, checkName, checkMap, checkIds);
                    }
                }
            });
        }

        return this;
    }

    /**
     * 结算账户
     *
     * @param activity
     * @param bean
     */
    public MyDialogUtil showDialogAccount(final Activity activity, final AccountListBean.AccountBean bean) {
        // The list is always fetched here, using bean as the query input. There is no cached or
        // empty-list path and no toast.
        MyParsentUtil.getInstance().queryAccountList(activity, bean).setOnAccountListener(new OnAccountListener() {
            @Override
            public void onAccountListener(List<AccountListBean.AccountBean> list) {
                // Each account row is labelled by accNo and carries its id. The loop variable
                // reuses the name bean and shadows the parameter inside this callback.
                final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();
                for (AccountListBean.AccountBean bean : list) {
                    baseItems.add(new DialogMenuItem(bean.getAccNo(), bean.getId()));
                }

                final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
                dialog.show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DialogMenuItem item = baseItems.get(position);
                        if (onDialogItemClickListener != null) {
                            // Reports a new item with the clicked row's name and id rather than
                            // the row object itself.
                            onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                        }
                    }
                });
            }
        });

        return this;
    }

    /**
     * 选择排序编码
     *
     * @param activity
     */
    public MyDialogUtil showDialogSortCode(Activity activity) {
        // The picker offers the 26 letters A to Z in order, so position 0 is "A" and position 25
        // is "Z".
        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();

        List<String> sortCodeList = new ArrayList<String>();
        char a = 'A';
        char z = 'Z';

        // The char loop stops once i passes 'Z', after 26 letters. 'Z' is far below the char
        // maximum, so i++ cannot wrap around.
        for (char i = a; i <= z; i++) {
            sortCodeList.add(i + "");
        }

        // Each letter gets id 0, so the listener has to read mOperName to tell them apart.
        for (String sortCode : sortCodeList) {
            items.add(new DialogMenuItem(sortCode, 0));
        }

        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("选择排序编码").show();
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
     * 选择拍照或相册
     *
     * @param activity
     * @param view
     * @param count    已选图片数量
     * @param isAd     相册是否单选
     * @param tag      "1"只显示拍照,"2"只显示相册,其他两者都显示
     */
    public MyDialogUtil showDialogAddPic(final Activity activity, final View view, final int count, final boolean isAd, String tag) {

        // With Constans.maxImgCount images already chosen, or more, only a toast is shown. No
        // sheet opens, and this is returned at once.
        if (count >= Constans.maxImgCount) {
            ToastUtils.normal("最多选择" + Constans.maxImgCount + "张照片");
            return this;
        }

        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();

        // Tag "0" and any unmatched tag, including null, both offer camera and album. Only "1" and
        // "2" narrow the sheet to one choice.
        if (MyStringUtil.eq("0", tag)) {
            items.add(new DialogMenuItem("拍照", 0));
            items.add(new DialogMenuItem("相册", 0));
        } else if (MyStringUtil.eq("1", tag)) {//只拍照
            items.add(new DialogMenuItem("拍照", 0));
        } else if (MyStringUtil.eq("2", tag)) {//只相册
            items.add(new DialogMenuItem("相册", 0));
        } else {
            items.add(new DialogMenuItem("拍照", 0));
            items.add(new DialogMenuItem("相册", 0));
        }

        // The sheet is created with view passed to ActionSheetDialog.
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, view);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses the sheet before starting the camera or album request.
                dialog.dismiss();
                // The choice is found by its label, not by its position, because both rows carry
                // id 0 and the camera row may be absent.
                if (MyStringUtil.eq("拍照", items.get(position).mOperName)) {
                    MyImageUtil.getInstance().getImageFromCamera(activity);
                } else {
                    // count goes to the album picker in both modes. isAd true uses the single-pick
                    // call, false the multi-pick call.
                    if (isAd) {//单选
                        MyImageUtil.getInstance().getImageFromAlbumSingle(activity, count);
                    } else {//多选
                        MyImageUtil.getInstance().getImageFromAlbum(activity, count);
                    }
                }
            }
        });

        return this;
    }

    /**
     * 保存图片
     *
     * @param activity
     */
    public MyDialogUtil showDialogSavePic(final Activity activity, final String url) {
        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
        items.add(new DialogMenuItem("保存图片", 0));

        // Uses the activity's root content view for the action sheet, so callers need not supply
        // one.
        View showView = activity.findViewById(android.R.id.content);
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, showView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (MyStringUtil.eq("保存图片", items.get(position).mOperName)) {//保存图片
                    // The file name runs from after the last "/" up to, but not including, the
                    // last "." after it, or to the end when there is none. For "x/y/pic.jpg" start
                    // is 4, end is 7 and fileNm is "pic".
                    int start = url.lastIndexOf("/") + 1;
                    int end = url.lastIndexOf(".");
                    String fileNm = url.substring(start, end < start ? url.length() : end);//文件名
                    // fileNm is the name derived above, passed with the image directory constant
                    // and the url. The false flag is passed as-is.
                    MyParsentUtil.getInstance().downloadOrShareImage(activity, url, null, Constans.DIR_IMAGE_CALL, fileNm, false);
                }
            }
        });

        return this;
    }

    /**
     * 商品备注对话框
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogWareRemark(final Activity activity, List<WareRemarkBean> list) {
        // An empty list fetches remarks and re-enters. Rows then show name and report a new item
        // with the clicked name and id.
        if (MyCollectionUtil.isEmpty(list)) {
            MyParsentUtil.getInstance().queryWareRemark(activity).setOnWareRemarkListener(new OnWareRemarkListListener() {
                @Override
                public void onWareRemarkListener(List<WareRemarkBean> list) {
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        showDialogWareRemark(activity, list);
                    } else {
                        ToastUtils.showCustomToast("暂无数据");
                    }
                }
            });
        } else {
            final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();
            for (WareRemarkBean bean : list) {
                items.add(new DialogMenuItem(bean.getName(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.title("商品备注").show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogMenuItem item = items.get(position);
                    if (onDialogItemClickListener != null) {
                        onDialogItemClickListener.onItemClickListener(new DialogMenuItem(item.mOperName, item.mResId));
                    }
                }
            });
        }

        return this;
    }

    /**
     * 扫码弹出对话框选择商品
     *
     * @param activity
     * @param list
     */
    public MyDialogUtil showDialogChooseWareByScan(Activity activity, final List<ShopInfoBean.Data> list) {
        // Expects a non-empty list of scanned matches; no loading or empty check is done here.
        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();

        // Each label joins name, the larger quantity with its unit and the smaller quantity with
        // its unit, using tabs. For example "Tea", 2, "box", 5, "bag" gives "Tea\t2box\t5bag".
        for (ShopInfoBean.Data data : list) {
            items.add(new DialogMenuItem(data.getWareNm() + "\t" + data.getMaxQty() + data.getWareDw() + "\t"
                    + data.getMinQty() + data.getMinUnit(), 0));
        }

        final NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.title("请选择").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels all carry id 0, so the clicked row is found by position in the original
                // list and that data object is reported.
                if (onWareListener != null) {
                    onWareListener.onWareListener(list.get(position));
                }
            }
        });

        return this;
    }

    /**
     * 考勤签到和签退
     *
     * @param activity
     * @param view
     * @param isSign   签到为true 签退为false
     */
    public MyDialogUtil showDialogAttendance(final Activity activity, final View view, boolean isSign) {
        String name = "签到";

        // isSign true keeps 签到; false switches every label to 签退.
        if (MyTrueUtil.notTrue(isSign)) {//签到为true 签退为false
            name = "签退";
        }

        final ArrayList<DialogMenuItem> items = new ArrayList<DialogMenuItem>();

        // Menu permissions decide the rows, so the sheet holds zero, one or two entries. The photo
        // row is added first when present.
        if (MyMenuUtil.hasMenuWorkPic()) {
            items.add(new DialogMenuItem("拍照" + name, 0));
        }

        if (MyMenuUtil.hasMenuWorkNoPic()) {
            items.add(new DialogMenuItem("直接" + name, 0));
        }

        // Both rows carry id 0, so the listener tells the photo choice from the direct one by
        // label, such as "拍照签到" versus "直接签到".
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, view);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(items.get(position));
                }
            }
        });

        return this;
    }

    /**
     * 展示考勤类型
     */
    public MyDialogUtil showDialogAttendance(final Activity activity) {
        // Overload without a view: a plain list of the two AttendanceTypeEnum values, with ids
        // from getType().
        final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();

        baseItems.add(new DialogMenuItem(AttendanceTypeEnum.SIGN_IN.getName(), AttendanceTypeEnum.SIGN_IN.getType()));
        baseItems.add(new DialogMenuItem(AttendanceTypeEnum.SIGN_OUT.getName(), AttendanceTypeEnum.SIGN_OUT.getType()));

        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }

    /**
     * 展示支付方式
     */
    public MyDialogUtil showDialogPosType(final Activity activity) {
        // Two payment choices from PosTypeTypeEnum, reported with their getType() ids.
        final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();

        baseItems.add(new DialogMenuItem(PosTypeTypeEnum.POS_WECHAT.getName(), PosTypeTypeEnum.POS_WECHAT.getType()));
        baseItems.add(new DialogMenuItem(PosTypeTypeEnum.POS_ALIPAY.getName(), PosTypeTypeEnum.POS_ALIPAY.getType()));

        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.title("支付方式");
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }

    /**
     * 展示切换门店
     */
    public MyDialogUtil showDialogPosSwitch(final Activity activity, List<PrincipalResult.Principal.Star> list) {
        // Each store is listed by starName and reported with its starId. The list must not be
        // null; there is no empty check or loading.
        final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();

        for (PrincipalResult.Principal.Star bean : list) {
            baseItems.add(new DialogMenuItem(bean.getStarName(), bean.getStarId()));
        }

        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.title("切换");
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }

    /**
     * 展示餐饮切换门店
     */
    public MyDialogUtil showDialogDiningSwitch(final Activity activity, List<DiningLoginData.startData> list) {
        // Same as showDialogPosSwitch, for the dining store list type.
        final ArrayList<DialogMenuItem> baseItems = new ArrayList<DialogMenuItem>();

        for (DiningLoginData.startData bean : list) {
            baseItems.add(new DialogMenuItem(bean.getStarName(), bean.getStarId()));
        }

        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.title("切换");
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }

    /**
     * 展示带标题的选项列表
     */
    public MyDialogUtil showDialogItemList(Context activity, final ArrayList<DialogMenuItem> baseItems, String tip) {
        // Takes any Context and the caller's own items. The click reads baseItems by position, so
        // the caller's list decides what is reported.
        final NormalListDialog dialog = new NormalListDialog(activity, baseItems);
        dialog.title(tip);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = baseItems.get(position);
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onItemClickListener(item);
                }
            }
        });

        return this;
    }
}
