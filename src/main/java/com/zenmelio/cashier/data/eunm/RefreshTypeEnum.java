/*
 * Labels the refresh actions on sale invoices by a string code and resolves a constant from that
 * code, returning null for an unknown code.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum RefreshTypeEnum {
	SALE_CHECK_NO("1","销售发票-未校验-加入待校验",""),
	SALE_CHECK_STAY("2","销售发票-待校验-移除待校验",""),
	SALE_DETAIL_SAVE_CHECK("3","销售发票-详情-保存校验",""),
	STAY_CHECK_CHECK("4","销售发票-已校验-撤回校验","");

	private final String type;
	private final String name;
	private final String oldName;

	private RefreshTypeEnum(String type, String name, String oldName) {
		this.type = type;
		this.name = name;
		this.oldName = oldName;
	}

	public String getType() {
		return type;
	}

	/**
	 * Matches each stored code against the argument with MyStringUtil.eq, in declared order; the
	 * first match is returned.
	 */
	public static RefreshTypeEnum getByType(String type) {
		for (RefreshTypeEnum ste : RefreshTypeEnum.values()) {
			if (MyStringUtil.eq(ste.getType(), type)) {
				return ste;
			}
		}
		return null;
	}
}
