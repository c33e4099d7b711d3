/*
 * Numbers the order screens from 1 to 8 and finds a screen from its number.
 */
package com.torlelio.common;

/**
 * 订单页面类型枚举
 */
public enum OrderPageEnum {
	ORDER(1), // 添加修改单(下单)
	HISTORY_ORDER(2), // 历史单(下单)
	SHOP(3), //商城单
	CAR_SUM(4), //车销汇总
	CAR(5), //车销单
	CAR_RED(6), //车销退货单
	HISTORY_ORDER_STEP(7), // 历史单(下单)(步骤里面)
	ALL(8); // 全部
	private final int type;

	OrderPageEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Scan in declaration order; for example 7 gives HISTORY_ORDER_STEP and 9 gives null.
	 */
	public static OrderPageEnum getByType(int type) {
		for (OrderPageEnum ope : values()) {
			if (ope.getType() == type) {
				return ope;
			}
		}
		return null;
	}
}
