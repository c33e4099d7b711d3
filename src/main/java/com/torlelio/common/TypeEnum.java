/*
 * Maps the page modes add, update and detail to string codes "1", "2" and "3".
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 页面的操作类型：新增，修改，查看
 */
public enum TypeEnum {

    ADD("1", "新增"),
    UPDATE("2", "修改"),
    DETAIL("3", "查看"),
    ;

    private final String type;
    private final String name;

    TypeEnum(String type, String name) {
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
     * Compares the given text with each code through MyStringUtil.eq in declaration order; an
     * unknown code such as "4" matches none and returns null.
     */
    public static TypeEnum getByType(String type) {
        for (TypeEnum te : TypeEnum.values()) {
            if (MyStringUtil.eq(type, te.getType())) {
                return te;
            }
        }
        return null;
    }
}
