/*
 * Names the kinds of key a QR code can carry, each with an integer key and a display name.
 * Resolves a constant from a key or a name, returning null when none matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum QRCodeKeyEnum {
    ORDER_NO(1, "订单单号"),
    BILL_NO(2,  "发票单号");

    private final Integer key;
    private final String name;

    private QRCodeKeyEnum(Integer key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Unboxes the stored Integer key, so callers get a primitive int.
     */
    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Because getKey returns int, the comparison unboxes type, so a null argument throws
     * NullPointerException. Example: getByType(2) returns BILL_NO.
     */
    public static QRCodeKeyEnum getByType(Integer type) {
        for (QRCodeKeyEnum st : QRCodeKeyEnum.values()) {
            if (st.getKey() == type) {
                return st;
            }
        }
        return null;
    }
    /**
     * Takes the key as text and passes it, with the int key, to MyStringUtil.eq.
     */
    public static QRCodeKeyEnum getByType(String type) {
        for (QRCodeKeyEnum st : QRCodeKeyEnum.values()) {
            if (MyStringUtil.eq(type, st.getKey())) {
                return st;
            }
        }
        return null;
    }

    public static QRCodeKeyEnum getByName(String name) {
        for (QRCodeKeyEnum st : QRCodeKeyEnum.values()) {
            if (MyStringUtil.eq(name, st.getName())) {
                return st;
            }
        }
        return null;
    }
}
