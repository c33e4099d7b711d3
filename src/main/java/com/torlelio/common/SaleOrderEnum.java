/*
 * Distinguishes sales outbound from sales return by a string type and a name. Both lookups return
 * null when nothing matches.
 */
package com.torlelio.common;

/**
 * 订单销售/退货枚举值
 *
 */
public enum SaleOrderEnum {

    SALE_OUT("1", "销售出库"),
    SALE_RETURN("2", "销售退货");
    private final String type;
    /**
     * 名称
     */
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
        for (SaleOrderEnum item : SaleOrderEnum.values()) {
            // equals is called on the constant's own type, which is never null, so a null argument
            // matches nothing and yields null instead of throwing.
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return null;
    }

    public static SaleOrderEnum getByName(String name) {
        for (SaleOrderEnum item : SaleOrderEnum.values()) {
            // Same null handling as getByType: equals runs on the constant's name, so a null name
            // returns null.
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
