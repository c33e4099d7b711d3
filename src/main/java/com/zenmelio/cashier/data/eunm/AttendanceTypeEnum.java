/*
 * Lists the two attendance punches, each with a numeric type, a label and a string tag. Every
 * lookup, by type, name or tag, scans the constants in order and returns null when nothing
 * matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 考勤类型
 */
public enum AttendanceTypeEnum {

    /**
     * 1.签到 签退
     */
    SIGN_IN(1, "签到", "1-1"),
    SIGN_OUT(2, "签退", "1-2");

    private final Integer type;
    private final String name;
    /**
     * The tags are "1-1" and "1-2", so getByTag("1-2") returns SIGN_OUT.
     */
    private final String tag;

    AttendanceTypeEnum(Integer type, String name, String tag) {
        this.type = type;
        this.name = name;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public static AttendanceTypeEnum getByType(Integer type) {
        for (AttendanceTypeEnum temp : values()) {
            // getByType(3) falls through to null. A null argument throws NullPointerException
            // because getType returns int and the comparison unboxes it.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static AttendanceTypeEnum getByName(String name) {
        for (AttendanceTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        return null;
    }

    public static AttendanceTypeEnum getByTag(String tag) {
        for (AttendanceTypeEnum temp : values()) {
            if (MyStringUtil.eq(tag, temp.getTag())) {
                return temp;
            }
        }
        return null;
    }
}
