/*
 * Classifies warehouses by a string type, including a catch-all entry and a combined entry.
 * getByType returns null on no match while getByName throws IllegalArgumentException, so callers
 * must handle the two differently.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 仓库类型
 *
 */
public enum SaleCarEnum {
    all("", "全部仓库"),
    normal("0", "正常仓库"),
    car("1", "车销仓库"),
    shop("2", "门店仓库"),
    retreat("3", "退货仓库"),
    /**
     * The combined type is a single comma-joined string. getByType("0,3") returns this constant,
     * and the string is never split, so "0" alone still gives normal.
     */
    normal_retreat("0,3", "正常仓库和退货仓库")
    ;

    private final String type;

    /**
     * 名称
     */
    private final String name;


    private SaleCarEnum(String type, String name) {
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
     * 通过编码取得枚举值
     *
     * @param type
     * @return
     */
    public static SaleCarEnum getByType(String type) {
        for (SaleCarEnum item : SaleCarEnum.values()) {
            if (MyStringUtil.eq(type, item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 通过名字取得枚举值
     *
     * @param name
     * @return
     */
    public static SaleCarEnum getByName(String name) {
        for (SaleCarEnum item : SaleCarEnum.values()) {
            if (MyStringUtil.eq(name, item.getName())) {
                return item;
            }
        }
        // An unmatched name reaches this throw, with the name in the message.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
