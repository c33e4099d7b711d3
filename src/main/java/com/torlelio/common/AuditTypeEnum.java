/*
 * Maps the approval kinds leave, business travel and custom template to the non-contiguous codes
 * 1, 3 and 6, with Chinese names. Lookups work by integer code, by code given as a string, or by
 * name, and each returns null when unmatched.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AuditTypeEnum {

    LEAVE(1, "请假"),
    BUSINESS_TRAVEL(3, "出差"),
    MODEL(6, "自定义模板");

    //类型
    private final Integer type;
    //中文名称
    private final String name;

    AuditTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static AuditTypeEnum getByType(Integer type) {
        for (AuditTypeEnum ate : values()) {
            // The Integer is unboxed against the int getter, so null throws NullPointerException,
            // and a gap value like 2 returns null.
            if (ate.getType()== type) {
                return ate;
            }
        }
        return null;
    }

    /**
     * 根据字符串形式的类型获取
     *
     * @param type
     * @return
     */
    public static AuditTypeEnum getByType(String type) {
        for (AuditTypeEnum ate : values()) {
            // The string argument is passed to MyStringUtil.eq together with each constant's int
            // code.
            if (MyStringUtil.eq(type, ate.getType())) {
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
    public static AuditTypeEnum getByName(String name) {
        for (AuditTypeEnum ate : values()) {
            if (MyStringUtil.eq(name, ate.getName())) {
                return ate;
            }
        }
        return null;
    }
}
