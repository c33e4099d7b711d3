/*
 * Classifies goods as physical or service by string code, plus an ALL entry. Lookups by code or
 * name return null on no match.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum ServiceWareEnum {
	ALL("","全部"),
	KIND("0", "实物商品"),
	SERVICE("1", "服务商品");

	private final String type;
	private final String name;

	private ServiceWareEnum(String type, String name) {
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
	 * Scans in declared order, so ALL is checked before KIND and SERVICE.
	 */
	public static ServiceWareEnum getByType(String type) {
		for (ServiceWareEnum st : ServiceWareEnum.values()) {
			if (MyStringUtil.eq(type, st.getType())) {
				return st;
			}
		}
		return null;
	}

    public static ServiceWareEnum getByName(String name) {
        for (ServiceWareEnum st : ServiceWareEnum.values()) {
            if (MyStringUtil.eq(name, st.getName())) {
                return st;
            }
        }
        return null;
    }
}
