/*
 * Counterparty kinds (supplier, staff, customer, other unit) keyed by the codes 0 to 3; getByType
 * returns the constant with that code, or null for any other number.
 */
package com.zenmelio.cashier.data.eunm;

import lombok.Getter;

/**
 * 对象
 */
@Getter
public enum ObjectEnum {
    O_PROVIDER(0, "供应商"),
    O_MEMBER(1, "员工"),
    O_CUSTOMER(2, "客户"),
    O_FIN_UNIT(3, "其他往来单位");

    private final int type;
    private final String name;

    ObjectEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static ObjectEnum getByType(int type) {
        for (ObjectEnum oe : ObjectEnum.values()) {
            if (oe.getType() == type) {
                return oe;
            }
        }
        return null;
    }
}
