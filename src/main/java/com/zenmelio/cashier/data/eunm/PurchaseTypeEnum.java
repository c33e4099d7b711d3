/*
 * Maps purchase type codes to display names by linear search over values(), returning null when
 * nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum PurchaseTypeEnum {
	NORMAL("10001", "正常采购"),
	OTHER("10005", "其他");

	private final String type;
	private final String name;

	private PurchaseTypeEnum(String type, String name) {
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
	 * Compares with MyStringUtil.eq in declared order, so the first constant whose code matches
	 * wins. An unknown code yields null, not an exception.
	 */
	public static PurchaseTypeEnum getByType(String type) {
		for (PurchaseTypeEnum st : PurchaseTypeEnum.values()) {
			if (MyStringUtil.eq(type, st.getType())) {
				return st;
			}
		}
		return null;
	}
	/**
	 * Overload for callers holding a numeric code. The int is handed unchanged to MyStringUtil.eq
	 * against each string code.
	 */
	public static PurchaseTypeEnum getByType(int i) {
		for (PurchaseTypeEnum st : PurchaseTypeEnum.values()) {
			if (MyStringUtil.eq(i, st.getType())) {
				return st;
			}
		}
		return null;
	}
	public static PurchaseTypeEnum getByName(String name) {
		for (PurchaseTypeEnum st : PurchaseTypeEnum.values()) {
			if (MyStringUtil.eq(name, st.getName())) {
				return st;
			}
		}
		return null;
	}
}
