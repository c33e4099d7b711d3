/*
 * Names the screens that open the product picker, keyed by string codes from "4" to "13".
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum ChooseWareTypeEnum {
	

	W_XSXJ("4", "销售小结"),
	W_ORDER("5", "订货下单"),
	W_CAR("7", "车销下单"),
	W_PURCHASE("8", "采购单"),
	W_RETREAT("9", "退货"),
	W_SALE("10", "销售发票"),
	W_OTHER_OUT("11", "其他出库"),
	W_RETREAT_MANAGER("12", "退货整理"),
	/**
	 * This constant shares code "12" with W_RETREAT_MANAGER. Because getByType returns the first
	 * match in declaration order, getByType("12") always gives W_RETREAT_MANAGER.
	 */
	W_RETREAT_MANAGER_STK_MOVE("12", "退货整理-退货回库"),
	
	W_HELP_ORDER("13", "协助下单");

	private final String type;
	private final String name;

    ChooseWareTypeEnum(String type, String name){
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static ChooseWareTypeEnum getByType(String type){
        for (ChooseWareTypeEnum temp : values()){
            if (MyStringUtil.eq(type, temp.getType())){
                return temp;
            }
        }
        return null;
    }
}
