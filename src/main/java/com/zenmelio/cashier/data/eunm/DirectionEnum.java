/*
 * Sort direction codes: each constant pairs a code text with a display label, and the static
 * lookups turn a code or a label back into a constant, returning null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

/**
 * 排序方向
 */
@Getter
public enum DirectionEnum {

    ASC("0", "升序"),
    DESC("1", "降序");

    private final String type;
    private final String name;

    DirectionEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Matches on the code text, so getByType("1") gives DESC.
     */
    public static DirectionEnum getByType(String type) {
        for (DirectionEnum doe : DirectionEnum.values()) {
            if (MyStringUtil.eq(type, doe.getType())) {
                return doe;
            }
        }
        return null;
    }

    /**
     * Passes the int and the String code to MyStringUtil.eq as they are, so whether they match is
     * decided by that overload.
     */
    public static DirectionEnum getByType(int type) {
        for (DirectionEnum doe : DirectionEnum.values()) {
            if (MyStringUtil.eq(type, doe.getType())) {
                return doe;
            }
        }
        return null;
    }

    public static DirectionEnum getByName(String name) {
        for (DirectionEnum doe : DirectionEnum.values()) {
            if (MyStringUtil.eq(name, doe.getName())) {
                return doe;
            }
        }
        return null;
    }
}
