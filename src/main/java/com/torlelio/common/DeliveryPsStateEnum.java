/*
 * Defines delivery states, each with a string code, a tab index and two labels. A state is found
 * from its code with getByType or from its tab with getByTab.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum DeliveryPsStateEnum {

    NO_DELIVERY("0", 0, "待分配","待分配"),
    NO_RECEIVE("1",1, "配货区","待接收"),
    IN_CAR("2",2,"装车中","已接收"),
    IN_DELIVERY("3",3,"配送中","配送中"),
    TAKE_DELIVERY("4",4,"待交单","已收货"),
    /**
     * The code and the tab differ here and in END_DELIVERY: code "6" sits at tab 5, and code "5"
     * sits at tab 6.
     */
    TO_INVOICE_ORDER("6",5,"配送完成","已生成发货单"),
    END_DELIVERY("5",6,"配送终止","配送终止"),
    STK_OUT_FOR_DELIVERY("7",7,"发货派单","待发货发票"),
    BACK_STK("44",-1,"回库确认","回库确认"),
    ;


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

    public static DeliveryPsStateEnum getByType(String value) {
        for (DeliveryPsStateEnum dpse : DeliveryPsStateEnum.values()) {
            if (MyStringUtil.eq(dpse.getType(), value)) {
                return dpse;
            }
        }
        return null;
    }

    /**
     * For example, getByTab(5) returns TO_INVOICE_ORDER and getByTab(-1) returns BACK_STK; an
     * unknown tab returns null.
     */
    public static DeliveryPsStateEnum getByTab(int value) {
        for (DeliveryPsStateEnum dpse : DeliveryPsStateEnum.values()) {
            if (MyStringUtil.eq(dpse.getTab(), value)) {
                return dpse;
            }
        }
        return null;
    }

}
