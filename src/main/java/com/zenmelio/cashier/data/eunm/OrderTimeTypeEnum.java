/*
 * Which timestamp an order query uses, the bill time (1) or the creation time (2), with lookups by
 * code or by label that return null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

/**
 * 时间状态
 */
@Getter
public enum OrderTimeTypeEnum {

    BILL_TIME(1, "所属时间"),
    CREATE_TIME(2, "创建时间");


    private final Integer type;
    private final String name;

    OrderTimeTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Because getType is written by hand, it returns a primitive int, and Lombok generates no
     * getType of its own.
     */
    public int getType() {
        return type;
    }

    /**
     * The Integer is unboxed for the comparison, so passing null throws NullPointerException.
     */
    public static OrderTimeTypeEnum getByType(Integer type) {
        for (OrderTimeTypeEnum asc : OrderTimeTypeEnum.values()) {
            if (asc.getType() == type) {
                return asc;
            }
        }
        return null;
    }

    public static OrderTimeTypeEnum getByName(String name) {
        for (OrderTimeTypeEnum otte : OrderTimeTypeEnum.values()) {
            if (MyStringUtil.eq(name, otte.getName())) {
                return otte;
            }
        }
        return null;
    }
}
