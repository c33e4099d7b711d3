/*
 * Defines sort modes, each with a string code, a tag and a display name. Modes are looked up by
 * code (as text or int) or by name, returning null when none matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SortEnum {
	ORDER("0", "", "下单排序"),
	SUM("1", "sort", "总排序"),
	/**
	 * Code "6" sits between "1" and "2" in the declaration. Lookups go by code, so this order only
	 * affects what values() returns.
	 */
	SUM_MIN("6","minSort","总排序(小)"),
	CATEGORY("2", "waretypeSort", "分类排序"),
	FB_TIME("3", "fbtime", "时间排序"),
	UNIT("4", "unit", "计量单位排序"),
	CUSTOM("5", "custom", "组合排序");

	private final String type;
	private final String tag;
	private final String name;

	SortEnum(String type, String tag, String name) {
		this.type = type;
		this.tag = tag;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public static SortEnum getByType(String type) {
		for (SortEnum it : SortEnum.values()) {
			if (MyStringUtil.eq(type, it.getType())) {
				return it;
			}
		}
		return null;
	}

	/**
	 * Int overload for numeric codes. It passes the int unchanged to MyStringUtil.eq against each
	 * string code.
	 */
	public static SortEnum getByType(int type) {
		for (SortEnum it : SortEnum.values()) {
			if (MyStringUtil.eq(type, it.getType())) {
				return it;
			}
		}
		return null;
	}

	/**
	 * Matches the display name exactly via MyStringUtil.eq; the first match in declared order is
	 * returned.
	 */
	public static SortEnum getByName(String name) {
		for (SortEnum it : SortEnum.values()) {
			if (MyStringUtil.eq(name, it.getName())) {
				return it;
			}
		}
		return null;
	}
}
