/*
 * Defines the sign-in and sign-out attendance kinds, each with a numeric type, a Chinese name and
 * a tag string. Three lookups find a kind by type, name or tag, and each returns null when nothing
 * matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AttendanceTypeEnum {


    /**
     * Both tags share the prefix "1-" and differ only in the suffix, so getByTag("1-2") gives
     * SIGN_OUT.
     */
    SIGN_IN(1, "签到", "1-1"),
    SIGN_OUT(2, "签退", "1-2");

    /**
     * 类型
     */
    private final Integer type;
    /**
     * 名称
     */
    private final String name;
    /**
     * 标签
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


    /**
     * 根据类型获取
     *
     * @param type
     * @return
     */
    public static AttendanceTypeEnum getByType(Integer type) {
        for (AttendanceTypeEnum ate : values()) {
            // type is unboxed for this comparison, so a null argument throws NullPointerException
            // instead of reaching the null return.
            if (ate.getType() == type) {
                return ate;
            }
        }
        return null;
    }

    /**
     * 根据名称获取
     *
     * @param name
     * @return
     */
    public static AttendanceTypeEnum getByName(String name) {
        for (AttendanceTypeEnum ate : values()) {
            if (MyStringUtil.eq(name, ate.getName())) {
                return ate;
            }
        }
        return null;
    }

    /**
     * 根据标签获取
     *
     * @param tag
     * @return
     */
    public static AttendanceTypeEnum getByTag(String tag) {
        for (AttendanceTypeEnum ate : values()) {
            if (MyStringUtil.eq(tag, ate.getTag())) {
                return ate;
            }
        }
        return null;
    }
}
