/*
 * Answers permission questions by checking menu and button apply codes, and returns whether the
 * current user holds each one. Most checks go through PubInterManager.getMenuByApplyCode. Some
 * also show a toast on denial, and two throw an Exception so the caller's flow stops. Others use
 * getApplyBean, which parses the stored app list JSON and searches it up to four levels deep for a
 * matching code. getApplyBeanByCode looks up a code plus ":query" and appends its dataTp and mids
 * to a URL. A few checks also depend on the phone type or on an order's status.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.base.model.ApplyBean;
import com.torlelio.view.step.model.OrderBean;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;

import java.util.List;

public class MyMenuUtil {

    /**
     * 判断有无订货下单：商品清单
     */
    public static boolean hasMenuDhOrder(boolean showToast){
        // showToast only controls the error toast; the boolean result is the same either way.
        if (!PubInterManager.getInstance().getMenuByApplyCode("dhxd_order_new")) {
            if (showToast) {
                ToastUtils.error("您没有下单权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 判断有无订货退货：
     */
    public static boolean hasMenuDhReturn(boolean showToast){
        if (!PubInterManager.getInstance().getMenuByApplyCode("dhxd_retreat_new")) {
            if (showToast) {
                ToastUtils.error("您没有退货权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 判断有无下单特价权限
     */
    public static boolean hasMenuTjOrder(boolean showToast){
        if (!PubInterManager.getInstance().getMenuByApplyCode("dhxd_tj")) {
            if (showToast) {
                ToastUtils.error("您没有特价单权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 判断有无车销下单：
     */
    public static void hasMenuCarOrder() throws Exception {
        // Denial is signalled by throwing after the toast, so callers must catch the exception.
        // The method returns normally when the code is present.
        if (!PubInterManager.getInstance().getMenuByApplyCode("cxgl_order_new")) {
            ToastUtils.error("您没有下单权限");
            throw new Exception("您没有下单权限");
        }
    }

    /**
     * 判断有无客户拜访权限
     */
    public static void hasMenuCustomerBf() throws Exception {
        // Same throw-on-denial contract as hasMenuCarOrder.
        if (!PubInterManager.getInstance().getMenuByApplyCode("khgl_call_new")) {
            ToastUtils.error("您没有拜访权限");
            throw new Exception("您没有拜访权限");
        }
    }

    /**
     * 是否有商品排序权限
     */
    public static boolean hasMenuSortEdit(){
        return PubInterManager.getInstance().getMenuByApplyCode("spzq_sort_edit");
    }

    /**
     * 是否有销售编辑排序权限
     */
    public static boolean hasMenuSaleEditSort(){
        // Needs both a custom phone and the apply code; if either is false, the result is false.
        return MyCustomPhoneUtil.getInstance().isCustomPhone()
            && PubInterManager.getInstance().getMenuByApplyCode("erp.sale.btn.sort.edit");
    }

    /**
     * 是否有发货配送稽查权限
     */
    public static boolean hasMenuDeliveryPswc(){
        // Checks that the code exists in the stored app list through getApplyBean, not through
        // getMenuByApplyCode.
        ApplyBean applyBean = getApplyBean("erp.delivery.btn.audit");
        return applyBean != null;
    }

    /**
     * 获取code配置
     */
    public static String getApplyBeanByCode(String url, String applyCode) {
        // Looks up applyCode + ":query" and appends its data parameters. With dataTp "1" and mids
        // "5", the url gains "?dataTp=1&mids=5"; with only mids it gains "?mids=5". The first
        // parameter always begins with "?", so the url passed in is expected to have no query
        // string.
        try {
            ApplyBean applyBean = getApplyBean(applyCode + ":query");
            if (applyBean != null) {
                if (MyStringUtil.isNotEmpty(applyBean.getDataTp())) {
                    url += "?dataTp=" + applyBean.getDataTp();
                }
                if (MyStringUtil.isNotEmpty(applyBean.getMids())) {
                    url += (MyStringUtil.isNotEmpty(applyBean.getDataTp()) ? "&mids=" : "?mids=") + applyBean.getMids();
                }
            }
        } catch (Exception e) {
            // On failure, the url is returned as far as it had been built.
            MyExceptionUtil.doTryCatch(e);
        }
        return url;
    }

    /**
     * Parses APP_LIST_NEW from stored values on every call. A top-level match returns at once.
     * Below that, the search goes through children, grandchildren and great-grandchildren. Each
     * break leaves only its own loop, so the outer loops keep running, and a later top-level match
     * or later deeper match replaces an earlier one. Returns null when the list is empty, cannot
     * be parsed, or holds no match.
     */
    private static ApplyBean getApplyBean(String applyCode) {
        ApplyBean applyBeanResult = null;
        try {
            String appList = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.APP_LIST_NEW);
            if (MyStringUtil.isNotEmpty(appList)) {
                List<ApplyBean> applyList = JSON.parseArray(appList, ApplyBean.class);
                if (MyCollectionUtil.isNotEmpty(applyList)) {
                    for (ApplyBean menuBean : applyList) {
                        if (MyStringUtil.eq(applyCode, menuBean.getApplyCode())) {
                            return menuBean;
                        } else if (MyCollectionUtil.isNotEmpty(menuBean.getChildren())) {
                            for (ApplyBean childrenBeen : menuBean.getChildren()) {
                                if (MyStringUtil.eq(applyCode, childrenBeen.getApplyCode())) {
                                    applyBeanResult = childrenBeen;
                                    break;
                                } else {
                                    if (MyCollectionUtil.isNotEmpty(childrenBeen.getChildren())) {
                                        for (ApplyBean childrenBeen1 : childrenBeen.getChildren()) {
                                            if (MyStringUtil.eq(applyCode, childrenBeen1.getApplyCode())) {
                                                applyBeanResult = childrenBeen1;
                                                break;
                                            } else {
                                                if (MyCollectionUtil.isNotEmpty(childrenBeen1.getChildren())) {
                                                    for (ApplyBean childrenBeen2 : childrenBeen1.getChildren()) {
                                                        if (MyStringUtil.eq(applyCode , childrenBeen2.getApplyCode())) {
                                                            applyBeanResult = childrenBeen2;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception t) {
            MyExceptionUtil.doTryCatch(t);
        } finally {
            // Returning from finally means the method yields applyBeanResult even after an
            // exception, including any match found before the failure.
            return applyBeanResult;
        }
    }

    /**
     * 是否有添加客户的权限
     */
    public static boolean hasMenuAddCustomer(){
        ApplyBean applyBean = getApplyBean("khgl_add_customer");
        return applyBean != null;
    }

    /**
     * 是否有修改订货单的权限
     */
    public static boolean hasMenuUpdateOder(){
        ApplyBean applyBean = getApplyBean("dhxd_update_new");
        return applyBean != null;
    }

    /**
     * 是否有发货扫描权限
     */
    public static boolean hasMenuDeliveryScan(){
        // The opposite phone condition to hasMenuSaleEditSort: scanning requires a phone that is
        // not a custom phone.
        return MyCustomPhoneUtil.getInstance().isNotCustomPhone()
                && PubInterManager.getInstance().getMenuByApplyCode("scan.erp.delivery.btn");
    }

    /**
     * 有无权限 审核订货
     */
    public static boolean hasMenuOrderAudit(OrderBean orderBean) {
        // Requires both the audit code and a TEMP_SAVE status, which is derived from the order's
        // status and zt fields.
        return PubInterManager.getInstance().getMenuByApplyCode("dhxd.btn.audit")
            && OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(orderBean.getOrderStatus(), orderBean.getOrderZt());
    }

    /**
     * 有无权限 取消订货
     */
    public static boolean hasMenuOrderCancel(OrderBean orderBean) {
        // Cancel is allowed for an order in TEMP_SAVE or AUDIT. The status is computed separately
        // for each comparison.
        return PubInterManager.getInstance().getMenuByApplyCode("dhxd.btn.cancel")
            && (OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(orderBean.getOrderStatus(), orderBean.getOrderZt())
            || OrderStatusEnum.AUDIT == OrderStatusEnum.get(orderBean.getOrderStatus(), orderBean.getOrderZt()));
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuOrderAudit() {
        // Code-only form of the order audit check, with no order status condition.
        return PubInterManager.getInstance().getMenuByApplyCode("dhxd.btn.audit");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuOrderCancel() {
        return PubInterManager.getInstance().getMenuByApplyCode("dhxd.btn.cancel");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuOrderCopy() {
        // This check calls the interface returned by getAnInterface directly, not
        // PubInterManager.getMenuByApplyCode.
        return PubInterManager.getInstance().getAnInterface().getMenuByApplyCode("dhxd.btn.copy");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuCarAudit() {
        return PubInterManager.getInstance().getMenuByApplyCode("car.btn.audit");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuCarCancel() {
        return PubInterManager.getInstance().getMenuByApplyCode("car.btn.cancel");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuReturnAudit() {
        return PubInterManager.getInstance().getMenuByApplyCode("return.btn.audit");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuReturnCancel() {
        return PubInterManager.getInstance().getMenuByApplyCode("return.btn.cancel");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuSaleOrderAudit() {
        return PubInterManager.getInstance().getMenuByApplyCode("sale.order.btn.audit");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuSaleOrderCancel() {
        return PubInterManager.getInstance().getMenuByApplyCode("sale.order.btn.cancel");
    }

    /**
     * 有无权限
     */
    public static boolean hasMenuSaleOrderSend() {
        return PubInterManager.getInstance().getMenuByApplyCode("sale.order.btn.send");
    }
    /**
     * 修改客户的价格类型
     */
    public static boolean hasMenuUpdateCustomerTypePrice() {
        return PubInterManager.getInstance().getMenuByApplyCode("spzq_update_customer_type_price");
    }


    /**
     * 是否有拍照签到权限
     */
    public static boolean hasMenuWorkPic() {
        // Photo sign-in and direct sign-in use separate codes, so a user can hold either one, both
        // or neither.
        if (MyTrueUtil.isTrue(PubInterManager.getInstance().getMenuByApplyCode("kq_pzqd"))) {
            return true;
        }
        return false;
    }


    /**
     * 是否有直接签到权限
     */
    public static boolean hasMenuWorkNoPic() {
        if (MyTrueUtil.isTrue(PubInterManager.getInstance().getMenuByApplyCode("kq_zjqd"))) {
            return true;
        }
        return false;
    }

    /**
     * 系统自动下单按钮
     */
    public static boolean hasMenuSaleOrderAutoOrder() {
        // Gates the automatic ordering button on its own code only, with no order or phone
        // condition.
        if (MyTrueUtil.isTrue(PubInterManager.getInstance().getMenuByApplyCode("sale.order.btn.auto.order"))) {
            return true;
        }
        return false;
    }

    //有无定位权限 attendance.btn.location
    public static boolean hasMenuAttendanceLocation() {
        // The location permission is a button code checked like the others, not a device
        // permission request.
        if (MyTrueUtil.isTrue(PubInterManager.getInstance().getMenuByApplyCode("attendance.btn.location"))) {
            return true;
        }
        return false;
    }

    //有订货单整单折扣权限
    public static boolean hasMenuZdzk() {
        // Whole-order discount on order documents depends only on its button code.
        if (MyTrueUtil.isTrue(PubInterManager.getInstance().getMenuByApplyCode("dhxd.btn.zdzk"))) {
            return true;
        }
        return false;
    }


}
