/*
 * Maps a check flag between its string code, "0" or "1", and a display name, with linear lookups
 * by code or by name that return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 校验标志: 0 没校验,1 已校验
 */
public enum WarecheckEnum {
    NO_CHECK("0", "没校验"),
    CHECK("1", "已校验");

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
     * Scans both constants in declaration order, comparing through MyStringUtil.eq; a code
     * matching neither, such as "2", gives null.
     */
    public static WarecheckEnum getByType(String type) {
        for (WarecheckEnum ew : WarecheckEnum.values()) {
            if (MyStringUtil.eq(type, ew.getType())) {
                return ew;
            }
        }
        return null;
    }
    /**
     * Int overload for callers holding a numeric flag; it passes the int straight to
     * MyStringUtil.eq against the string codes.
     */
    public static WarecheckEnum getByType(int type) {
        for (WarecheckEnum ew : WarecheckEnum.values()) {
            if (MyStringUtil.eq(type, ew.getType())) {
                return ew;
            }
        }
        return null;
    }

    public static WarecheckEnum getByName(String name) {
        for (WarecheckEnum ew : WarecheckEnum.values()) {
            if (MyStringUtil.eq(name, ew.getName())) {
                return ew;
            }
        }
        return null;
    }
}
