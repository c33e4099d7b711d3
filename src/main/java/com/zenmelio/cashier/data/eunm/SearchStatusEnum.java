/*
 * Keys search-status settings for the sale and delivery screens by string code. Each constant
 * carries a status id and name that callers can change through setters.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SearchStatusEnum {
	SALE("1","销售发票","销售发票",0,""),
	DELIVERY("2","配送中心","配送中心",0,"");

	private final String type;
	private final String name;
	private final String oldName;
	/**
	 * Mutable field on a shared enum constant, so a setStatusId call changes it for every caller
	 * of that constant until set again. Both constants start at 0 with an empty status name.
	 */
	private int statusId;
	private String statusName;

	private SearchStatusEnum(String type, String name, String oldName, int statusId, String statusName) {
		this.type = type;
		this.name = name;
		this.oldName = oldName;
		this.statusId = statusId;
		this.statusName = statusName;
	}

	public String getType() {
		return type;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	/**
	 * First matching code in declared order wins; an unknown code returns null.
	 */
	public static SearchStatusEnum getByType(String type) {
		for (SearchStatusEnum st : SearchStatusEnum.values()) {
			if (MyStringUtil.eq(st.getType(), type)) {
				return st;
			}
		}
		return null;
	}
}
