/*
 * Maps notice codes, 0 for platform and 1 for company, to labels, with lookups by code or label
 * that return null on no match.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 公告类型
 */
public enum NoticeEnum {
    PLAT(0, "平台公告"),
    COMPANY(1, "企业公告");

    private final Integer type;
    private final String name;

    NoticeEnum(Integer type, String name) {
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
     * The comparison unboxes the argument, so null throws NullPointerException; an unknown number
     * such as 5 returns null.
     */
    public static NoticeEnum getByType(Integer type) {
        for (NoticeEnum ne : values()) {
            if (ne.getType() == type) {
                return ne;
            }
        }
        return null;
    }

    /**
     * The string is compared through MyStringUtil.eq with the int code, as in the other enums of
     * this package.
     */
    public static NoticeEnum getByType(String s) {
        for (NoticeEnum ne : values()) {
            if (MyStringUtil.eq(s,ne.getType())) {
                return ne;
            }
        }
        return null;
    }
    
    public static NoticeEnum getByName(String s) {
        for (NoticeEnum ne : values()) {
            if (MyStringUtil.eq(s,ne.getName())) {
                return ne;
            }
        }
        return null;
    }
}
