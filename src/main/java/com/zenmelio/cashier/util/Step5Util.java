/*
 * Answers yes/no questions about an order screen from its order type, sale type and order status,
 * through one lazily created shared instance plus a few static helpers. Most methods test an
 * OrderTypeEnum against a fixed set of constants; a null type matches none of them, so those
 * return false. The edit and cancel checks combine the literal status text with the user id
 * returned by PubInterManager. The static checks turn a bean's status and orderZt pair into an
 * OrderStatusEnum. The class holds no state besides the instance, so calls can come in any order.
 */
package com.zenmelio.cashier.util;



import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyStringUtil;

import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;

public class Step5Util {

    private static Step5Util instance;

    /**
     * The first call creates the instance and later calls return that same object. Callers are
     * expected to reach the non-static checks through it.
     */
    public static Step5Util getInstance(){
        if (instance == null)
            instance = new Step5Util();
        return instance;
    }

    /**
     * 显示生产日期
     * @param ote
     */
    public boolean hasProduceDate(OrderTypeEnum ote){
        // Production date is shown only for the THXD, red and car-red types, in both their add and
        // list forms. Every other type, and null, falls through to false.
        if (ote == OrderTypeEnum.ORDER_THXD_ADD
                || ote == OrderTypeEnum.ORDER_THXD_LIST
                || ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST){
            return true;
        }
        return false;
    }

    /**
     * 只显示数量
     * @param ote
     */
    public boolean
    hasOnlyCount(OrderTypeEnum ote){
        // Both conditions must hold: the type must be one of the four listed and the config flag
        // must be on. For example, ORDER_CASHIER_ORDER with the flag off gives false.
        return (ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_CASHIER_ORDER)
                && MyConfigUtil.getOrderOnlyCount();
    }

    /**
     * 提交打印机
     * @param ote
     */
    public boolean isSubmitPrint(OrderTypeEnum ote){
        // Only add-type constants appear here, while isPrint lists only list-type constants. The
        // two sets share no value, so no type is both submitted and shown as printable.
        return ote == OrderTypeEnum.ORDER_RED_ADD
                ||ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_SHOP_ADD;
    }

    /**
     * 显示打印
     * @param ote
     */
    public boolean isPrint(OrderTypeEnum ote){
        // This holds the list-side counterparts of most types in isSubmitPrint. ORDER_CUSTOMER_ADD
        // has no list form in this set.
        return ote == OrderTypeEnum.ORDER_CAR_LIST
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST
                || ote == OrderTypeEnum.ORDER_DHXD_LIST
                || ote == OrderTypeEnum.ORDER_SHOP_LIST;
    }

    /**
     * 是否扫一扫付款
     * @param ote
     */
    public boolean isScanPay(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_DHXD_SCAN_PAY;
    }

    /**
     * 是否蓝红冲
     * @param ote
     */
    public boolean isRedMark(OrderTypeEnum ote){
        // This set is the union of isDhRedOrder and isCarRedOrder, and it matches
        // chooseWareModelByRedMark exactly.
        return ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    /**
     * 是否需要验证库存
     * @param ote
     */
    public boolean isCheckStkCount(OrderTypeEnum ote){
        // This is the same four-value set that isDhOrder tests.
        return ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_LIST;
    }

    /**
     * 能否修改价格
     * 零售普通订单（非打印时）
     * 是否是参与活动的商品
     */
    public boolean isNotEditPrice(boolean isPrint,String saleType,ShopInfoBean.Data wareBean){
        // Price is locked in two cases: when not printing with a sale type equal to
        // ConstantUtils.NORMAL_XSTP, or for any ware in a promotion, whatever the print state. For
        // example, isPrint true, the normal sale type and a ware not in a promotion give false, so
        // the price stays editable.
        return (!isPrint && MyStringUtil.eq(ConstantUtils.NORMAL_XSTP,saleType))
                || (MyPromotionWareUtil.getInstance().isPromotionWare(wareBean));
    }

    /**
     * 是否添加客户
     * @param ote
     */
    public boolean isAddCustomer(OrderTypeEnum ote){
        // Customer entry is allowed for add forms and for the TJ and help-order adds.
        // ORDER_CUSTOMER_ADD is not in this set.
        return ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_TJ_ADD
                || ote == OrderTypeEnum.ORDER_HELP_ORDER_ADD;
    }

    /**
     * 是否是订货单
     * @param ote
     */
    public boolean isDhOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_LIST;
    }

