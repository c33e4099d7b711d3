/*
 * Sorts order screens into groups by their OrderTypeEnum value and answers the yes/no questions
 * that drive the order views: which features appear (printing, production date, price editing,
 * customer caching), which ware-selection model applies, and whether the current user may update,
 * audit or cancel. Most methods test membership in a fixed set of enum constants. A few also read
 * global state through MyConfigUtil, MyMenuUtil, MyPromotionWareUtil and SPUtils, so their answer
 * can change between calls. Instance methods are reached through the lazily created singleton,
 * while the status checks on the two OrderBean types are static and map each bean's status and zt
 * fields through OrderStatusEnum.get.
 */
package com.torlelio.view.step.util;

import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.order.model.OrderBean;
import com.torlelio.view.step.model.ShopInfoBean;

import static com.torlelio.common.OrderLbEnum.tj_order;
import static com.torlelio.common.OrderStatusEnum.AUDIT;
import static com.torlelio.common.OrderStatusEnum.TEMP_SAVE;
import static com.torlelio.common.OrderTypeEnum.*;
import static com.torlelio.utils.ConstantUtils.NORMAL_XSTP;
import static com.torlelio.utils.MyStringUtil.eq;
import static com.torlelio.utils.MyStringUtil.isNotEmpty;

public class Step5Util {
    /**
     * Shared singleton, created on the first getInstance call and never reset; the class holds no
     * other state.
     */
    private static Step5Util instance;

    /**
     * Lazy creation behind a plain null check; hasUpdate also goes through this accessor instead
     * of using this.
     */
    public static Step5Util getInstance() {
        if (instance == null) {
            instance = new Step5Util();
        }
        return instance;
    }

