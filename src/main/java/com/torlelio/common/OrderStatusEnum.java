/*
 * Maps audit status codes "0", "1" and "2" to labels, with lookups by code, by integer code, or by
 * code falling back to label, each returning null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 审核
 */
public enum OrderStatusEnum {
	TEMP_SAVE("0", "未审核"), 
	AUDIT("1", "审核"), 
	CANCEL("2", "已作废");

	private final String type;
	private final String name;

	OrderStatusEnum(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Empty input skips the scan and returns null at once.
	 */
	public static OrderStatusEnum getByType(String s) {
		if (MyStringUtil.isNotEmpty(s)) {
			for (OrderStatusEnum ose : values()) {
				if (MyStringUtil.eq(ose.getType(), s)) {
					return ose;
				}
			}
		}
		return null;
	}
	/**
	 * s+"" turns null into the text "null", so the emptiness check always passes and null falls
	 * through to no match; 2 becomes "2" and returns CANCEL.
	 */
	public static OrderStatusEnum getByType(Integer s) {
		if (MyStringUtil.isNotEmpty(s+"")) {
			for (OrderStatusEnum ose : values()) {
				if (MyStringUtil.eq(ose.getType(), s+"")) {
					return ose;
				}
			}
		}
		return null;
	}

	/**
	 * Code takes priority and label is tried only when the code is empty or matches nothing; for
	 * example get("9", "已作废") misses on code, then returns CANCEL by label.
	 */
	public static OrderStatusEnum get(String type,String name) {
		if (MyStringUtil.isNotEmpty(type)) {
			for (OrderStatusEnum ose : values()) {
				if (MyStringUtil.eq(ose.getType(), type)) {
					return ose;
				}
			}
		}
		if (MyStringUtil.isNotEmpty(name)) {
			for (OrderStatusEnum ose : values()) {
				if (MyStringUtil.eq(ose.getName(), name)) {
					return ose;
				}
			}
		}
		return null;
	}

}