    public boolean isDhRedOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST;
    }

    /**
     * 是否是车销
     * @param ote
     */
    public boolean isCarSumOrder(OrderTypeEnum ote){
        // This is the union of isCarOrder and isCarRedOrder, so it covers both plain car sales and
        // car-red sales.
        return ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_CAR_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }
    public boolean isCarOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_CAR_LIST;
    }
    public boolean isCarRedOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    /**
     * 是否平价
     * @param ote
     */
    public boolean isTjOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_TJ_ADD
                || ote == OrderTypeEnum.ORDER_TJ_LIST;
    }

    /**
     * 是否店铺订单
     * @param ote
     */
    public boolean isShopOrder(OrderTypeEnum ote){
        // ORDER_SC counts as a shop order alongside the shop add and list types. That also makes
        // hasUpdate true for ORDER_SC.
        return ote == OrderTypeEnum.ORDER_SC
                || ote == OrderTypeEnum.ORDER_SHOP_ADD
                || ote == OrderTypeEnum.ORDER_SHOP_LIST;
    }
    /**
     * 是否是帮单
     * @param ote
     */
    public boolean isHelpOrder(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_HELP_ORDER_ADD
                || ote == OrderTypeEnum.ORDER_HELP_ORDER_LIST;
    }

    /**
     * 能否缓存 打印
     * @param ote
     * @param cacheName
     */
    public boolean isCanCache(OrderTypeEnum ote,String cacheName){
        // An empty cacheName short-circuits to false before the type is checked. After that, only
        // the listed add types can be cached.
        return MyStringUtil.isNotEmpty(cacheName)
                && (ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_THXD_ADD
                || ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_TJ_ADD);
    }

    /**
     * 是否显示加载
     * 客户 订货单
     * @param ote
     */
    public boolean isLoadingCustomer(OrderTypeEnum ote,String customerName){
        // Loading happens only when a customer name is present and the type is a customer or DHXD
        // add.
        return MyStringUtil.isNotEmpty(customerName)
                && (ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_ADD);
    }


    /**
     * 订单单子是否有修改删除权限
     * 所有 自己
     * 订货单 店铺单 采纳订货单
     * @param orderStatus
     * @param pid
     */
    public boolean hasUpdate(String orderStatus,Integer pid,Integer helperId,OrderTypeEnum ote){
        // The status must equal the literal text "未审核". After that, any one of these grants edit:
        // the app user id equals helperId, it equals pid, the order is a DH order and the menu
        // grants update, or the order is a shop order, which needs no ownership. For example,
        // "未审核" with a shop type gives true even when neither id matches.
        return MyStringUtil.eq("未审核",orderStatus)
                && ((MyStringUtil.eq(helperId, PubInterManager.getInstance().getAnInterface().getSpIdFromApp()))
                || (MyStringUtil.eq(pid, PubInterManager.getInstance().getAnInterface().getSpIdFromApp())
                || (getInstance().isDhOrder(ote) && MyMenuUtil.hasMenuUpdateOder())
                || (getInstance().isShopOrder(ote))) );
    }
    /**
     * This applies the same status and id test as hasUpdate, but without the order-type
     * exceptions. The primitive int ids cannot be null.
     */
    public boolean hasCancel(String orderStatus,int pid,int helperId){
        return MyStringUtil.eq("未审核",orderStatus)
                && ((MyStringUtil.eq(helperId, PubInterManager.getInstance().getAnInterface().getSpIdFromApp()))
                || (MyStringUtil.eq(pid, PubInterManager.getInstance().getAnInterface().getSpIdFromApp())));
    }


    /**
     * Returns true for every input, including null.
     */
    public boolean hasDel(OrderTypeEnum ote){
        return true;
    }

    /**
     * 是否采退
     * @param ote
     */
    public boolean isPurchaseRetreat(OrderTypeEnum ote){
        return ote == OrderTypeEnum.PURCHASE_RETREAT_ADD
                || ote == OrderTypeEnum.PURCHASE_RETREAT_LIST;
    }

    /**
     * 是否采购
     * @param ote
     */
    public boolean isPurchase(OrderTypeEnum ote){
        return ote == OrderTypeEnum.PURCHASE_ORDER_ADD
                || ote == OrderTypeEnum.PURCHASE_ORDER_LIST;
    }

    /**
     * 是否其它出库
     * @param ote
     */
    public boolean isOtherOut(OrderTypeEnum ote){
        return ote == OrderTypeEnum.OTHER_OUT_ADD
                || ote == OrderTypeEnum.OTHER_OUT_LIST;
    }

    /**
     * 是否退货报损出库
     * @param ote
     */
    public boolean isRetreatLossOut(OrderTypeEnum ote){
        return ote == OrderTypeEnum.RETREAT_LOSS_OUT_ADD
                || ote == OrderTypeEnum.RETREAT_LOSS_OUT_LIST;
    }


    /**
     * 是否审核权限
     */
    public static boolean hasOrderAudit(OrderBean bean){
        // The status comes from both the bean's orderStatus and its orderZt. Audit is allowed only
        // when they resolve to TEMP_SAVE. The bean must be non-null.
        return OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    /**
     * 是否撤销权限
     */
    public static boolean hasOrderCancel(OrderBean bean){
        // Cancel is allowed at TEMP_SAVE or AUDIT. OrderStatusEnum.get is called once for each
        // comparison, with the same arguments.
        return OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt())
                || OrderStatusEnum.AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    /**
     * 是否审核权限
     */
    public static boolean hasOrderAudit(com.torlelio.view.order.model.OrderBean bean){
        // Overload for the order-module OrderBean, using the same TEMP_SAVE rule as the step-model
        // version.
        return OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    /**
     * 是否撤销权限
     */
    public static boolean hasOrderCancel(com.torlelio.view.order.model.OrderBean bean){
        // Overload for the order-module OrderBean, using the same TEMP_SAVE or AUDIT rule as the
        // step-model version.
        return OrderStatusEnum.TEMP_SAVE == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt())
                || OrderStatusEnum.AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    /**
     * 是否是审核状态
     */
    public static boolean isOrderAuditState(OrderBean bean){
        // True only for AUDIT, so a bean at TEMP_SAVE passes hasOrderCancel but not this check.
        return OrderStatusEnum.AUDIT == OrderStatusEnum.get(bean.getOrderStatus(), bean.getOrderZt());
    }

    /**
     * 退货管理 可以缓存的模块
     */
    public boolean isCanCacheByReturnManager(OrderTypeEnum ote){
        // Only the add forms of the two return-management types can be cached. Their list forms
        // cannot.
        return ote == OrderTypeEnum.RETREAT_STK_IN_ADD
                || ote == OrderTypeEnum.RETREAT_LOSS_OUT_ADD;
    }


    /*
     * 根据不同模块去处理wareModel
     */

    /**
     * 销售箱卷
     * @param ote
     */
    public boolean chooseWareModelByXsxj(OrderTypeEnum ote){
        // This group of chooseWareModel checks each maps order types to one ware-handling branch.
        // Several repeat the sets of the is-checks above.
        return ote == OrderTypeEnum.ORDER_XSXJ;
    }

    /**
     * 订货单
     * @param ote
     */
    public boolean chooseWareModelByOrder(OrderTypeEnum ote){
        // This is the isDhOrder set plus CAR_STK_OUT.
        return ote == OrderTypeEnum.ORDER_CUSTOMER_ADD
                || ote == OrderTypeEnum.ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_ADD
                || ote == OrderTypeEnum.ORDER_DHXD_LIST
                || ote == OrderTypeEnum.CAR_STK_OUT;
    }

    /**
     * 车销单
     * @param ote
     */
    public boolean chooseWareModelByCarOrder(OrderTypeEnum ote){
        // Same set as isCarOrder.
        return ote == OrderTypeEnum.ORDER_CAR_ADD
                || ote == OrderTypeEnum.ORDER_CAR_LIST;
    }
    /**
     * 其它出库
     * @param ote
     */
    public boolean chooseWareModelByOtherOut(OrderTypeEnum ote){
        // Same set as isOtherOut.
        return ote == OrderTypeEnum.OTHER_OUT_ADD
                || ote == OrderTypeEnum.OTHER_OUT_LIST;
    }
    /**
     * 采购单
     * @param ote
     */
    public boolean chooseWareModelByPurchase(OrderTypeEnum ote){
        // Same set as isPurchase.
        return ote == OrderTypeEnum.PURCHASE_ORDER_ADD
                || ote == OrderTypeEnum.PURCHASE_ORDER_LIST;
    }
    /**
     * 退货管理(退货报损出库)
     * @param ote
     */
    public boolean chooseWareModelByReturnManagerLossOut(OrderTypeEnum ote){
        // Same set as isRetreatLossOut.
        return ote == OrderTypeEnum.RETREAT_LOSS_OUT_ADD
                || ote == OrderTypeEnum.RETREAT_LOSS_OUT_LIST;
    }
    /**
     * 退货管理(自营移库单)
     * @param ote
     */
    public boolean chooseWareModelByReturnManagerStkMove(OrderTypeEnum ote){
        // Covers the stock-in add and list types, while isCanCacheByReturnManager admits only the
        // add form.
        return ote == OrderTypeEnum.RETREAT_STK_IN_ADD
                || ote == OrderTypeEnum.RETREAT_STK_IN_LIST;
    }
    /**
     * 零售管理
     * @param ote
     */
    public boolean chooseWareModelBySale(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_SALE;
    }
    /**
     * 蓝字，红字
     * @param ote
     */
    public boolean chooseWareModelByRedMark(OrderTypeEnum ote){
        // Same four values as isRedMark.
        return ote == OrderTypeEnum.ORDER_RED_ADD
                || ote == OrderTypeEnum.ORDER_CAR_RED_ADD
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST;
    }

    public boolean isUpdate(OrderTypeEnum ote){
        // Update mode covers the customer update, several list types and ORDER_CASHIER_ORDER.
        // ORDER_THXD_LIST and ORDER_HELP_ORDER_LIST are not included.
        return ote == OrderTypeEnum.ORDER_CUSTOMER_UPDATE
                || ote == OrderTypeEnum.ORDER_DHXD_LIST
                || ote == OrderTypeEnum.ORDER_RED_LIST
                || ote == OrderTypeEnum.ORDER_CAR_LIST
                || ote == OrderTypeEnum.ORDER_CAR_RED_LIST
                || ote == OrderTypeEnum.ORDER_TJ_LIST
                || ote ==OrderTypeEnum.ORDER_CASHIER_ORDER
                || ote == OrderTypeEnum.ORDER_SHOP_LIST;
    }

    public boolean isCarMove(OrderTypeEnum ote){
        return ote == OrderTypeEnum.CAR_MOVE_ADD
                ||ote == OrderTypeEnum.CAR_MOVE_LIST;
    }

    /**
     * 消息跳进来
     * @param ote
     */
    public boolean isFromMessage(OrderTypeEnum ote){
        return ote == OrderTypeEnum.ORDER_DETAIL_MESSAGE;
    }

    /**
     * 是否有固定供货价 自营 可以调拨 加盟非轻代配
     * @param saleType
     */
    public boolean isHasFixed(String saleType){
        // The saleType text is resolved through SaleTypeEnum.getByName, once per comparison. A
        // fixed supply price applies to REIMBURSE and SELF_RUN.
        if (SaleTypeEnum.getByName(saleType) == SaleTypeEnum.REIMBURSE
                || SaleTypeEnum.getByName(saleType) == SaleTypeEnum.SELF_RUN)
            return true;
        return false;
    }

    /**
     * 是否有固定供货价 打款订单才 有 零售订单可修改价格
     * @param saleType
     */
    public boolean isHasFixedDd(String saleType){
        // Only REIMBURSE qualifies here, so whenever this returns true, isHasFixed also returns
        // true.
        if (SaleTypeEnum.getByName(saleType) == SaleTypeEnum.REIMBURSE)
            return true;
        return false;
    }

    /**
     * 是否零售订单
     * @param saleType
     */
    public boolean isSaleTypeByNormal(String saleType){
        // True when the name resolves to NORMAL, the sale type whose price the comment above
        // describes as editable.
        return SaleTypeEnum.getByName(saleType) == SaleTypeEnum.NORMAL;
    }

}
