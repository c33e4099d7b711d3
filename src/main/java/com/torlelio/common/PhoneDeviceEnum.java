/*
 * Describes known phone devices by code, hardware model string and display name, with lookups by
 * code or by name that return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 手机设备
 */
public enum PhoneDeviceEnum {
    /**
     * The only device listed, so each lookup returns either YBX_POS or null.
     */
    YBX_POS(0, "i9000S", "优博讯POS打印手机");

    private final Integer type;
    /**
     * Hardware model identifier, held apart from the display name; no lookup in this enum searches
     * by it.
     */
    private final String model;
    private final String name;

    PhoneDeviceEnum(Integer type, String model, String name) {
        this.type = type;
        this.model = model;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * The comparison unboxes the argument, so a null type throws NullPointerException; 0 returns
     * YBX_POS.
     */
    public static PhoneDeviceEnum getByType(Integer type) {
        for (PhoneDeviceEnum pde : values()) {
            if (pde.getType() == type) {
                return pde;
            }
        }
        return null;
    }

    /**
     * Searches the display name only, so passing the model string "i9000S" returns null.
     */
    public static PhoneDeviceEnum getByName(String s) {
        for (PhoneDeviceEnum pde : values()) {
            if (MyStringUtil.eq(s,pde.getName())) {
                return pde;
            }
        }
        return null;
    }
}
