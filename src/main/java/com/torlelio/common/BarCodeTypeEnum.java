/*
 * Defines custom QR code kinds, currently only ORDER. Each kind has a type that also serves as the
 * code prefix, a name, a sample value and a description of the format. Lookups by type or by name
 * return null when unmatched.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum BarCodeTypeEnum {

    //关于自定义二维码的, 约定格式是: type-公司id-单号

    ORDER("QWB01", "订货下单的二维码", "QWB01-285-T090009090", "type-公司id-订单号");

    //类型, 同时作为二维码前缀
    private final String type;
    //名称
    private final String name;

    //值示例
    private final String value;

    //描述
    private final String desc;

    BarCodeTypeEnum(String type, String name, String value, String desc) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }


    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static BarCodeTypeEnum getByType(String type) {
        for (BarCodeTypeEnum bcte : values()) {
            if (MyStringUtil.eq(type, bcte.getType())) {
                return bcte;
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
    public static BarCodeTypeEnum getByName(String name) {
        for (BarCodeTypeEnum bcte : values()) {
            if (MyStringUtil.eq(name, bcte.getName())) {
                return bcte;
            }
        }
        return null;
    }
}
