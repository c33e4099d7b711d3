/*
 * Works out what a delivery-order edit screen allows and shows. It compares the logged-in id from
 * SPUtils.getID() with the order's picker and driver ids, and reads the order status.
 * isPickCheckWare and isDriverConfirm drive doHeadRight, which labels the header buttons, and
 * doScanResult, which marks scanned items as checked and moves them to the top of the list shared
 * by the left and right adapters. Other methods use a DeliveryPsStateEnum to choose table
 * visibility and editable fields, count checked items, and validate quantities before saving. No
 * state is kept between calls.
 */
package com.torlelio.view.delivery.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.adapter.DeliveryEditRightAdapter;
import com.torlelio.view.delivery.adapter.DeliveryWareLeftAdapter;
import com.torlelio.view.delivery.adapter.DeliveryWareRightAdapter;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.widget.model.TableResult;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryEditUtil {

    //得到明细的检货情况，如果明细其中一个商品已检过，就返回1
    public String getCheckWare(DeliveryEditRightAdapter rightAdapter) {
        // Starts at "0" and stops at the first item whose checkWare is "1". For example, items
        // "0","1","0" give "1", and an empty list gives "0".
        List<DeliverySubBean> list = rightAdapter.getList();
        String checkWare = "0";
        for (DeliverySubBean deliverySubBean : list) {
            if (MyStringUtil.eq("1", deliverySubBean.getCheckWare())) {
                checkWare = "1";
                break;
            }
        }
        return checkWare;
    }

    //返回收货状态
    public String getPsState(String psState, String driverNm, String driverRemark) {
        // Only a driver viewing an in-delivery order gets TAKE_DELIVERY's type as a string. Every
        // other case returns psState unchanged. driverRemark is not read.
        if (isDriverConfirm(psState, driverNm)) {
            //司机确认时，状态改为配送完结
            return DeliveryPsStateEnum.TAKE_DELIVERY.getType() + "";
        }
        return psState;
    }

    /**
     * 返回商品是否可检查
     *
     * @param psState 送货状态
     * @param pickId  拣货员
     */
    public boolean isPickCheckWare(String psState, String pickId) {
        // Ownership is tested first: the stored login id must equal pickId, and only then must the
        // status map to one of the four editable states.
        return MyStringUtil.eq(SPUtils.getID(), pickId) &&//登陆人与拣货人是同一人才可以操作
                (DeliveryPsStateEnum.NO_DELIVERY == DeliveryPsStateEnum.getByType(psState)//只有待送货、待收货、待装车、配送中的单据可以操作
                        || DeliveryPsStateEnum.NO_RECEIVE == DeliveryPsStateEnum.getByType(psState)
                        || DeliveryPsStateEnum.IN_CAR == DeliveryPsStateEnum.getByType(psState)
                        || DeliveryPsStateEnum.IN_DELIVERY == DeliveryPsStateEnum.getByType(psState));
    }

    //是否司机看单
    public boolean isDriverConfirm(String psState, String driverNm) {
        // The emptiness test runs first, so a blank status short-circuits to false before
        // getByType is reached.
        return MyStringUtil.isNotEmpty(psState) && MyStringUtil.eq(SPUtils.getID(), driverNm) && DeliveryPsStateEnum.IN_DELIVERY == DeliveryPsStateEnum.getByType(psState);

    }

    /**
     * 根据不同条件，设为可用或不可用
     *
     * @param psState   单据状态
     * @param driverNm  司机id
     * @param pickId    拣货人id
     * @param tvTop     上按钮
     * @param tvBottom  下按钮
     * @param view      操作View
     * @param imgIcon   显示操作View的图标
     */
    public void doHeadRight(String psState, String driverNm, String pickId, TextView tvTop, TextView tvBottom,
                            View view, ImageView imgIcon) {
        // The icon is hidden first so that only the driver branch shows it. If neither branch
        // matches, the button texts and the view's visibility and clickability are left as they
        // were.
        imgIcon.setVisibility(View.GONE);
        // The driver check is tested before the picker check. A user who is both, on an
        // in-delivery order, gets the receive-confirm label.
        if (isDriverConfirm(psState, driverNm)) {
            //配送中的司机，APP显示确认按钮
            tvTop.setText("收货\n确认");
            imgIcon.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            view.setClickable(true);

        } else if (isPickCheckWare(psState, pickId)) {

            tvTop.setText("保存\n校验");
            tvBottom.setText("缓存\n校验");
            view.setVisibility(View.VISIBLE);
            view.setClickable(true);
        }

    }

    /**
     * 扫码结果
     *
     * @param psState      单据状态
     * @param pickId       拣货人id
     * @param result
     * @param rightAdapter
     * @param leftAdapter
     */
    public void doScanResult(String psState, String pickId, String result, DeliveryWareRightAdapter rightAdapter,
                             DeliveryWareLeftAdapter leftAdapter, RecyclerView rvDeliveryLeft,
                             RecyclerView rvDeliveryRight) {
        // Scans from users who may not check goods are ignored without any message.
        if (!isPickCheckWare(psState, pickId)) {//检货不可操作,是否可操作
            return;
        }


        List<DeliverySubBean> deliverySubBeans = new ArrayList<>();
        List<DeliverySubBean> deliverySubBeanList = rightAdapter.getData();
        if (MyCollectionUtil.isNotEmpty(deliverySubBeanList)) {
            for (DeliverySubBean deliverySubBean : deliverySubBeanList) {
                String packBarCode = deliverySubBean.getPackBarCode();
                String beBarCode = deliverySubBean.getBeBarCode();

                // A scan matches an item when it equals either the package barcode or the base
                // barcode, so one scan can match several items.
                if (MyStringUtil.eq(result, packBarCode) ||
                        MyStringUtil.eq(result, beBarCode)) {
                    deliverySubBeans.add(deliverySubBean);
                }

            }
        }
        if (MyCollectionUtil.isEmpty(deliverySubBeans)) {
            ToastUtils.showCustomToast("未找到该条形码的商品");
            return;
        }

        String wareNms = "";
        for (DeliverySubBean deliverySubBean : deliverySubBeans) {
            // The already-checked test runs per item inside the loop. Matches handled before the
            // checked one stay marked and moved in the list, while the toast and adapter refresh
            // below are skipped.
            if (MyStringUtil.eq("1", deliverySubBean.getCheckWare())) {
                ToastUtils.showCustomToast("<" + deliverySubBean.getWareNm() + ">已检");
                return;
            }
            wareNms += deliverySubBean.getWareNm() + ",";
            deliverySubBean.setCheckWare(1);
            // Removing and re-inserting at index 0 mutates the right adapter's own data list in
            // place. Matches are handled in list order, so the last match ends up first: matches A
            // then B give B, A, then the rest.
            deliverySubBeanList.remove(deliverySubBean);//移到第一条

            deliverySubBeanList.add(0, deliverySubBean);//插入第一条
        }
        ToastUtils.showCustomToast("找到商品:" + MyStringUtil.clearEndComma(wareNms));
        // Both adapters get the same list instance, which keeps the left and right columns
        // row-aligned. Scrolling both to 0 shows the items just moved.
        leftAdapter.replaceData(deliverySubBeanList);
        rightAdapter.replaceData(deliverySubBeanList);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        rvDeliveryLeft.scrollToPosition(0);
        rvDeliveryRight.scrollToPosition(0);

    }

    /**
     * 返回已检商品数
     *
     * @param deliverySubBeanList
     * @return
     */
    public int getCheckWareCount(List<DeliverySubBean> deliverySubBeanList) {
        // A null or empty list gives 0.
        int count = 0;
        if (MyCollectionUtil.isNotEmpty(deliverySubBeanList)) {
            for (DeliverySubBean deliverySubBean : deliverySubBeanList) {
                if (MyStringUtil.eq("1", deliverySubBean.getCheckWare())) {
                    count++;
                }
            }
        }

        return count;
    }


    /**
     * 显示或隐藏该View
     *
     * @param view
     */
    public void doShowHide(View view, ImageView imageView) {
        // Any state other than GONE, including INVISIBLE, counts as shown and is hidden. The icon
        // swaps between the two drawables to match.
        if (View.GONE == view.getVisibility()) {
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_jian);
        } else {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_jia);
        }
    }


    /**
     * 根据不同状态，设置TableViewLayout可用或不可用
     */
    public void setEnableByTableTitle(DeliveryPsStateEnum psState,
                                      View viewTitleA, View viewTitleB, View viewTitleC, TextView tvTableTitleA,
                                      TextView tvTableTitleB) {


        // The three pre-delivery states show only title A. viewTitleC is changed only in the
        // in-delivery branch, and every other status, including null, disables both titles A and
        // B.
        if ((DeliveryPsStateEnum.NO_DELIVERY == psState) || // 待送货
                (DeliveryPsStateEnum.NO_RECEIVE == psState) || // 待收货
                (DeliveryPsStateEnum.IN_CAR == psState)) {// 待装车
            viewTitleA.setVisibility(View.VISIBLE);
            viewTitleB.setVisibility(View.GONE);
        } else if (DeliveryPsStateEnum.IN_DELIVERY == psState) { //配送中
            viewTitleA.setVisibility(View.VISIBLE);
            viewTitleB.setVisibility(View.VISIBLE);
            viewTitleC.setVisibility(View.GONE);
            tvTableTitleA.setEnabled(false);
        } else { //其他状态
            viewTitleA.setVisibility(View.VISIBLE);
            viewTitleB.setVisibility(View.VISIBLE);
            tvTableTitleA.setEnabled(false);
            tvTableTitleB.setEnabled(false);
        }


    }

    /**
     * 根据单据状态返回tablelayout内容
     *
     * @param bean
     * @param borrowPeriod
     * @return
     */
    public TableResult getEnableByShowTable(DeliverySubBean bean, DeliveryPsStateEnum borrowPeriod) {

        // The remark is always editable. The delivery count is editable before delivery and the
        // receive count during delivery; in any other status neither is editable.
        TableResult tableResult = new TableResult();
        tableResult.setTitle(bean.getWareNm());
        tableResult.setReceiverCount(bean.getOutQty() + "");
        tableResult.setRemark(bean.getRemarks());
        tableResult.setRemarkB(true);
        if ((DeliveryPsStateEnum.NO_DELIVERY == borrowPeriod) || // 待送货
                (DeliveryPsStateEnum.NO_RECEIVE == borrowPeriod) || // 待收货
                (DeliveryPsStateEnum.IN_CAR == borrowPeriod)) {// 待装车
            //送货数量可编辑
            tableResult.setDeliveryCountB(true);
        } else if (DeliveryPsStateEnum.IN_DELIVERY == borrowPeriod) {
            //入库数量可编辑
            tableResult.setReceiverCountB(true);
        }
        return tableResult;
    }


    /**
     * 检查Table数据，有错误时弹出警告框，返回true
     *
     * @param activity
     * @param deliverySubBeans
     * @param borrowPeriodEnum
     * @return 错误标志
     */
    public boolean checkData(Activity activity, List<DeliverySubBean> deliverySubBeans, DeliveryPsStateEnum borrowPeriodEnum) {
        // A return of true means an error. An empty or null list shows a toast and returns true
        // without opening the dialog.
        if (MyCollectionUtil.isEmpty(deliverySubBeans)) {
            ToastUtils.showCustomToast("没有商品");
            return true;
        }

        String error = "";
        // flag turns false on any over-quantity row, but every row is still checked, so the dialog
        // lists each offending row numbered from 1. For example, outQty "5" against qty "3" on the
        // second row adds "第2行，<name>本次配送数量超了".
        boolean flag = true;
        for (int i = 0; i < deliverySubBeans.size(); i++) {
            DeliverySubBean deliverySubBean = deliverySubBeans.get(i);
            if ((DeliveryPsStateEnum.NO_DELIVERY == borrowPeriodEnum) || // 待送货
                    (DeliveryPsStateEnum.NO_RECEIVE == borrowPeriodEnum) || // 待收货
                    (DeliveryPsStateEnum.IN_CAR == borrowPeriodEnum)) {// 待装车
                //送货数量不能超过定货数量
                if (MyStringUtil.isNotEmpty(deliverySubBean.getOutQty()) && MyStringUtil.isNotEmpty(deliverySubBean.getQty())) {
                    // Rows with a blank quantity are skipped. Double.valueOf throws
                    // NumberFormatException on text that is not numeric, and it is not caught
                    // here.
                    Double outQty = Double.valueOf(deliverySubBean.getOutQty());
                    Double qty = Double.valueOf(deliverySubBean.getQty());
                    if (outQty > qty) {
                        error += "第" + (i + 1) + "行，<" + deliverySubBean.getWareNm() + ">本次配送数量超了" + "\n";
                        flag = false;
                    }
                }
            } else if (DeliveryPsStateEnum.IN_DELIVERY == borrowPeriodEnum) {
                //入库数量不能超过送货数量
                if (MyStringUtil.isNotEmpty(deliverySubBean.getOutQty()) && MyStringUtil.isNotEmpty(deliverySubBean.getPsQty())) {
                    // During delivery the limit is the sent quantity psQty rather than the ordered
                    // qty. The error text is the same.
                    Double outQty = Double.valueOf(deliverySubBean.getOutQty());
                    Double psQty = Double.valueOf(deliverySubBean.getPsQty());
                    if (outQty > psQty) {
                        error += "第" + (i + 1) + "行，<" + deliverySubBean.getWareNm() + ">本次配送数量超了" + "\n";
                        flag = false;
                    }
                }

            }
        }

        // The dialog shows all collected lines at once, and a return of false means every row
        // passed.
        if (!flag) {
            MyDialogUtil.getInstance().showDialogTip(activity, error);
            return true;
        }

        return false;
    }
}
