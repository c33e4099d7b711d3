/*
 * Lists the time ranges a front-end filter can pick, each with an integer code from 1 to 8 and a
 * label, and maps a code or a label back to its constant, returning null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * 前端-时间类型
 *
 */

public enum TimeTypeEnum {

    YESTERDAY(1, "昨天"),

    TODAY(2, "今天"),

    THIS_WEEK(3, "本周"),

    LAST_WEEK(4, "上周"),

    THIS_MONTH(5, "本月"),

    LAST_MONTH(6, "上月"),

    CUSTOM(7, "自定义"),

    ALL(8, "全部"),

    ;

    private final Integer type;

    private final String name;

    TimeTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Unboxes the Integer field, which is never null because every constant passes a literal.
     */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * type
     */
    public static TimeTypeEnum getByType(Integer type) {

        TimeTypeEnum[] values = TimeTypeEnum.values();

        for (TimeTypeEnum value : values) {

            // Because getType returns int, == unboxes the argument, so a null type throws
            // NullPointerException instead of returning null.
            if (value.getType() == type) {

                return value;

            }

        }

        return null;

    }

    /**
     * name
     */
    public static TimeTypeEnum getByName(String name) {

        TimeTypeEnum[] values = TimeTypeEnum.values();

        for (TimeTypeEnum value : values) {

            if (MyStringUtil.eq(name, value.getName())) {

                return value;

            }

        }

        return null;

    }
}
