/*
 * Maps integer codes 0 to 3 to the kinds of counterpart party (supplier, employee, customer, other
 * unit), with a lookup that returns null for any other code.
 */
package com.torlelio.common;

/**
 * 对象 0 供应商 1 员工 2 客户 3 其他往来单位
 */
public enum ObjectEnum {
	O_PROVIDER(0,"供应商"), // 供应商
	O_MEMBER(1,"员工"), // 员工
	O_CUSTOMER(2,"客户"), // 客户
	O_FIN_UNIT(3,"其他往来单位");

	private final int type;
	private final String name;

	ObjectEnum(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Takes a primitive int, so there is no null case; for example 2 returns O_CUSTOMER and 7
	 * returns null.
	 */
	public static ObjectEnum getByType(int type) {
		for (ObjectEnum oe : values()) {
			if (oe.getType() == type) {
				return oe;
			}
		}
		return null;
	}
}
