/*
 * Maps microservice integer codes (1, 2 and 6) to a label, with lookups by code or label that scan
 * values() in order and return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 微服务类型
 */
public enum MicroserviceTypeEnum {
    FUN_HTML(1, "走H5页面"),
    FUN_TOKEN(2, "只是获取token"),
    MODEL(6, "待定");

    private final Integer type;
    private final String name;

    MicroserviceTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The Integer field is unboxed to int here.
     */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * The comparison unboxes the argument, so a null type throws NullPointerException instead of
     * returning null.
     */
    public static MicroserviceTypeEnum getByType(Integer type) {
        for (MicroserviceTypeEnum mte : values()) {
            if (mte.getType() == type) {
                return mte;
            }
        }
        return null;
    }
    /**
     * Hands the int code to MyStringUtil.eq together with the string, so string input is matched
     * against the numeric codes.
     */
    public static MicroserviceTypeEnum getByType(String s) {
        for (MicroserviceTypeEnum mte : values()) {
            if (MyStringUtil.eq(s,mte.getType())) {
                return mte;
            }
        }
        return null;
    }
    
    public static MicroserviceTypeEnum getByName(String s) {
        for (MicroserviceTypeEnum mte : values()) {
            if (MyStringUtil.eq(s,mte.getName())) {
                return mte;
            }
        }
        return null;
    }
}
