/*
 * Lists response status codes, each with a label, and finds a code by its number or by its label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum  CodeEnum {
    CODE_SUCCESS(200, "成功"),
    CODE_201(201, "201"),
    CODE_500(500, "500"),
    CODE_404(404, "404");

    private final Integer type;

    private final String name;

    CodeEnum(Integer type, String name) {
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
     * The Integer argument is unboxed for the int comparison, so it must not be null; an unknown
     * code returns null.
     */
    public static CodeEnum getByType(Integer value) {
        for (CodeEnum ce : values()) {
            if (ce.getType() == value) {
                return ce;
            }
        }
        return null;
    }

    /**
     * Unlike getByType, a label with no match throws IllegalArgumentException instead of returning
     * null.
     */
    public static CodeEnum getByName(String value) {
        for (CodeEnum ce : values()) {
            if (MyStringUtil.eq(value, ce.getName())) {
                return ce;
            }
        }
        throw new IllegalArgumentException("unknown type:" + value);
    }
}
