/*
 * Defines product group kinds numbered 0 to 3. A kind is found by an Integer code, a String code
 * or a label, with null returned when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum GroupTypeEnum {

    WARE_TYPE_KIND(0, "实物商品"),
    WARE_TYPE_SERVICE(1, "服务商品"),

    WARE_GROUP(2, "商品分组"),
    FIXED_GROUP(3, "固定分组");

    private final Integer type;


    private final String name;



    GroupTypeEnum(Integer type, String name) {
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
     * The value is unboxed for the int comparison, so null must not be passed. For example, 2
     * returns WARE_GROUP.
     */
    public static GroupTypeEnum getByType(Integer value) {
        for (GroupTypeEnum gte : GroupTypeEnum.values()) {
            if (gte.getType() == value) {
                return gte;
            }
        }
        return null;
    }

    /**
     * The text is compared against the int code through MyStringUtil.eq, so a match on "2" depends
     * on how that helper compares the two types.
     */
    public static GroupTypeEnum getByType(String value) {
        for (GroupTypeEnum gte : GroupTypeEnum.values()) {
            if (MyStringUtil.eq(value, gte.getType())) {
                return gte;
            }
        }
        return null;
    }

    public static GroupTypeEnum getByName(String value) {
        for (GroupTypeEnum gte : GroupTypeEnum.values()) {
            if (MyStringUtil.eq(value, gte.getName())) {
                return gte;
            }
        }
        return null;
    }
}
