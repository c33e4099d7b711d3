/*
 * POS payment channels, WeChat and Alipay, each identified three ways: by integer code, by label
 * and by a tag string. Each of the three lookups scans the constants and returns null when nothing
 * matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

@Getter
public enum PosTypeTypeEnum {

    /**
     * Each tag is "1-" followed by the code, so getByTag("1-2") and getByType(2) both give
     * POS_ALIPAY.
     */
    POS_WECHAT(1, "微信", "1-1"),
    POS_ALIPAY(2, "支付宝", "1-2");

    private final Integer type;
    private final String name;
    private final String tag;

    PosTypeTypeEnum(Integer type, String name, String tag) {
        this.type = type;
        this.name = name;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    /**
     * The Integer is unboxed for the comparison, so a null argument throws NullPointerException.
     */
    public static PosTypeTypeEnum getByType(Integer type) {
        for (PosTypeTypeEnum ptte : PosTypeTypeEnum.values()) {
            if (ptte.getType() == type) {
                return ptte;
            }
        }
        return null;
    }

    public static PosTypeTypeEnum getByName(String name) {
        for (PosTypeTypeEnum ptte : PosTypeTypeEnum.values()) {
            if (MyStringUtil.eq(name, ptte.getName())) {
                return ptte;
            }
        }
        return null;
    }

    public static PosTypeTypeEnum getByTag(String tag) {
        for (PosTypeTypeEnum ptte : PosTypeTypeEnum.values()) {
            if (MyStringUtil.eq(tag, ptte.getTag())) {
                return ptte;
            }
        }
        return null;
    }
}
