/*
 * Enum of three map location kinds, each pairing a string code with a display name. Its static
 * lookups by code or by name scan the constants in order.
 */
package com.torlelio.common.parsent;

import com.torlelio.utils.MyStringUtil;

public enum MapLocationTypeEnum {

    EMPTY("0", "空"),
    MEMBER_LINE("1", "员工在线"),
    CALL_RECORD("5", "拜访记录-新的");

    private final String type;
    private final String name;

    MapLocationTypeEnum(String type, String name) {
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
     * Returns the first constant, in declaration order, whose code MyStringUtil.eq matches. When
     * none match it returns null rather than throwing, so callers must handle null.
     */
    public static MapLocationTypeEnum getByType(String type) {
        for (MapLocationTypeEnum mlte : MapLocationTypeEnum.values()) {
            if (MyStringUtil.eq(type, mlte.getType())) {
                return mlte;
            }
        }
        return null;
    }

    /**
     * Does the same scan as getByType, but compares against the display name instead of the code.
     */
    public static MapLocationTypeEnum getByName(String name) {
        for (MapLocationTypeEnum mlte : MapLocationTypeEnum.values()) {
            if (MyStringUtil.eq(name, mlte.getName())) {
                return mlte;
            }
        }
        return null;
    }

}
