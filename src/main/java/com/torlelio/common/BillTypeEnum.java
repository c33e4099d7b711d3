/*
 * Names two return-to-warehouse bill kinds, car-sale return at code 2 and goods return at code 3,
 * with lookups by code or by name.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum BillTypeEnum {

    CAR_MOVE(2  ,"车销回库"),
    RETREAT_MOVE(3  , "退货回库");

    //类型
    private final Integer type;
    //中文名称
    private final String name;

    BillTypeEnum(Integer type, String name) {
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
    public static BillTypeEnum getByType(Integer type) {
        for (BillTypeEnum bte : values()) {
            // type is unboxed for the == check, so a null code throws NullPointerException and an
            // unmatched code returns null, while getByName throws IllegalArgumentException for an
            // unknown name.
            if ( bte.getType()== type) {
                return bte;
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
    public static BillTypeEnum getByName(String name) {
        for (BillTypeEnum bte : values()) {
            if (MyStringUtil.eq(name, bte.getName())) {
                return bte;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
