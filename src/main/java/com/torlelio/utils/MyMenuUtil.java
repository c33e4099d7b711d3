/*
 * Answers whether the logged-in user may use a menu, button or feature, and opens menu pages in
 * the in-app web view. Checks use one of two lookups: MyLoginUtil.getMenuByApplyCode, or
 * getApplyBean, which searches the cached menu tree for an entry with the given code. jumpWebView
 * turns an entry's applyUrl into a full URL and adds token and data-scope parameters.
 * getApplyBeanByCode then appends dataTp and mids taken from a companion ":query" entry. No state
 * is kept here, so every check asks the source again.
 */
package com.torlelio.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torlelio.view.base.model.ApplyBean;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import java.util.List;

//判断是否有相应的菜单或按钮权限等

public class MyMenuUtil {

    /**
     * Most checks pass a fixed code to MyLoginUtil.getMenuByApplyCode and return its answer
     * unchanged.
     */
    public static boolean hasMenuXllm() {
        return MyLoginUtil.getMenuByApplyCode("star_app_xllm");
    }

    //下单权限
    public static boolean hasMenuDhOrder(boolean isToast) {
        // isToast only controls whether the user is told why; the boolean returned is the same
        // either way, so pass false for silent checks such as hiding a button.
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_order_new");
        if (!has) {
            if (isToast) {
                ToastUtils.error("您没有下单权限");
            }
            return false;
        }
        return true;
    }

