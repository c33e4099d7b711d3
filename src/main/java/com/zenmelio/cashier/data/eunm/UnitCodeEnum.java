/*
 * Describes the two unit codes, B for the large unit and S for the small one, each with an int
 * type, a one-letter code and a label. Lookups scan both constants in order and return null when
 * neither matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * 单位代码
 *
 */

public enum UnitCodeEnum {

    B(0, "B", "大单位代码"),

    S(1, "S", "小单位代码");

    /**
     * Type 0 belongs to B and 1 to S, the same as each constant's ordinal.
     */
    private final int type;

    private final String code;

    private final String name;

    UnitCodeEnum(int type, String code, String name) {
        this.type = type;
        this.code = code;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * code
     */
    public static UnitCodeEnum getByCode(String code) {

        UnitCodeEnum[] values = UnitCodeEnum.values();

        for (UnitCodeEnum value : values) {

            if (MyStringUtil.eq(value.getCode(), code)) {

                return value;

            }

        }

        return null;

    }

    /**
     * type
     */
    public static UnitCodeEnum getByType(int type) {

        UnitCodeEnum[] values = UnitCodeEnum.values();

        for (UnitCodeEnum value : values) {

            // The argument is turned into a string with String.valueOf before the comparison, so
            // getByType(1) passes "1" to MyStringUtil.eq along with each stored type.
            if (MyStringUtil.eq(value.getType(), String.valueOf(type))) {

                return value;

            }

        }

        return null;

    }

    /**
     * name
     */
    public static UnitCodeEnum getByName(String name) {

        UnitCodeEnum[] values = UnitCodeEnum.values();

        for (UnitCodeEnum value : values) {

            if (MyStringUtil.eq(name, value.getName())) {

                return value;

            }

        }

        return null;

    }
}
