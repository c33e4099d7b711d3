/*
 * Names the two outcomes of stock sorting, moving back to stock and writing off as loss, by an
 * Integer type. getByType returns null on no match, while getByName throws
 * IllegalArgumentException.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 库存整理类型
 */
public enum SearchResultEnum {

    /**
     * 库存整理-回库
     */
    RETREAT_STK_MOVE(0, "库存整理-回库"),
    /**
     * 库存整理-报损
     */
    RETREAT_LOSS_OUT(1, "库存整理-报损");


    private final Integer type;
    /**
     * 名称
     */
    private final String name;

    private SearchResultEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }


    public static SearchResultEnum getByType(Integer type) {
        for (SearchResultEnum item : SearchResultEnum.values()) {
            // Unboxed numeric compare: 1 gives RETREAT_LOSS_OUT, 2 gives null, and a null input
            // throws NullPointerException.
            if (item.getType() == type) {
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
    public static SearchResultEnum getByName(String name) {
        for (SearchResultEnum item : SearchResultEnum.values()) {
            if (MyStringUtil.eq(name, item.getName())) {
                return item;
            }
        }
        // An unmatched name reaches this throw, with the name in the message.
        throw new IllegalArgumentException("unknown type:" + name);

    }
}
