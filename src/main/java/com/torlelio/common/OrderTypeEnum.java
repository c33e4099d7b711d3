/*
 * Lists order screens and kinds, each with an int code, a display name and an order category label
 * (orderLb), which is empty for kinds that have none. Two getByType overloads turn an int or a
 * string code back into a constant by a linear scan of values(). Both return null when no constant
 * matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum OrderTypeEnum {

    ORDER_CUSTOMER_ADD(1, "拜访下单", "拜访单"),

    ORDER_CUSTOMER_UPDATE(16, "拜访修改", "拜访单"),

    ORDER_CUSTOMER_LOOK(18, "拜访查看", ""),

    ORDER_DHXD_ADD(2, "订货下单", "电话单"),

    ORDER_DHXD_LIST(3, "订货下单列表", "电话单"),

    ORDER_THXD_ADD(4, "退货下单-弃用", ""),

    ORDER_THXD_LIST(5, "退货下单-弃用", ""),

    ORDER_CAR_ADD(7, "车销下单", "车销单"),

    ORDER_CAR_LIST(8, "车销下单", "车销单"),

    ORDER_SC(9, "商城下单", "商城订单"),

    ORDER_HISTORY(10, "历史订单", ""),

    ORDER_RED_ADD(11, "退货下单", "电话单"),

    ORDER_RED_LIST(12, "退货下单", "电话单"),

    ORDER_CAR_RED_ADD(13, "车销退货", "车销单"),

    ORDER_CAR_RED_LIST(17, "车销退货", "车销单"),

    ORDER_SALE(14, "销售发票", ""),

    ORDER_DHXD_SCAN_PAY(15, "订货下单-扫描付款", ""),

    //采购
    PURCHASE_ORDER_ADD(20, "采购订单", ""),
    PURCHASE_ORDER_LIST(21, "采购订单", ""),

    //其他出库单
    OTHER_OUT_ADD(22, "其他出库", ""),
    OTHER_OUT_LIST(23, "其他出库", ""),

    //采购退货
    PURCHASE_RETREAT_ADD(24, "采购退货", ""),
    PURCHASE_RETREAT_LIST(25, "采购退货", ""),

    //退货回库
    RETREAT_STK_IN_ADD(26, "退货回库-添加", ""),
    RETREAT_STK_IN_LIST(27, "退货回库-列表", ""),

    //退货报损
    RETREAT_LOSS_OUT_ADD(28, "退货报损-添加", ""),
    RETREAT_LOSS_OUT_LIST(29, "退货报损-列表", ""),

    //特价单
    ORDER_TJ_ADD(30, "特价单", "特价单"),
    ORDER_TJ_LIST(31, "特价单列表", "特价单"),

    CAR_STK_OUT(32, "车销配货单", ""),

    ORDER_XSXJ(33, "销售小结", ""),

    CAR_MOVE_ADD(34, "车销回库", ""),

    CAR_MOVE_LIST(35, "车销回库-列表", ""),

    ORDER_SHOP_ADD(36, "商城订单-添加", "商城订单"),

    ORDER_SHOP_LIST(37, "商城订单-列表", "商城订单"),

    ORDER_DETAIL_MESSAGE(38, "订单详情-消息", ""),

    ORDER_HELP_ORDER_ADD(39, "商城协助下单", ""),

    ORDER_HELP_ORDER_LIST(40, "商城协助下单", ""),

    ORDER_CASHIER_ORDER(41, "安卓门店", ""),

    ORDER_ALL(42, "所有订单", ""),

    SUP_ADD(43, "供应商", ""),

    SHARE_ADD(44, "分享", ""),

    JXC_CHECK(45, "盘点", ""),

    JXC_SORT_FJ(46, "分拣", ""),

    //选商品：实物和服务
    KIND_SERVICE(47, "商品", "");

    private final int type;
    private final String name;
    /**
     * Category label shared by several constants: ORDER_DHXD_ADD, ORDER_DHXD_LIST, ORDER_RED_ADD
     * and ORDER_RED_LIST all carry the same one. It groups kinds rather than identifying a single
     * kind, and callers must not use it as a key.
     */
    private final String orderLb;

    OrderTypeEnum(int type, String name, String orderLb) {
        this.type = type;
        this.name = name;
        this.orderLb = orderLb;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOrderLb() {
        return orderLb;
    }

    /**
     * Exact int comparison; the codes of all declared constants are distinct, so at most one
     * matches. For example, 17 gives ORDER_CAR_RED_LIST, while 6 or 19 give null because no
     * constant uses them.
     */
    public static OrderTypeEnum getByType(int type) {
        for (OrderTypeEnum ote : OrderTypeEnum.values()) {
            if (ote.getType() == type) {
                return ote;
            }
        }
        return null;
    }

    /**
     * A null or empty string returns null without scanning. Otherwise the string is compared with
     * each int code through MyStringUtil.eq, and the first constant it accepts is returned.
     */
    public static OrderTypeEnum getByType(String type) {
        if (MyStringUtil.isNotEmpty(type)) {
            for (OrderTypeEnum ote : OrderTypeEnum.values()) {
                if (MyStringUtil.eq(type, ote.getType())) {
                    return ote;
                }
            }
        }
        return null;
    }
}
