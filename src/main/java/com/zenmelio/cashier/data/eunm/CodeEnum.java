/*
 * Maps the server response status numbers 200, 201, 404 and 500 to constants; only 200 has a
 * descriptive label.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 服务器返回状态
 */
public enum CodeEnum {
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

    public static CodeEnum getByType(Integer type) {
        for (CodeEnum temp : values()) {
            // The argument is unboxed and compared with the int from getType, so 404 and 500 match
            // by value. Unlisted codes give null, and a null code throws NullPointerException.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static CodeEnum getByName(String name) {
        for (CodeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // Throws IllegalArgumentException for an unknown label.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
