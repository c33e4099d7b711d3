/*
 * Customer photo categories keyed by an integer code, with one lookup by code and one by label.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

/**
 * 客户照片分类
 */
@Getter
public enum IntoPhotoEnum {
    INTO_NEAR_CUSTOMER(1, "周边客户"),
    INTO_MINE_CUSTOMER(2, "我的客户");

    private final Integer type;
    private final String name;

    IntoPhotoEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Because getType is written by hand, Lombok generates no getter of its own for it, and
     * callers get a primitive int.
     */
    public int getType() {
        return type;
    }

    /**
     * getType unboxes to int, so the comparison is by value and a null argument throws
     * NullPointerException; an unknown code returns null.
     */
    public static IntoPhotoEnum getByType(Integer type) {
        for (IntoPhotoEnum ipe : IntoPhotoEnum.values()) {
            if (ipe.getType() == type) {
                return ipe;
            }
        }
        return null;
    }

    /**
     * Unlike getByType, a label that matches nothing throws IllegalArgumentException instead of
     * returning null.
     */
    public static IntoPhotoEnum getByName(String name) {
        for (IntoPhotoEnum ipe : IntoPhotoEnum.values()) {
            if (MyStringUtil.eq(name, ipe.getName())) {
                return ipe;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
