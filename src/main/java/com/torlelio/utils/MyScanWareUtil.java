/*
 * Turns a scanned code into a ware and hands it to a listener, for three screens. For the
 * warehouse order flow, doScanResult reduces the scan to a barcode and queries wares remotely. One
 * hit goes to addWare, and several open a search dialog whose pick also goes to addWare, which
 * reports through OnScanWareListener. doScanResultByDelivery matches rows of a given delivery
 * list, either by an "id@@unit" code or by pack or base barcode, and reports through
 * OnScanDeliveryWareListener. doScanResultByRetreatWare matches a local list and reports through
 * OnScanWareListener. Every caller shares one instance, so the context fields written by
 * doScanResult are the ones the later asynchronous callbacks and dialogs read.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.dialog.MySearchWareDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

public class MyScanWareUtil {

    /**
     * activity, orderTypeEnum, cid and stkId are written only by doScanResult and read later by
     * showDialogSearchWare and addWare; calling those first leaves them null.
     */
    private Activity activity;
    private OrderTypeEnum orderTypeEnum;
    private String cid, stkId;
    /**
     * listener serves addWare and the return-ware scan, while deliveryWareListener serves only the
     * delivery scan; when either is null, a match is found but nothing is reported.
     */
    private OnScanWareListener listener;
    private OnScanDeliveryWareListener deliveryWareListener;

    public void setOnScanWareListener(OnScanWareListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the setter can be chained after getInstance(), unlike setOnScanWareListener.
     */
    public MyScanWareUtil setOnScanDeliveryWareListener(OnScanDeliveryWareListener deliveryWareListener) {
        this.deliveryWareListener = deliveryWareListener;
        return this;
    }

    public interface OnScanWareListener {
        /**
         * @param shopInfo 商品信息
         * @param scan     扫描结果
         */
        void onScanWareListener(ShopInfoBean.Data shopInfo, String scan);
    }


    /**********************************************  开单的扫描结果回调 *******************************************/

    public interface OnScanDeliveryWareListener {

        /**
         * @param deliverySubBean 商品信息
         * @param scan            扫描结果
         */
        void onScanDeliveryWareListener(DeliverySubBean deliverySubBean, String scan);
    }

    /**********************************************   end *******************************************/

    private static MyScanWareUtil MANAGER;

    /**
     * Lazily creates one shared instance without synchronization, so a second doScanResult
     * replaces the order type and activity that any still-pending query callback will read.
     */
    public static MyScanWareUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyScanWareUtil();
        }
        return MANAGER;
    }

    /**
     * 仓库扫描
     */
    public MyScanWareUtil doScanResult(Activity activity, OrderTypeEnum orderTypeEnum, String cid, String stkId, String scanResult) {
        this.activity = activity;
        this.orderTypeEnum = orderTypeEnum;
        this.cid = cid;
        this.stkId = stkId;

        // An empty result from getBarcodeByWareCode shows an error toast and sends no query, so
        // the listener is not called.
        String barcode = MyWareCodeUtil.getBarcodeByWareCode(scanResult);
        if (MyStringUtil.isNotEmpty(barcode)) {
            queryWareListBySearch(activity, barcode, cid, stkId);
        } else {
            ToastUtils.error("扫描结果为空");
        }
        return this;
    }

    public void queryWareListBySearch(Activity activity, String search, String cid, String stkId) {
        // Queries wares by keycode in W_ORDER mode and routes the list to refreshAdapterSearch,
        // carrying the original search text so it reaches the listener as the scan value.
        MyParsentUtil.getInstance().queryWarePage(activity,
                ChooseWareTypeEnum.W_ORDER,
                ChooseWareRequestEnum.C_KEYCODE, search, cid, stkId,
                null, "0",
                1, 20, false, null,
                null, null, false,
                null).setOnWareListListener(new OnWareListListener() {
            @Override
            public void onWareListener(List<ShopInfoBean.Data> shopInfoBen) {
                refreshAdapterSearch(shopInfoBen, search);
            }
        });
    }

    /**
     * 更新搜索商品
     */
    public void refreshAdapterSearch(List<ShopInfoBean.Data> shopInfoBen, String search) {
        // Exactly one ware goes straight to addWare; two or more open the search dialog with the
        // same text; a null or empty list shows "no data" and reports nothing.
        if (MyCollectionUtil.isNotEmpty(shopInfoBen)) {
            if (shopInfoBen.size() == 1) {
                addWare(shopInfoBen.get(0), search);
            } else {
                showDialogSearchWare(search);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    public void showDialogSearchWare(String search) {
        // The dialog uses the stored stkId and cid fields, not the arguments given to
        // queryWareListBySearch, so those must match for the dialog to search the same warehouse.
        MySearchWareDialog mySearchWareDialog = new MySearchWareDialog(activity, stkId, cid, search);
        mySearchWareDialog.showUI(search);
        mySearchWareDialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data data) {
                addWare(data, search);
            }
        });
    }

    /**
     * 加入商品
     */
    public void addWare(ShopInfoBean.Data data, String search) {
        // For red-mark orders, a ware missing the pack or the base barcode gets a big/small unit
        // chooser. The listener is then called from the chooser after the chosen unit is
        // written into the data object.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            // The chooser appears when either barcode is empty; when both are present the ware
            // falls through to the immediate report below with its unit untouched.
            if (!MyStringUtil.isNotEmpty(data.getPackBarCode()) || !MyStringUtil.isNotEmpty(data.getBeBarCode())) {
                List<DialogMenuItem> items = new ArrayList<>();
                // Each item stores its UnitCodeEnum type as the id so the click handler can map it
                // back with getByType; an empty unit name falls back to the fixed big or small
                // label.
                items.add(new DialogMenuItem(MyStringUtil.isNotEmpty(data.getWareDw()) ? data.getWareDw() : "大单位", UnitCodeEnum.B.getType()));
                items.add(new DialogMenuItem(MyStringUtil.isNotEmpty(data.getMinUnit()) ? data.getMinUnit() : "小单位", UnitCodeEnum.S.getType()));
                NormalListDialog dialog = new NormalListDialog(activity, items);
                dialog.title(data.getWareNm()).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DialogMenuItem item = items.get(position);
                        UnitCodeEnum unitCodeEnum = UnitCodeEnum.getByType(item.mResId);
                        // Any choice that does not map to S, including an unknown type, is treated
                        // as the big unit, so sunitFront becomes "0" rather than "1".
                        if (UnitCodeEnum.S == unitCodeEnum) {//小单位
                            data.setCurrentDw(data.getMinUnit());
                            data.setCurrentCode(UnitCodeEnum.S.getCode());
                            data.setSunitFront("1");
                        } else {
                            data.setCurrentDw(data.getWareDw());
                            data.setCurrentCode(UnitCodeEnum.B.getCode());
                            data.setSunitFront("0");
                        }
                        if (listener != null) {
                            listener.onScanWareListener(data, search);
                        }
                    }
                });
                // Returning here keeps the listener from being called before the unit is chosen;
                // the report comes from the click handler instead.
                return;
            }
        } else if (Step5Util.getInstance().isOtherOut(orderTypeEnum)) {
            // Other-out orders reset the count to "1" and let WareUtil set sunitFront from the
            // scanned barcode before reporting.
            data.setCurrentCount("1");
            WareUtil.setSunitFrontByBarCode(data, search);
        }

        // Reached on every path except the unit dialog, which reports after the choice.
        if (listener != null) {
            listener.onScanWareListener(data, search);
        }
    }

    /**
     * 开单界面的扫描
     *
     * @param isCheckWare true:剔除已经校验过的商品 false:不剔除已经校验过的商品
     */
    public MyScanWareUtil doScanResultByDelivery(Activity activity, List<DeliverySubBean> datas, String scanResult, boolean isCheckWare) {
        // datasNormal gets every row matching the scan; datasNotCheck gets the subset whose
        // checkWare is not "1".
        List<DeliverySubBean> datasNormal = new ArrayList<>();
        List<DeliverySubBean> datasNotCheck = new ArrayList<>();

        // Also writes each visited row's index into its position; the returned unit is non-null
        // only for an "id@@unit" scan.
        String beUnit = setScanData(scanResult, datasNormal, datasNotCheck, datas);

        if (MyCollectionUtil.isEmpty(datasNormal)) {
            ToastUtils.error("未找到" + scanResult + "条码相关的商品");
            return this;
        }

        // Only when checking: if every match is already checked, the scan is rejected with a
        // warning.
        if (isCheckWare && MyCollectionUtil.isEmpty(datasNotCheck)) {
            ToastUtils.warning(scanResult + "条码相关的商品都己经校验过了");
            return this;
        }

        // A single match is reported directly; when isCheckWare is true the check above guarantees
        // that row is unchecked.
        if (1 == datasNormal.size()) {
            if (deliveryWareListener != null) {
                deliveryWareListener.onScanDeliveryWareListener(datasNormal.get(0), scanResult);
            }
        } else {
            if (isCheckWare) {
                // Among several unchecked rows, hasSingleByMuti may settle on one row; otherwise
                // the user picks from the unchecked rows.
                DeliverySubBean deliverySubBean = hasSingleByMuti(scanResult, datasNotCheck, beUnit);
                if (deliverySubBean != null) {
                    if (deliveryWareListener != null) {
                        deliveryWareListener.onScanDeliveryWareListener(deliverySubBean, scanResult);
                    }
                } else {
                    showDialogMutiWareByDelivery(activity, scanResult, datasNotCheck);
                }
            } else {
                // Without checking, every matched row is offered, including rows already checked.
                showDialogMutiWareByDelivery(activity, scanResult, datasNormal);
            }
        }
        return this;
    }

    private void showDialogMutiWareByDelivery(Activity activity, String scanResult, List<DeliverySubBean> datas) {
        List<DialogMenuItem> items = new ArrayList<>();
        for (DeliverySubBean data : datas) {
            // The item id carries the row position set by setScanData, but the click handler
            // indexes datas by list position, so the items must stay in datas order.
            items.add(new DialogMenuItem(data.getWareNm() + "-" + data.getQty() + data.getUnitName() + "-￥" + data.getPrice(), data.getPosition()));
        }
        NormalListDialog dialog = new NormalListDialog(activity, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deliveryWareListener != null) {
                    deliveryWareListener.onScanDeliveryWareListener(datas.get(position), scanResult);
                }
            }
        });
    }

    /**
     * @return 仓库条码或者城店条码的中小单，结构: 商品id@@0-大、1-小
     */
    private String setScanData(String scanResult, List<DeliverySubBean> datasNormal, List<DeliverySubBean> datasNotCheck, List<DeliverySubBean> datas) {
        String beUnit = null;
        if (MyStringUtil.isContains(scanResult, "@@")) {
            // With "12@@" the second element is empty and matches no row.
            String[] scans = scanResult.split("@@", -1);
            // The -1 limit keeps the trailing empty string, so scans[1] exists even for "12@@";
            // any parts after a second "@@" are ignored.
            String scanWareId = scans[0];// 商品id
            beUnit = scans[1];//0-大 1-小

            // Stops at the first unchecked match, so datasNotCheck holds at most one row and rows
            // after it keep their old position. For example, "12@@1" over a checked then an
            // unchecked row of ware 12 unit 1 gives two normal rows and one unchecked row.
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (int i = 0; i < datas.size(); i++) {
                    DeliverySubBean data = datas.get(i);
                    data.setPosition(i);
                    if (MyStringUtil.eq(scanWareId, data.getWareId()) && MyStringUtil.eq(beUnit, data.getBeUnit())) {
                        datasNormal.add(data);
                        if (!MyStringUtil.eq("1", data.getCheckWare())) {
                            datasNotCheck.add(data);
                            return beUnit;
                        }
                    }
                }
            }
        } else {
            // For a plain barcode, every row is visited and gets its position, a row matches on
            // its pack or base barcode, and the method returns null.
            if (MyCollectionUtil.isNotEmpty(datas)) {
                for (int i = 0; i < datas.size(); i++) {
                    DeliverySubBean data = datas.get(i);
                    data.setPosition(i);
                    String packBarCode = data.getPackBarCode();
                    String beBarCode = data.getBeBarCode();

                    if (MyStringUtil.eq(scanResult, packBarCode) || MyStringUtil.eq(scanResult, beBarCode)) {
                        datasNormal.add(data);
                        if (!MyStringUtil.eq("1", data.getCheckWare())) {
                            datasNotCheck.add(data);
                        }
                    }
                }
            }
        }
        return beUnit;
    }

    /**
     * 判断批量中是否有较为单独的商品
     * 只能是同一个商品下的某一个中小单
     *
     * @return beUnit 不为空时直接返回 null
     */
    private DeliverySubBean hasSingleByMuti(String scanResult, List<DeliverySubBean> datasNotCheck, String beUnit) {
        // For an "id@@unit" scan this returns null, so the caller shows the dialog of unchecked
        // rows.
        if (MyStringUtil.isNotEmpty(beUnit)) {
            return null;
        }
        boolean isSameWareId = true;// 是否是同个商品
        boolean lookingForUnit = true;
        boolean isBig = false;
        // Requires a non-empty list, which the caller guarantees by rejecting an empty
        // datasNotCheck first; the scan matching row 0's pack barcode marks the big unit as
        // wanted.
        DeliverySubBean deliverySubBean = datasNotCheck.get(0);
        Integer wareId = deliverySubBean.getWareId();
        if (MyStringUtil.eq(deliverySubBean.getPackBarCode(), scanResult)) {
            isBig = true;
        }
        // Any row with a different wareId makes the result null. Otherwise the first later row
        // whose beUnit maps to the wanted unit replaces row 0, and row 0 is kept if none does. For
        // example, rows of ware 5 with units S then B, scanned by row 0's pack barcode, yield the
        // B row.
        for (int i = 1; i < datasNotCheck.size(); i++) {
            DeliverySubBean data = datasNotCheck.get(i);
            if (MyStringUtil.noEq(data.getWareId(), wareId)) {
                isSameWareId = false;
                break;
            }

            if (lookingForUnit) {
                if (isBig && UnitCodeEnum.B == UnitCodeEnum.getByCode(data.getBeUnit())) {
                    lookingForUnit = false;
                    deliverySubBean = data;
                }

                if (!isBig && UnitCodeEnum.S == UnitCodeEnum.getByCode(data.getBeUnit())) {
                    lookingForUnit = false;
                    deliverySubBean = data;
                }
            }
        }

        if (isSameWareId && MyNullUtil.isNotNull(deliverySubBean)) {
            return deliverySubBean;
        }

        return null;
    }

    /**
     * 退货商品的扫描功能
     */
    public MyScanWareUtil doScanResultByRetreatWare(Activity activity, List<ShopInfoBean.Data> datas, String scanResult) {
        List<ShopInfoBean.Data> searchList = new ArrayList<>();
        // Matches only against the given list by pack or base barcode, with no remote query and no
        // use of the stored fields.
        for (ShopInfoBean.Data data : datas) {
            if (MyStringUtil.eq(scanResult, data.getPackBarCode()) || MyStringUtil.eq(scanResult, data.getBeBarCode())) {
                searchList.add(data);
            }
        }

        if (MyCollectionUtil.isEmpty(searchList)) {
            ToastUtils.error("未找到" + scanResult + "的商品！！！");
            return this;
        } else if (searchList.size() == 1) {
            if (listener != null) {
                listener.onScanWareListener(searchList.get(0), scanResult);
            }
        } else {
            List<DialogMenuItem> items = new ArrayList<>();
            for (ShopInfoBean.Data data : searchList) {
                // Labels add the produce date so rows of the same ware can be told apart; the
                // click handler picks by list position, not by the ware id stored in the item.
                items.add(new DialogMenuItem(data.getWareNm() + "-" + data.getProduceDate(), data.getWareId()));
            }
            NormalListDialog dialog = new NormalListDialog(activity, items);
            dialog.show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onScanWareListener(searchList.get(position), scanResult);
                    }
                }
            });
        }
        return this;
    }

}
