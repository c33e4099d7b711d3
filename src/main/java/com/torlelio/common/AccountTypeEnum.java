/*
 * Maps account kinds to integer codes and Chinese display names, with lookups in both directions;
 * an unknown code falls back to OTHER, while an unknown name throws IllegalArgumentException.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AccountTypeEnum  {

    CASH(0, "现金"),
    WECHAT(1, "微信"),
    ALIPAY(2, "支付宝"),
    BANK(3, "银行卡"),
    NO_CARD(4, "无卡账号"),

    OTHER(1000, "其他");

    //类型
    private final Integer type;
    //中文名称
    private final String name;

    AccountTypeEnum(Integer type, String name) {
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
    public static AccountTypeEnum getByType(Integer type) {
        // getType returns int, so type is unboxed and compared by value; a null argument throws
        // NullPointerException, and an unmatched code such as 5 yields OTHER.
        for (AccountTypeEnum ate : values()) {
            if (ate.getType()== type) {
                return ate;
            }
        }
        return OTHER;
    }

    /**
     * 根据名称获取
     *
     * @param name
     * @return
     */
    public static AccountTypeEnum getByName(String name) {
        for (AccountTypeEnum ate : values()) {
            if (MyStringUtil.eq(name, ate.getName())) {
                return ate;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
