/*
 * Tracks the steps of the delivery flow. Each step has a string state code, an integer tab
 * position, a current label and an older label. Lookups by code or by tab return null when nothing
 * matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 配送发货流程状态
 */
public enum DeliveryPsStateEnum {

    /**
     * 0待分配, 1待接收, 2装车中, 3配送中, 4待交单, 5配送终止, 6配送完成, 7发货派单, 44回库确认
     */
    NO_DELIVERY("0", 0, "待分配", "待分配"),
    NO_RECEIVE("1", 1, "待接收", "待接收"),
    IN_CAR("2", 2, "装车中", "已接收"),
    IN_DELIVERY("3", 3, "配送中", "配送中"),
    TAKE_DELIVERY("4", 4, "待交单", "已收货"),
    /**
     * Code and tab differ here: TO_INVOICE_ORDER has code "6" but tab 5, and END_DELIVERY has code
     * "5" but tab 6, so completion comes before termination in tab order.
     */
    TO_INVOICE_ORDER("6", 5, "配送完成", "已生成发货单"),
    END_DELIVERY("5", 6, "配送终止", "配送终止"),
    STK_OUT_FOR_DELIVERY("7", 7, "发货派单", "待发货发票"),
    /**
     * BACK_STK uses tab -1, outside the 0 to 7 range of the other steps.
     */
    BACK_STK("44", -1, "回库确认", "回库确认");


    private final String type;
    private final int tab;
    private final String name;
    private final String oldName;

    DeliveryPsStateEnum(String type, int tab, String name, String oldName) {
        this.type = type;
        this.tab = tab;
        this.name = name;
        this.oldName = oldName;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTab() {
        return tab;
    }

    public static DeliveryPsStateEnum getByType(String type) {
        for (DeliveryPsStateEnum temp : values()) {
            // Matches on the state code, so getByType("5") returns END_DELIVERY.
            if (MyStringUtil.eq(temp.getType(), type)) {
                return temp;
            }
        }
        return null;
    }

    public static DeliveryPsStateEnum getByTab(int tab) {
        for (DeliveryPsStateEnum temp : values()) {
            // Matches on the tab, so getByTab(5) returns TO_INVOICE_ORDER. A code passed here, or
            // a tab passed to getByType, can therefore pick a different step.
            if (MyStringUtil.eq(temp.getTab(), tab)) {
                return temp;
            }
        }
        return null;
    }

}
