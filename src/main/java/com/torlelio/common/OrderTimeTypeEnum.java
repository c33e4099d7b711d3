/*
 * Maps integer codes 1 to 4 to the order time field used for a query (bill, create, update,
 * upload), with lookups by code or by label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 订单时间类型:1:所属时间,2:创建时间，3:修改时间,4:上传时间
 */
public enum OrderTimeTypeEnum {
	BILL_TIME(1, "所属时间"),
	CREATE_TIME(2, "创建时间"),
	MC_UPDATE_TIME(3, "修改时间"),
	MC_CREATE_TIME(4, "上传时间");

	private final Integer type;
	private final String name;

	OrderTimeTypeEnum(Integer type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * The comparison unboxes the argument, so null throws NullPointerException; codes outside 1 to
	 * 4 return null.
	 */
	public static OrderTimeTypeEnum getByType(Integer type) {
		for (OrderTimeTypeEnum otte : values()) {
			if (otte.getType() == type) {
				return otte;
			}
		}
		return null;
	}
	/**
	 * Exact label lookup, so for example "修改时间" gives MC_UPDATE_TIME.
	 */
	public static OrderTimeTypeEnum getByName(String s) {
		for (OrderTimeTypeEnum otte : values()) {
			if (MyStringUtil.eq(s,otte.getName())) {
				return otte;
			}
		}
		return null;
	}

}
