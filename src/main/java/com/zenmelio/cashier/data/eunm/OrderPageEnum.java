/*
 * Order page kinds keyed by the codes 1 to 3; getByType returns the matching constant, or null for
 * any other code.
 */
package com.zenmelio.cashier.data.eunm;

import lombok.Getter;

/**
 * 订单页面类型
 */
@Getter
public enum OrderPageEnum {

    ORDER(1),
    HISTORY_ORDER(2),
    SHOP(3);

    private final int type;

    OrderPageEnum(int type) {
        this.type = type;
    }

    public static OrderPageEnum getByType(int type) {
        for (OrderPageEnum ope : OrderPageEnum.values()) {
            if (ope.getType() == type) {
                return ope;
            }
        }
        return null;
    }

}
