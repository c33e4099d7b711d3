/*
 * Keys search-sort settings by string code. Callers can attach a status id and name to each
 * constant through setters.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SearchSortEnum {
	Customer("1","客户管理","客户管理",0,"");

	private final String type;
	private final String name;
	private final String oldName;
	/**
	 * Mutable field on an enum constant, so a value set through setStatusId is seen by every user
	 * of that constant in the same JVM and stays until set again. It starts at 0.
	 */
	private int statusId;
	private String statusName;

	private SearchSortEnum(String type, String name, String oldName, int statusId, String statusName) {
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
	 * Scans values() with MyStringUtil.eq and returns null for an unknown code.
	 */
	public static SearchSortEnum getByType(String type) {
		for (SearchSortEnum st : SearchSortEnum.values()) {
			if (MyStringUtil.eq(st.getType(), type)) {
				return st;
			}
		}
		return null;
	}
}
