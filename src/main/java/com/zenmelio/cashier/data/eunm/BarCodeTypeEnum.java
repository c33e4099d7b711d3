/*
 * Describes the single known barcode kind as a string prefix, a label, an example payload and a
 * layout note. Lookups by prefix or by label return null on a miss.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum BarCodeTypeEnum {


    // QWB01-285-T090009090 “type-公司id-值“
    ORDER("QWB01", "订货下单的二维码", "QWB01-285-T090009090", "type-公司id-订单号");

    private final String type;
    private final String name;
    private final String value;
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

    public static BarCodeTypeEnum getByType(String type) {
        for (BarCodeTypeEnum temp : values()) {
            // getByType("QWB01") returns ORDER, and any other prefix gives null.
            if (MyStringUtil.eq(type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static BarCodeTypeEnum getByName(String name) {
        for (BarCodeTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        return null;
    }
}
