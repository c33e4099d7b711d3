/*
 * Defines the sort directions, with code "0" for ascending and "1" for descending. A direction is
 * found by code or by label, and null is returned when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum DirectionEnum {

    ASC("0", "升序"),
    DESC("1", "降序");

    private final String type;

    private final String name;

    DirectionEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static DirectionEnum getByType(String value) {
        for (DirectionEnum de : DirectionEnum.values()) {
            if (MyStringUtil.eq(value, de.getType())) {
                return de;
            }
        }
        return null;
    }

    /**
     * The int is compared against the String code through MyStringUtil.eq, so whether 1 finds DESC
     * depends on that helper comparing across the two types.
     */
    public static DirectionEnum getByType(int value) {
        for (DirectionEnum de : DirectionEnum.values()) {
            if (MyStringUtil.eq(value, de.getType())) {
                return de;
            }
        }
        return null;
    }

    public static DirectionEnum getByName(String value) {
        for (DirectionEnum de : DirectionEnum.values()) {
            if (MyStringUtil.eq(value, de.getName())) {
                return de;
            }
        }
        return null;
    }
}
