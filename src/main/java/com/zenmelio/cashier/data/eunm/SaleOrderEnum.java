/*
 * Tells sale outbound apart from sale return by string code. Lookups by code or name return null
 * when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

public enum SaleOrderEnum {
	SALE_OUT("1", "销售出库"),
	SALE_RETURN("2", "销售退货");

	private final String type;
	private final String name;

	private SaleOrderEnum(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static SaleOrderEnum getByType(String type) {
		for (SaleOrderEnum st : SaleOrderEnum.values()) {
			// equals is called on the stored code, so a null argument just fails to match and the
			// method returns null.
			if (st.getType().equals(type)) {
				return st;
			}
		}
		return null;
	}

	public static SaleOrderEnum getByName(String name) {
		for (SaleOrderEnum st : SaleOrderEnum.values()) {
			if (st.getName().equals(name)) {
				return st;
			}
		}
		return null;
	}
}
