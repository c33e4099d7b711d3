/*
 * Enumerates sale types by code and display name. normal and notNormal test whether a given status
 * is the regular sale type.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SaleTypeEnum {
	NORMAL("1","正常销售"),
	CXZR("2","促销折让"),
	XFZR("3","消费折让"),
	FYZR("4","费用折让"),
	QTXS("5","其他销售"),
	REIMBURSE("6","代垫费用"),
	SELF_RUN("7","自营费用");

	private final String type;
	private final String name;

	private SaleTypeEnum(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static SaleTypeEnum getByType(String type) {
		for (SaleTypeEnum st : SaleTypeEnum.values()) {
			// equals is called on the stored code, so null input returns null rather than
			// throwing.
			if (st.getType().equals(type)) {
				return st;
			}
		}
		return null;
	}

	public static SaleTypeEnum getByName(String name) {
		for (SaleTypeEnum st : SaleTypeEnum.values()) {
			if (st.getName().equals(name)) {
				return st;
			}
		}
		return null;
	}

	/**
	 * Compares the argument with the display name of NORMAL rather than with its code "1", so
	 * callers must pass the name.
	 */
	public static boolean normal(String status) {
		if (MyStringUtil.eq(status, NORMAL.name)) {
			return true;
		}
		return false;
	}

	/**
	 * Exact negation of normal: any status other than NORMAL's display name counts as not normal.
	 */
	public static boolean notNormal(String status) {
		return !normal(status);
	}
}