    //退货权限
    public static boolean hasMenuDhReturn(boolean isToast) {
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_retreat_new");
        if (!has) {
            if (isToast) {
                ToastUtils.error("您没有退货权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 特价单权限
     */
    public static boolean hasMenuTjOrder(boolean isToast) {
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_tj");
        if (!has) {
            if (isToast) {
                ToastUtils.error("您没有特价单权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 特价单暂存权限
     */
    public static boolean hasMenuTjOrderAdd(boolean isToast) {
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_tj_add");
        if (!has) {
            if (isToast) {
                ToastUtils.error("您没有特价单直接暂存权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 特价单提交审批权限
     */
    public static boolean hasMenuTjOrderAddFlow(boolean isToast) {
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_tj_add_flow");
        if (!has) {
            if (isToast) {
                ToastUtils.error("您没有特价单直接提交审批权限");
            }
            return false;
        }
        return true;
    }

    /**
     * 车销订单权限
     */
    public static boolean hasMenuCarOrder(boolean isToast) {
        // Same contract as the checks above written as one condition; it shows the same message as
        // the plain order check.
        boolean has = MyLoginUtil.getMenuByApplyCode("cxgl_order_new");
        if (!has && isToast) {
            ToastUtils.error("您没有下单权限");
        }
        return has;
    }

    //车销后台退货
    public static boolean hasMenuCarRetreatOrder() {
        return MyLoginUtil.getMenuByApplyCode("car.order.btn.return");
    }


    //拜访权限，没有权限时提示并抛出异常
    public static void hasMenuCustomerBf() throws Exception {
        // Signals refusal by throwing rather than returning, so callers must catch the Exception
        // to stop their flow; the toast is shown before the throw.
        boolean has = MyLoginUtil.getMenuByApplyCode("khgl_call_new");
        if (!has) {
            ToastUtils.error("您没有拜访权限");
            throw new Exception("您没有拜访权限");
        }
    }

    //拜访权限
    public static boolean hasMenuCustomerBFShow() {
        // Uses the same code as hasMenuCustomerBf but never toasts or throws, so it suits deciding
        // whether to show the entry.
        return MyLoginUtil.getMenuByApplyCode("khgl_call_new");
    }

    //导航权限：applyCode=khgl_nva_new
    public static boolean hasMenuNavigation() {
        // Same result as returning has directly; no message is shown.
        boolean has = MyLoginUtil.getMenuByApplyCode("khgl_nva_new");
        if (!has) {
            return false;
        }
        return true;
    }

    //楼店打卡权限:
    public static boolean hasMenuCustomerLDDK() {
        return MyLoginUtil.getMenuByApplyCode("lddk_new");
    }

    //商品专区排序编辑权限
    public static boolean hasMenuSortEdit() {
        return MyLoginUtil.getMenuByApplyCode("spzq_sort_edit");
    }

    //erp销售列表修改排序
    public static boolean hasMenuSaleEditSort() {
        // Both conditions must hold; && short-circuits, so on a phone that is not a custom phone
        // the menu lookup is skipped and the result is false.
        return MyCustomPhoneUtil.getInstance().isCustomPhone() && MyLoginUtil.getMenuByApplyCode("erp.sale.btn.sort.edit");
    }

    //排送员修改权限:erp.delivery.btn.audit

    public static boolean hasMenuDeliveryPswc() {
        // Checks of this form only ask whether the code exists somewhere in the cached menu tree;
        // any entry found counts, whatever its other fields hold.
        ApplyBean urlDelivery = getApplyBean("erp.delivery.btn.audit");
        return urlDelivery != null ? true : false;
    }

    //通过菜单apply中 applyUrl拼接过来的URl
    public static String getApplyBeanByCode(String url, String applyCode) {
        try {
            // The extra parameters come from a separate entry whose code is the given code plus
            // ":query"; when there is no such entry the url is returned as passed in.
            ApplyBean applyBean = getApplyBean(applyCode + ":query");
            if (applyBean != null) {
                if (MyStringUtil.isNotEmpty(applyBean.getDataTp())) {
                    url = url + "?dataTp=" + applyBean.getDataTp();
                }
                if (MyStringUtil.isNotEmpty(applyBean.getMids())) {
                    // The separator depends on whether dataTp was added, e.g. dataTp "1" and mids
                    // "2,3" give url + "?dataTp=1&mids=2,3", while mids alone gives url +
                    // "?mids=2,3".
                    url = url + (MyStringUtil.isNotEmpty(applyBean.getDataTp()) ? "&mids=" : "?mids=") + applyBean.getMids();
                }
            }
        } catch (Exception e) {
            // Failures go to MyExceptionUtil and the url built so far is still returned, so
            // callers always get a string back.
            MyExceptionUtil.doTryCatch(e);
        }
        return url;
    }

    private static ApplyBean getApplyBean(String applyCode) {
        ApplyBean applyBean = null;
        try {
            // The whole menu JSON is read from SPUtils under APP_LIST_NEW and parsed again on
            // every call; an empty value leaves the result null.
            String menuJsonStr = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_NEW);
            if (MyStringUtil.isNotEmpty(menuJsonStr)) {
                List<ApplyBean> menuList = JSON.parseArray(menuJsonStr, ApplyBean.class);
                if (MyCollectionUtil.isNotEmpty(menuList)) {
                    // Depth-first search over at most four levels: top menus, then their children,
                    // grandchildren and great-grandchildren; codes deeper than that are never
                    // found.
                    for (ApplyBean menuBean : menuList) { //1级菜单
                        if (MyStringUtil.eq(applyCode, menuBean.getApplyCode())) {
                            applyBean = menuBean;
                            // Only this top-level break ends the whole search.
                            break;
                        }
                        List<ApplyBean> childrenList = menuBean.getChildren();  //2级菜单
                        if (MyCollectionUtil.isNotEmpty(childrenList)) {
                            for (ApplyBean childBean : childrenList) { //2级菜单循环
                                if (MyStringUtil.eq(applyCode, childBean.getApplyCode())) {
                                    applyBean = childBean;
                                    // This break leaves only the second-level loop, and the third-
                                    // and fourth-level breaks likewise leave only their own loops,
                                    // so the outer loops go on and a later match replaces this
                                    // one. If code X sits at level 2 under both the first and
                                    // second top menus, the entry under the second is returned.
                                    break;
                                }
                                List<ApplyBean> childrenList2 = childBean.getChildren();  //3级菜单
                                if (MyCollectionUtil.isNotEmpty(childrenList2)) {
                                    for (ApplyBean childBean2 : childrenList2) { //3级菜单循环
                                        if (MyStringUtil.eq(applyCode, childBean2.getApplyCode())) {
                                            applyBean = childBean2;
                                            break;
                                        }
                                        List<ApplyBean> childrenList3 = childBean2.getChildren();  //4级菜单
                                        if (MyCollectionUtil.isNotEmpty(childrenList3)) {
                                            for (ApplyBean childBean3 : childrenList3) { //4级菜单循环
                                                if (MyStringUtil.eq(applyCode, childBean3.getApplyCode())) {
                                                    applyBean = childBean3;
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
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            // Returning from finally yields whatever was found before any failure, or null if
            // nothing was, and no exception reaches the caller.
            return applyBean;
        }

    }
    //申请里的 添加客户

    public static boolean hasMenuAddCustomer() {
        ApplyBean urlAddCustomer = getApplyBean("khgl_add_customer");
        return urlAddCustomer != null ? true : false;
    }

    //申请里的 自助点餐终端 状态修改

    public static boolean hasMenuChangeSelfOrderingTerminalsStatus() {
        ApplyBean urlAddCustomer = getApplyBean("self_ordering_terminal_status");
        return urlAddCustomer != null ? true : false;
    }

    //申请里的 自助点餐解绑

    public static boolean hasMenuSelfOrderingUnbind() {
        ApplyBean urlAddCustomer = getApplyBean("self_ordering_unbind");
        return urlAddCustomer != null ? true : false;
    }



    //申请里的 自助点餐添加

    public static boolean hasMenuSelfOrderingAdd() {
        ApplyBean urlAddCustomer = getApplyBean("self_ordering_add");
        return urlAddCustomer != null ? true : false;
    }
    //申请里的 添加客户，并签约协议

    public static boolean hasMenuAddCustomerAgreement() {
        ApplyBean urlAddCustomer = getApplyBean("khgl_add_customer_agree");
        return urlAddCustomer != null ? true : false;
    }

    //申请里的 客户车销下单

    public static boolean hasMenuCustomCarOrder() {
        ApplyBean urlAddCustomer = getApplyBean("customer.btn.car.order");
        return urlAddCustomer != null ? true : false;
    }

    //申请里的 编辑客户

    public static boolean hasMenuUpdateCustomer() {
        ApplyBean urlAddCustomer = getApplyBean("khgl_update_customer");
        return urlAddCustomer != null ? true : false;
    }


    //申请里的 自助终端->Sup管理
    public static boolean hasMenuCustomerSup() {
        ApplyBean urlAddCustomer = getApplyBean("khgl.btn.sup");
        return urlAddCustomer != null ? true : false;
    }

    //申请里的 自助终端->配置单位
    public static boolean hasMenuCustomerUnit() {
        ApplyBean urlAddCustomer = getApplyBean("khgl.btn.unit");
        return urlAddCustomer != null ? true : false;
    }
    //修改订单权限

    public static boolean hasMenuUpdateOder() {
        ApplyBean urlAddCustomer = getApplyBean("dhxd_update_new");
        return urlAddCustomer != null ? true : false;
    }

    // 配送中心扫码配送按钮
    public static boolean hasMenuDeliveryScan() {
        return MyCustomPhoneUtil.getInstance().isNotCustomPhone() && MyLoginUtil.getMenuByApplyCode("scan.erp.delivery.btn");
    }

    // 配送中心生成配送计划按钮
    public static boolean hasMenuDeliveryPlan() {
        return MyLoginUtil.getMenuByApplyCode("erp.delivery.plan.btn");
    }

    //下单审核
    public static boolean hasMenuOrderAudit() {
        return MyLoginUtil.getMenuByApplyCode("dhxd.btn.audit");
    }

    //点货下单 订单取消操作权限
    public static boolean hasMenuOrderCancel() {
        return MyLoginUtil.getMenuByApplyCode("dhxd.btn.cancel");
    }

    //点货下单 订单保存并审核权限
    public static boolean hasMenuOrderSaveAudit() {
        return MyLoginUtil.getMenuByApplyCode("dhxd.btn.save_audit");
    }

    //点货下单 订单复制下单权限
    public static boolean hasMenuOrderCopy() {
        return MyLoginUtil.getMenuByApplyCode("dhxd.btn.copy");
    }

    //车销审核
    public static boolean hasMenuCarAudit() {
        return MyLoginUtil.getMenuByApplyCode("car.btn.audit");
    }

    //车销取消操作权限
    public static boolean hasMenuCarCancel() {
        return MyLoginUtil.getMenuByApplyCode("car.btn.cancel");
    }

    //车销订单保存并审核权限
    public static boolean hasMenuCarSaveAudit() {
        return MyLoginUtil.getMenuByApplyCode("car.btn.save_audit");
    }

    //退货审核
    public static boolean hasMenuReturnAudit() {
        return MyLoginUtil.getMenuByApplyCode("return.btn.audit");
    }

    //退货取消操作权限
    public static boolean hasMenuReturnCancel() {
        return MyLoginUtil.getMenuByApplyCode("return.btn.cancel");
    }

    //销售单审核
    public static boolean hasMenuSaleOrderAudit() {
        return MyLoginUtil.getMenuByApplyCode("sale.order.btn.audit");
    }

    //销售单全部按钮（包括作废）
    public static boolean hasMenuSaleOrderAll() {
        return MyLoginUtil.getMenuByApplyCode("sale.order.btn.all");
    }

    //销售单作废
    public static boolean hasMenuSaleOrderCancel() {
        return MyLoginUtil.getMenuByApplyCode("sale.order.btn.cancel");
    }

    //销售单送货单按钮
    public static boolean hasMenuSaleOrderSend() {
        return MyLoginUtil.getMenuByApplyCode("sale.order.btn.send");
    }

    //商品专区修改客户类型价格
    public static boolean hasMenuUpdateCustomerTypePrice() {
        return MyLoginUtil.getMenuByApplyCode("spzq_update_customer_type_price");
    }

    //考勤拍照签到
    public static boolean hasMenuWorkPic() {
        // Returns true only when MyTrueUtil.isTrue accepts the lookup result, otherwise false.
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("kq_pzqd"))) {
            return true;
        }
        return false;
    }

    //考勤直接签到
    public static boolean hasMenuWorkNoPic() {
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("kq_zjqd"))) {
            return true;
        }
        return false;
    }

    //外勤签到
    public static boolean hasMenuWorkOut() {
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("kq_out"))) {
            return true;
        }
        return false;
    }

    //打开关闭销售单自动转下单开关
    public static boolean hasMenuSaleOrderAutoOrder() {
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("sale.order.btn.auto.order"))) {
            return true;
        }
        return false;
    }

    //拍照定位 拍照上班
    public static boolean hasMenuAttendanceLocation() {
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("attendance.btn.location"))) {
            return true;
        }
        return false;
    }

    //点货下单 整单折扣
    public static boolean hasMenuZdzk() {
        if (MyTrueUtil.isTrue(MyLoginUtil.getMenuByApplyCode("dhxd.btn.zdzk"))) {
            return true;
        }
        return false;
    }

    //采购单审核权限
    public static boolean hasMenuPurchaseAudit() {
        return MyLoginUtil.getMenuByApplyCode("purchase.btn.audit");
    }

    //采购单作废权限
    public static boolean hasMenuPurchaseCancel() {
        return MyLoginUtil.getMenuByApplyCode("purchase.btn.cancel");
    }

    //采购订单审核权限
    public static boolean hasMenuPurchaseOrderAudit() {
        return MyLoginUtil.getMenuByApplyCode("web.jxc.purchase_order.audit");
    }

    //采购订单作废权限
    public static boolean hasMenuPurchaseOrderCancel() {
        return MyLoginUtil.getMenuByApplyCode("web.jxc.purchase_order.cancel");
    }

    //配送单确认收货权限
    public static boolean hasMenuDeliveryBtnShConfirm() {
        return MyLoginUtil.getMenuByApplyCode("erp.delivery.btn.sk.confirm");
    }

    //配送单拍照确认收货权限
    public static boolean hasMenuDeliveryBtnCameraConfirm() {
        return MyLoginUtil.getMenuByApplyCode("erp.delivery.btn.camera.confirm");
    }

    //点货下单 订单扫码收款权限
    public static boolean hasMenuOrderScanSk() {
        ApplyBean url = getApplyBean("dhxd.btn.scan.sk");
        return url != null ? true : false;
    }

    //点货下单 订单增加客户信息权限
    public static boolean hasMenuOrderCustomerInfo() {
        ApplyBean url = getApplyBean("dhxd.btn.customer.info");
        return url != null ? true : false;
    }

    //点货下单 订单组合商品权限
    public static boolean hasMenuOrderCombination() {
        ApplyBean url = getApplyBean("dhxd.btn.combination.ware");
        return url != null ? true : false;
    }

    //点货下单 订单自动打印权限
    public static boolean hasMenuPrintOnline() {
        ApplyBean url = getApplyBean("dhxd.btn.print.online");
        return url != null ? true : false;
    }

    //点货下单 H5分享权限
    public static boolean hasMenuShareH5() {
        ApplyBean url = getApplyBean("dhxd.btn.share.h5");
        return url != null ? true : false;
    }

    //点货下单 H5分享支持线上支付权限
    public static boolean hasMenuShareH5Pay() {
        ApplyBean url = getApplyBean("dhxd.btn.share.h5.pay");
        return url != null ? true : false;
    }

    //点货下单 H5分享支持分享清单权限
    public static boolean hasMenuShareH5List() {
        ApplyBean url = getApplyBean("dhxd.btn.share.h5.list");
        return url != null ? true : false;
    }

    //订单分享权限
    public static boolean hasMenuOrderShare() {
        boolean has = MyLoginUtil.getMenuByApplyCode("dhxd_order_share_new");
        if (!has) {
            return false;
        }
        return true;
    }

    /**
     * When the code is not in the cached tree this silently does nothing: no toast and no
     * navigation.
     */
    public static void jumpWebView(Activity context, String applyCode) {
        ApplyBean applyBean = getApplyBean(applyCode);
        if (applyBean != null) {
            MyMenuUtil.jumpWebView(context, applyBean);
        }
    }

    /**
     * applyBean must not be null because its URL is read at once. The branch order matters: the
     * host test and the "qwbim" test come before the plain "http" test, which would otherwise
     * catch those URLs.
     */
    public static void jumpWebView(Activity context, ApplyBean applyBean) {
        String url = applyBean.getApplyUrl();
        if (MyStringUtil.isNotEmpty(url)) {
            if (url.startsWith("http://erp.company.example") || url.startsWith("https://erp.company.example")) {
                // The user id is appended with no separator, so the stored URL must already end
                // with whatever the id should follow.
                url = (url + SPUtils.getID());
            } else if (url.startsWith("http") && url.contains("qwbim")) {
                //hash路由的地址，把token参数插入到#之前
                String insertStr = "?token=" + SPUtils.getTK() + "&type=qwb";
                // The token query has to go before the '#' because everything after it is the
                // client-side route, not sent as a query.
                StringBuffer sb = new StringBuffer(url);
                //找到第一个#出现位置，没有#时拼接在末尾
                int index = sb.indexOf("#");
                if (index < 0) {
                    // With no '#', the query is simply appended at the end.
                    index = sb.length();
                }
                url = sb.insert(index, insertStr).toString();
            } else if (url.startsWith("http")) {

            } else {
                // A relative applyUrl is treated as a route of the H5 app: base URL, token, then
                // '#' and the path, e.g. "order/list" becomes H5_BASE_URL + "token=T#order/list",
                // which then goes through MyUrlUtil.getUrl.
                url = Constans.H5_BASE_URL + "token=" + SPUtils.getTK() + "#" + url;
                url = MyUrlUtil.getUrl(url);
            }
            //拼接dataTp和mids参数
            url = getApplyBeanByCode(url, applyBean.getApplyCode());
            // The final URL is the only data given to the web view; the third argument is null.
            ActivityManager.getInstance().jumpToWebX5Activity(context, url, null);
        } else {
            // An empty applyUrl means there is no page to open, so the user gets a notice instead.
            ToastUtils.showCustomToast("该模块还在开发中.....");
        }
    }

    /**
     * Generic form for callers that already hold a menu code; it uses the same lookup as the
     * fixed-code checks.
     */
    public static boolean hasMenu(String menuCode) {
        return MyLoginUtil.getMenuByApplyCode(menuCode);
    }

    //查看商品库存权限
    public static boolean hasMenuWareStockInfo() {
        // Like the other getApplyBean checks, this is true as soon as the code appears anywhere in
        // the first four menu levels.
        ApplyBean url = getApplyBean("dhxd.btn.ware.stock.info");
        return url != null ? true : false;
    }

    //主店权限
    public static boolean hasMenuMainShop() {
        // Delegates to MyLoginUtil with a fixed code, like most checks in this class.
        return MyLoginUtil.getMenuByApplyCode("main_shop");
    }

}
