/*
 * Draft box categories, each naming the set of order-type codes it covers; getByType maps a code
 * text back to a constant and returns null for empty or unknown input.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

/**
 * 草稿箱类型
 */
@Getter
public enum DraftBoxTypeEnum {
    /**
     * The third value is a list of OrderTypeEnum codes, each in single quotes and separated by
     * commas: 1, 16, 2, 3, 11 and 12 for ORDER, and 7, 8, 13 and 17 for CAR.
     */
    ORDER("1", "订货下单", "'1','16','2','3','11','12'"),
    CAR("2", "车销", "'7','8','13','17'");


    private final String type;
    private final String name;
    private final String orderTypes;

    DraftBoxTypeEnum(String type, String name, String orderTypes) {
        this.type = type;
        this.name = name;
        this.orderTypes = orderTypes;
    }

    public static DraftBoxTypeEnum getByType(String type) {
        if (MyStringUtil.isNotEmpty(type)) {
            for (DraftBoxTypeEnum at : DraftBoxTypeEnum.values()) {
                if (MyStringUtil.eq(type, at.getType())) {
                    return at;
                }
            }
        }
        return null;
    }
}
