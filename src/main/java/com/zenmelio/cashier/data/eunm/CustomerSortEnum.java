/*
 * Lists customer list orderings by distance and by visit time, descending or ascending, keyed by
 * the string codes "1" to "3".
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum CustomerSortEnum {
    distance_asc("1", "距离排序"),
    call_desc("2", "拜访时间降序"),
    call_asc("3", "拜访时间升序"),
    ;


    private final String type;
    private final String name;

    CustomerSortEnum(String type, String name) {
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
     * This overload passes an Integer to MyStringUtil.eq alongside the string code; the overload
     * below takes the code as text.
     */
    public static CustomerSortEnum getByType(Integer type) {
        for (CustomerSortEnum temp : values()) {
            if (MyStringUtil.eq(type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static CustomerSortEnum getByType(String type) {
        for (CustomerSortEnum temp : values()) {
            // getByType("3") returns call_asc, and an unlisted code gives null.
            if (MyStringUtil.eq(type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static CustomerSortEnum getByName(String name) {
        for (CustomerSortEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // Unknown names throw IllegalArgumentException.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
