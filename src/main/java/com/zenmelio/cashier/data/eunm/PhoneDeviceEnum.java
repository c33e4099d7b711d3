/*
 * Supported phone devices, each with a numeric code, a model string and a label; the single entry
 * is a POS printing phone with the model i9000S.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

@Getter
public enum PhoneDeviceEnum {
    YBX_POS(0, "i9000S", "优博讯POS打印手机");

    private final Integer type;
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

    /**
     * The Integer is unboxed against the int code, so null throws NullPointerException, and an
     * unknown code returns null.
     */
    public static PhoneDeviceEnum getByType(Integer type) {
        for (PhoneDeviceEnum ppe : PhoneDeviceEnum.values()) {
            if (ppe.getType() == type) {
                return ppe;
            }
        }
        return null;
    }

    /**
     * Matches the label, not the model string, so passing the model text finds nothing.
     */
    public static PhoneDeviceEnum getByName(String name) {
        for (PhoneDeviceEnum pde : PhoneDeviceEnum.values()) {
            if (MyStringUtil.eq(name, pde.getName())) {
                return pde;
            }
        }
        return null;
    }
}
