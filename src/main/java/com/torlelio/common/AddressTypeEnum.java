/*
 * Maps address kinds to string codes and Chinese names; both lookups scan the constants in
 * declaration order and return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AddressTypeEnum {

    EMPTY("0","没有地址"),
    CUSTOMER("1","客户地址"),
    SIGN_IN("2", "签到地址"),
    SIGN_OUT("3", "签退地址");

    //类型
    private final String type;
    //中文名称
    private final String name;

    AddressTypeEnum(String type, String name) {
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
     * 根据类型获取
     */
    public static AddressTypeEnum getByType(String type) {
        // The code is compared as a string through MyStringUtil.eq, so callers pass text such as
        // "2" to get SIGN_IN rather than the number 2.
        for (AddressTypeEnum ate : values()) {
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
    public static AddressTypeEnum getByName(String name) {
        for (AddressTypeEnum ate : values()) {
            if (MyStringUtil.eq(name, ate.getName())) {
                return ate;
            }
        }
        return null;
    }

}
