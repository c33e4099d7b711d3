/*
 * Defines draft box kinds, each carrying a code, a label and the set of order type codes it
 * covers.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum DraftBoxTypeEnum {

    ORDER("1","订货下单", "'1','16','2','3','11','12'"),
    CAR("2","车销", "'7','8','13','17'");

    private final String type;
    private final String name;

    /**
     * Holds a comma-separated list of single-quoted codes as one ready-made string, for example
     * "'7','8','13','17'" for CAR.
     */
    private final String orderTypes;

    DraftBoxTypeEnum(String type,String name, String orderTypes) {
        this.type = type;
        this.name = name;
        this.orderTypes = orderTypes;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public static DraftBoxTypeEnum getByType(String value) {
        // Any input that MyStringUtil.isEmpty reports as empty returns null before any comparison.
        if (MyStringUtil.isEmpty(value))return null;
        for (DraftBoxTypeEnum dbte : DraftBoxTypeEnum.values()) {
            if (MyStringUtil.eq(value, dbte.getType())) {
                return dbte;
            }
        }
        return null;
    }
}
