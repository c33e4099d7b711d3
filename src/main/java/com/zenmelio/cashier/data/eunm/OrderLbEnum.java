/*
 * Order category labels: each constant's text matches an orderLb value used in OrderTypeEnum, and
 * phone_visit_tj joins three of them with commas.
 */
package com.zenmelio.cashier.data.eunm;

public enum OrderLbEnum {

    shop_order("商城订单"),

    phone_order("电话单"),

    visit_order("拜访单"),

    car_order("车销单"),

    tj_order("特价单"),

    phone_visit_tj("电话单,拜访单,特价单");

    private String type;

    OrderLbEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Uses String.equals on the stored text, so matching is exact, and a null argument returns
     * null.
     */
    public static OrderLbEnum getByType(String type) {
        for (OrderLbEnum ole : OrderLbEnum.values()) {
            if (ole.getType().equals(type)) {
                return ole;
            }
        }
        return null;
    }
}
