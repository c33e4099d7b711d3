/*
 * Names the two stock-tidying outcomes by integer type. getByType returns null for an unknown
 * type, while getByName throws IllegalArgumentException.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SearchResultEnum {
	RETREAT_STK_MOVE(0, "库存整理-回库"),
	RETREAT_LOSS_OUT(1, "库存整理-报损");

	private final Integer type;
	private final String name;

	private SearchResultEnum(Integer type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}

	public static SearchResultEnum getByType(Integer type) {
		for (SearchResultEnum cet : SearchResultEnum.values()) {
			// The int from getType unboxes type, so null throws NullPointerException. Example: 0
			// gives RETREAT_STK_MOVE and 1 gives RETREAT_LOSS_OUT.
			if (cet.getType() == type) {
				return cet;
			}
		}
		return null;
	}

	public static SearchResultEnum getByName(String name) {
		for (SearchResultEnum cet : SearchResultEnum.values()) {
			if (MyStringUtil.eq(name, cet.getName())) {
				return cet;
			}
		}
		throw new IllegalArgumentException("unknown type:" + name);
	}
}