    public boolean hasProduceDate(OrderTypeEnum ote) {
        // True for the THXD add/list pair and for both red-mark families, red and car red, in
        // their add and list forms.
        return ote == ORDER_THXD_ADD || ote == ORDER_THXD_LIST || ote == OrderTypeEnum.ORDER_RED_ADD || ote == OrderTypeEnum.ORDER_RED_LIST || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    //仅显示数量
    public boolean hasOnlyCount(OrderTypeEnum ote) {
        // Both conditions must hold: a customer or DHXD order type, and the config switch, which
        // is read on every call so a change takes effect at once.
        return (ote == ORDER_CUSTOMER_ADD || ote == ORDER_CUSTOMER_UPDATE
                || ote == ORDER_DHXD_ADD || ote == ORDER_DHXD_LIST)
                && MyConfigUtil.getOrderOnlyCount();
    }

    public boolean isSubmitPrint(OrderTypeEnum ote) {
        // Covers add screens only, printing on submit; list and update screens are answered by
        // isPrint instead.
        return ote == OrderTypeEnum.ORDER_RED_ADD || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_ADD || ote == ORDER_CUSTOMER_ADD || ote == ORDER_DHXD_ADD || ote == ORDER_SHOP_ADD;
    }

    //列表中的打印
    public boolean isPrint(OrderTypeEnum ote) {
        // Counterpart for existing orders; ORDER_CUSTOMER_UPDATE is listed here even though it is
        // not a list type.
        return ote == OrderTypeEnum.ORDER_CAR_LIST || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST || ote == OrderTypeEnum.ORDER_DHXD_LIST || ote == OrderTypeEnum.ORDER_SHOP_LIST || ote == ORDER_CUSTOMER_UPDATE;
    }

    public boolean isScanPay(OrderTypeEnum ote) {
        return ote == ORDER_DHXD_SCAN_PAY;
    }

    //红冲
    public boolean isRedMark(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_RED_ADD || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    //支持库存校验
    public boolean isCheckStkCount(OrderTypeEnum ote) {
        // Same four types as isDhOrder; hasOnlyCount narrows this set further with a config
        // switch.
        return ote == ORDER_CUSTOMER_ADD || ote == ORDER_CUSTOMER_UPDATE
                || ote == ORDER_DHXD_ADD || ote == ORDER_DHXD_LIST;
    }

    //不支持编辑单价
    public boolean isNotEditPrice(boolean isSaved, String priceType, ShopInfoBean.Data shopInfo) {
        // Price is locked when the order is unsaved and priceType equals NORMAL_XSTP, or whenever
        // the item is a promotion ware, saved or not. Example: a saved order with NORMAL_XSTP and
        // a non-promotion item stays editable.
        return (!isSaved && eq(NORMAL_XSTP, priceType))
                || MyPromotionWareUtil.getInstance().isPromotionWare(shopInfo);
    }

    //支持添加客户
    public boolean isAddCustomer(OrderTypeEnum ote) {
        // Includes the TJ and help-order add screens but not ORDER_CUSTOMER_ADD.
        return ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_TJ_ADD
                || ote == ORDER_HELP_ORDER_ADD;
    }

    public boolean isDhOrder(OrderTypeEnum ote) {
        return ote == ORDER_CUSTOMER_ADD || ote == ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD || ote == OrderTypeEnum.ORDER_DHXD_LIST;
    }

    public boolean isDhRedOrder(OrderTypeEnum ote) {
        return ote == ORDER_RED_ADD || ote == OrderTypeEnum.ORDER_RED_LIST;
    }

    public boolean isCarSumOrder(OrderTypeEnum ote) {
        // Union of isCarOrder and isCarRedOrder.
        return ote == OrderTypeEnum.ORDER_CAR_ADD || ote == OrderTypeEnum.ORDER_CAR_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    public boolean isCarOrder(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_CAR_ADD || ote == OrderTypeEnum.ORDER_CAR_LIST;
    }

    public boolean isCarRedOrder(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_CAR_RED_ADD || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    public boolean isTjOrder(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_TJ_ADD || ote == OrderTypeEnum.ORDER_TJ_LIST;
    }

    public boolean isShopOrder(OrderTypeEnum ote) {
        // ORDER_SC counts as a shop order; this also grants update rights in hasUpdate regardless
        // of who the user is.
        return ote == OrderTypeEnum.ORDER_SC
                || ote == OrderTypeEnum.ORDER_SHOP_ADD
                || ote == ORDER_SHOP_LIST;
    }

    public boolean isHelpOrder(OrderTypeEnum ote) {
        return ote == ORDER_HELP_ORDER_ADD
                || ote == ORDER_HELP_ORDER_LIST;
    }

    //购物车和客户缓存
    public boolean isCanCache(OrderTypeEnum ote, String customerId) {
        // An empty customerId short-circuits to false; only add screens qualify, so orders opened
        // from lists or updates are never cached.
        return isNotEmpty(customerId)
                && (ote == ORDER_CUSTOMER_ADD
                || ote == ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_THXD_ADD
                || ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_TJ_ADD
        );
    }

    //customerId是否需要加载
    public boolean isLoadingCustomer(OrderTypeEnum ote, String customerId) {
        // A narrower subset of the types isCanCache accepts, so loading a customer implies the
        // cache is also allowed.
        return isNotEmpty(customerId)
                && (ote == ORDER_CUSTOMER_ADD
                || ote == ORDER_DHXD_ADD
                || ote == ORDER_TJ_ADD
        );
    }



    public boolean hasUpdate(String auditStatus, Integer creatorId, Integer checkerId, OrderTypeEnum ote) {
        // The status must equal the literal "未审核"; then any one of these suffices: the logged-in
        // user (SPUtils.getID) is the checker, is the creator, holds the update menu right on a DH
        // order, or the order is a shop order. Example: a "未审核" shop order created by someone else
        // still returns true.
        return eq("未审核", auditStatus)
                && (
                eq(checkerId, SPUtils.getID())
                        || eq(creatorId, SPUtils.getID())
                        || (getInstance().isDhOrder(ote) && MyMenuUtil.hasMenuUpdateOder())
                        || getInstance().isShopOrder(ote)
        );
    }

    public boolean hasCancel(String auditStatus, int creatorId, int checkerId) {
        // Same status and user checks as hasUpdate without the menu and shop branches; the int ids
        // are boxed for eq.
        return eq("未审核", auditStatus)
                && (
                eq(checkerId, SPUtils.getID())
                        || eq(creatorId, SPUtils.getID())
        );
    }

    public boolean isPurchaseRetreat(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.PURCHASE_RETREAT_ADD || ote == PURCHASE_RETREAT_LIST;
    }

    public boolean isPurchase(OrderTypeEnum ote) {
        return ote == PURCHASE_ORDER_ADD || ote == PURCHASE_ORDER_LIST;
    }

    public boolean isOtherOut(OrderTypeEnum ote) {
        return ote == OTHER_OUT_ADD || ote == OTHER_OUT_LIST;
    }

    public boolean isRetreatLossOut(OrderTypeEnum ote) {
        return ote == RETREAT_LOSS_OUT_ADD || ote == RETREAT_LOSS_OUT_LIST;
    }


    /**
     * For the order-list bean, auditing is offered only while the mapped status is TEMP_SAVE.
     */
    public static boolean hasOrderAudit(OrderBean bean) {
        /**
         * 根据状态判断
         */
        return TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    public static boolean hasOrderCancel(OrderBean bean) {
        /**
         * 根据状态判断
         */
        return (TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt())
                || AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt()));
    }

    public static boolean hasOrderAudit(com.torlelio.view.step.model.OrderBean bean) {
        // Unlike the list-bean overload, orders whose orderLb maps to tj_order are never offered
        // auditing, even in TEMP_SAVE.
        return tj_order != OrderLbEnum.getByType(bean.getOrderLb())
                && TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    public static boolean hasOrderCancel(com.torlelio.view.step.model.OrderBean bean) {
        return (TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt())
                || AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt()));
    }

    //是否是审核状态
    public static boolean isOrderAuditState(com.torlelio.view.step.model.OrderBean bean) {
        // Only AUDIT matches; TEMP_SAVE returns false here although hasOrderCancel accepts both.
        return AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    public boolean isCanCacheByReturnManager(OrderTypeEnum ote) {
        // Only the add screens of the return-manager flows keep a cache, matching how isCanCache
        // limits sales orders to add screens.
        return ote == RETREAT_STK_IN_ADD || ote == RETREAT_LOSS_OUT_ADD;
    }

    public boolean chooseWareModelByXsxj(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_XSXJ;
    }


    public boolean chooseWareModelByOrder(OrderTypeEnum ote) {
        // The chooseWareModelBy* methods each select one ware model, and their type sets do not
        // overlap, so at most one returns true for a given type. This group also takes CAR_STK_OUT
        // and the TJ types.
        return ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_LIST
                || ote == CAR_STK_OUT
                || ote == ORDER_TJ_ADD
                || ote == ORDER_TJ_LIST;

    }

    public boolean chooseWareModelByCarOrder(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_CAR_LIST;

    }

    public boolean chooseWareModelByOtherOut(OrderTypeEnum ote) {
        // Same set as isOtherOut.
        return ote == OTHER_OUT_ADD || ote == OTHER_OUT_LIST;
    }

    public boolean chooseWareModelByPurchase(OrderTypeEnum ote) {
        return ote == PURCHASE_ORDER_ADD || ote == PURCHASE_ORDER_LIST;
    }

    public boolean chooseWareModelByReturnManagerLossOut(OrderTypeEnum ote) {
        // Same set as isRetreatLossOut.
        return ote == RETREAT_LOSS_OUT_ADD || ote == RETREAT_LOSS_OUT_LIST;
    }

    public boolean chooseWareModelByReturnManagerStkMove(OrderTypeEnum ote) {
        return ote == RETREAT_STK_IN_ADD || ote == RETREAT_STK_IN_LIST;
    }

    public boolean chooseWareModelBySale(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_SALE;
    }

    public boolean chooseWareModelByRedMark(OrderTypeEnum ote) {
        return ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;

    }

    public boolean chooseWareModelByKindService(OrderTypeEnum ote) {
        return ote == KIND_SERVICE;
    }

    //更新单据
    public boolean isUpdate(OrderTypeEnum ote) {
        // Screens that edit an existing order; help-order list and the purchase and return types
        // are not included.
        return ote == ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_LIST
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST
                || ote == OrderTypeEnum.ORDER_TJ_LIST
                || ote == ORDER_CAR_RED_LIST
                || ote == ORDER_SHOP_LIST;
    }

    public boolean isCarMove(OrderTypeEnum ote) {
        return ote == CAR_MOVE_ADD || ote == CAR_MOVE_LIST;
    }

    public boolean isFromMessage(OrderTypeEnum ote) {
        return ote == ORDER_DETAIL_MESSAGE;
    }

    public boolean isHistoryOrder(OrderTypeEnum ote) {
        return ote == ORDER_HISTORY;
    }

    public boolean isHasFixed(String saleType) {
        // The sale type arrives as a name string and is mapped by SaleTypeEnum.getByName before
        // comparing.
        SaleTypeEnum sTypeBySaleType = SaleTypeEnum.getByName(saleType);
        // Either REIMBURSE or SELF_RUN counts as fixed.
        return sTypeBySaleType == SaleTypeEnum.REIMBURSE || SaleTypeEnum.SELF_RUN == sTypeBySaleType;
    }

    public boolean isHasFixedDd(String saleType) {
        SaleTypeEnum sTypeBySaleType = SaleTypeEnum.getByName(saleType);
        // Only REIMBURSE, so any type that passes here also passes isHasFixed.
        return sTypeBySaleType == SaleTypeEnum.REIMBURSE;
    }

    public boolean isSaleTypeByNormal(String saleType) {
        SaleTypeEnum sTypeBySaleType = SaleTypeEnum.getByName(saleType);
        // Compares against NORMAL only; the two fixed types above never pass this check.
        return sTypeBySaleType == SaleTypeEnum.NORMAL;
    }

    public boolean hasDel(OrderTypeEnum ote) {
        // The type argument is ignored; deletion is reported as allowed for every type.
        return true;
    }
}
