/*
 * Names order categories by their Chinese label text and looks a category up from that text.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum OrderLbEnum {

    shop_order ("商城订单"), // 商城订单
    phone_order ("电话单"), // 电话单
	visit_order("拜访单"),
	car_order("车销单"), // 车销单
	tj_order("特价单"), // 特价单
	/**
	 * This constant's label is a comma-joined list of several order kinds, used as one value.
	 */
	phone_visit_tj ("电话单,拜访单,特价单,外勤单,自助单"),
    self_order("自助单");

	private String type;

	OrderLbEnum(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}


	/**
	 * Matches against the whole stored label, so it returns phone_visit_tj only for the complete
	 * comma-joined text; null when nothing matches.
	 */
	public static OrderLbEnum getByType(String s) {
		for (OrderLbEnum ole : values()) {
			if (MyStringUtil.eq(ole.getType(), s)) {
				return ole;
			}
		}
		return null;
	}

}
