/*
 * Lists warehouse kinds by string code and display name. getByType returns null for an unknown
 * code but getByName throws, so callers of the two must handle a miss differently.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SaleCarEnum {
	all("", "全部仓库"),
	normal("0", "正常仓库"),
	car("1", "车销仓库"),
	shop("2", "门店仓库"),
	retreat("3", "退货仓库"),
	/**
	 * "0,3" is one literal. getByType matches it as a whole and never splits it into normal and
	 * retreat.
	 */
	normal_retreat("0,3", "正常仓库和退货仓库");

	private final String type;
	private final String name;

	private SaleCarEnum(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static SaleCarEnum getByType(String type) {
		for (SaleCarEnum st : SaleCarEnum.values()) {
			if (MyStringUtil.eq(type, st.getType())) {
				return st;
			}
		}
		return null;
	}

	public static SaleCarEnum getByName(String name) {
		for (SaleCarEnum st : SaleCarEnum.values()) {
			if (MyStringUtil.eq(name, st.getName())) {
				return st;
			}
		}
		// Unlike getByType, an unmatched name ends in IllegalArgumentException carrying that name.
		throw new IllegalArgumentException("unknown type:" + name);
	}
}
