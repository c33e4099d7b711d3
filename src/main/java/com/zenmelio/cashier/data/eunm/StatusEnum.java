/*
 * Maps document status codes, including the negative "-2", to display names. Both lookups return
 * null for an unknown code.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum StatusEnum {
	zc("-2", "暂存"),
	no_send("0", "未发货"),
	Audit("1", "已审批"),
	zf("2", "作废");

	private final String type;
	private final String name;

	private StatusEnum(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static StatusEnum getByType(String type) {
		// Skips the scan entirely when MyStringUtil.isNotEmpty rejects the code.
		if (MyStringUtil.isNotEmpty(type)) {
			for (StatusEnum st : StatusEnum.values()) {
				if (MyStringUtil.eq(st.getType(), type)) {
					return st;
				}
			}
		}
		return null;
	}

	public static StatusEnum getByType(Integer type) {
		// Concatenation turns the Integer into text, so -2 becomes "-2" and matches zc. A null
		// Integer becomes "null" here instead of throwing NullPointerException.
		if (MyStringUtil.isNotEmpty(type + "")) {
			for (StatusEnum st : StatusEnum.values()) {
				if (MyStringUtil.eq(st.getType(), type + "")) {
					return st;
				}
			}
		}
		return null;
	}
}
