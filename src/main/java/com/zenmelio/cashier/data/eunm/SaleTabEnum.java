/*
 * Describes the tabs of the sale-invoice list. Each constant has a string code, a numeric tab, a
 * display name and an optional checkWare value tying the tab to a check state. Lookups scan
 * values() in declared order and return null on no match, except that getByCheckWare maps a null
 * state to NO_CHECK.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

public enum SaleTabEnum {
	NO_CHECK("0", 0, "未校验", "未校验", 0),
	STAY_CHECK("1", 1, "待校验", "待校验", -1),
	CHECK("2", 2, "已校验", "已校验", 1),
	ALL("3", 3, "全部", "全部", null),
	DETAIL("10", 10, "详情", "详情", null),
	NO_DELIVERY("11", 11, "待分配", "待分配", null);

	private final String type;
	private final int tab;
	private final String name;
	private final String oldName;
	/**
	 * Not final, but nothing here reassigns it. It is null for ALL, DETAIL and NO_DELIVERY, which
	 * carry no check state.
	 */
	private Integer checkWare;

	public String getName() {
		return name;
	}

	private SaleTabEnum(String type, int tab, String name, String oldName, Integer checkWare) {
		this.type = type;
		this.tab = tab;
		this.name = name;
		this.oldName = oldName;
		this.checkWare = checkWare;
	}

	public String getType() {
		return type;
	}

	public int getTab() {
		return tab;
	}

	public Integer getCheckWare() {
		return checkWare;
	}

	public static SaleTabEnum getByType(String type) {
		for (SaleTabEnum st : SaleTabEnum.values()) {
			if (MyStringUtil.eq(st.getType(), type)) {
				return st;
			}
		}
		return null;
	}

	/**
	 * Passes both ints to MyStringUtil.eq. Example: tab 10 gives DETAIL.
	 */
	public static SaleTabEnum getByTab(int tab) {
		for (SaleTabEnum st : SaleTabEnum.values()) {
			if (MyStringUtil.eq(st.getTab(), tab)) {
				return st;
			}
		}
		return null;
	}

	public static SaleTabEnum getByName(String name) {
		for (SaleTabEnum st : SaleTabEnum.values()) {
			if (MyStringUtil.eq(st.getName(), name)) {
				return st;
			}
		}
		return null;
	}

	public static SaleTabEnum getByCheckWare(Integer checkWare) {
		// A null state is treated as unchecked and returns NO_CHECK before the loop runs.
		if (MyNullUtil.isNull(checkWare)) {
			return NO_CHECK;
		}
		for (SaleTabEnum st : SaleTabEnum.values()) {
			if (MyStringUtil.eq(st.getCheckWare(), checkWare)) {
				return st;
			}
		}
		return null;
	}
}
