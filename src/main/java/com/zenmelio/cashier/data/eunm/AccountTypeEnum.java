/*
 * Maps the numeric account-method codes and their Chinese labels to constants, with lookups in
 * both directions that handle a miss differently.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 账户方式枚举
 */
public enum AccountTypeEnum {
    // 0现金，1微信，2支付宝，3银行卡，4无卡账号，1000其他
    CASH(0, "现金"),
    WECHAT(1, "微信"),
    ALIPAY(2, "支付宝"),
    BANK(3, "银行卡"),
    NO_CARD(4, "无卡账号"),
    OTHER(1000, "其他");

    private final Integer type;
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
     * A code that matches no constant, such as 7, falls back to OTHER rather than null. Because
     * getType returns int, the comparison unboxes the argument, so a null code throws
     * NullPointerException.
     */
    public static AccountTypeEnum getByType(Integer type) {
        for (AccountTypeEnum temp : values()) {
            if (temp.getType() == type) {
                return temp;
            }
        }
        return OTHER;
    }

    public static AccountTypeEnum getByName(String name) {
        for (AccountTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // Unlike getByType, an unmatched label is an error here, reported with the label that was
        // passed.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
