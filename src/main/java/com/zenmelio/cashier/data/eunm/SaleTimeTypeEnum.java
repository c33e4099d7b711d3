/*
 * Holds a single time filter keyed by the string code "4". Lookups by code or display name return
 * null on no match.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SaleTimeTypeEnum {
	DRIVER_SEND_TIME("4","司机送货日期");

	private final String type;
	private final String name;

	SaleTimeTypeEnum(String type, String name) {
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
	 * Takes the code as an Integer and leaves comparing it with the string code to
	 * MyStringUtil.eq.
	 */
	public static SaleTimeTypeEnum getByType(Integer type) {
		for (SaleTimeTypeEnum st : SaleTimeTypeEnum.values()) {
			if (MyStringUtil.eq(type, st.getType())) {
				return st;
			}
		}
		return null;
	}

	public static SaleTimeTypeEnum getByName(String name) {
		for (SaleTimeTypeEnum st : SaleTimeTypeEnum.values()) {
			if (MyStringUtil.eq(name, st.getName())) {
				return st;
			}
		}
		return null;
	}
}
