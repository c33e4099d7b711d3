/*
 * Names the car-sale stock orders, outbound allocation at 1 and return to warehouse at 2, and
 * finds one by its primitive int code, returning null for any other value.
 */
package com.torlelio.common;

public enum CarStkOrderEnum {

    C_STK_OUT(1, "车销配货"),
    C_STK_IN(2, "车销回库");

    private final int type;
    private final String name;

    CarStkOrderEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CarStkOrderEnum getByType(int type) {
        for (CarStkOrderEnum csoe : values()) {
            if (csoe.getType()== type) {
                return csoe;
            }
        }
        return null;
    }
}
