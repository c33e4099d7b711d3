/*
 * Distinguishes the two check kinds: invoice check with code "1" and return check with code "2".
 * Both lookups return null on a miss.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 校验类型枚举
 */
public enum CheckTypeEnum {

    SALE_CHECK("1", "发票校验"),
    RETURN_CHECK("2", "退货校验");

    private final String type;
    private final String name;

    CheckTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static CheckTypeEnum getByType(String type) {
        for (CheckTypeEnum temp : values()) {
            // getByType("2") yields RETURN_CHECK; callers pass the code in its string form.
            if (MyStringUtil.eq(type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static CheckTypeEnum getByName(String name) {
        for (CheckTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        return null;
    }
}
