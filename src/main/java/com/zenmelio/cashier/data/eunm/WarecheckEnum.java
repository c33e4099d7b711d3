/*
 * Records whether a ware has been checked, with "0" for not checked and "1" for checked, each with
 * a label. Lookups by code, given as a String or an int, or by label scan both constants and
 * return null when neither matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * 商品校验
 *
 */

public enum WarecheckEnum {

    NO_CHECK("0", "没校验"),

    CHECK("1", "已校验"),

    ;

    private final String type;

    private final String name;

    WarecheckEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * type
     */
    public static WarecheckEnum getByType(String type) {

        WarecheckEnum[] values = WarecheckEnum.values();

        for (WarecheckEnum value : values) {

            if (MyStringUtil.eq(type, value.getType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * type
     */
    public static WarecheckEnum getByType(int type) {

        // As in the String overload, the int is passed directly to MyStringUtil.eq with the stored
        // string code, so getByType(1) returns CHECK only if that helper treats 1 and "1" as
        // equal.
        WarecheckEnum[] values = WarecheckEnum.values();

        for (WarecheckEnum value : values) {

            if (MyStringUtil.eq(type, value.getType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * name
     */
    public static WarecheckEnum getByName(String name) {

        WarecheckEnum[] values = WarecheckEnum.values();

        for (WarecheckEnum value : values) {

            if (MyStringUtil.eq(name, value.getName())) {

                return value;

            }

        }

        return null;

    }
}
