/*
 * Defines two customer list entry points, coded 1 and 2, looked up by code or by label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum IntoPhotoEnum {
	
	INTO_NEAR_CUSTOMER(1,"周边客户"),
	INTO_MINE_CUSTOMER(2,"我的客户");

    private final Integer type;

    private final String name;

    IntoPhotoEnum(Integer type, String name) {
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
     * A null value cannot be unboxed for the int comparison. An unknown code, such as 3, returns
     * null.
     */
    public static IntoPhotoEnum getByType(Integer value) {
        for (IntoPhotoEnum ipe : IntoPhotoEnum.values()) {
            if (ipe.getType() == value){
                return ipe;
            }
        }
        return null;
    }

    /**
     * An unknown label throws IllegalArgumentException.
     */
    public static IntoPhotoEnum getByName(String value) {
        for (IntoPhotoEnum ipe : IntoPhotoEnum.values()) {
            if (MyStringUtil.eq(value, ipe.getName())){
                return ipe;
            }
        }
        throw new IllegalArgumentException("unknown type:" + value);
    }
}
