/*
 * Document status codes ("0" unaudited, "1" audited, "2" voided), with lookups by code text, by
 * Integer, or by code first and label second; every lookup returns null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

/**
 * 单据状态
 */
@Getter
public enum OrderStatusEnum {

    TEMP_SAVE("0", "未审核"),
    AUDIT("1", "审核"),
    CANCEL("2", "已作废");


    private final String type;
    private final String name;

    OrderStatusEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }


    public static OrderStatusEnum getByType(String type) {
        if (MyStringUtil.isNotEmpty(type)) {
            for (OrderStatusEnum oae : OrderStatusEnum.values()) {
                if (MyStringUtil.eq(oae.getType(), type)) {
                    return oae;
                }
            }
        }
        return null;
    }

    /**
     * The Integer is turned into text by concatenation, so 1 becomes "1" and gives AUDIT, while
     * null becomes the text "null" instead of throwing.
     */
    public static OrderStatusEnum getByType(Integer type) {
        if (MyStringUtil.isNotEmpty(type + "")) {
            for (OrderStatusEnum oae : OrderStatusEnum.values()) {
                if (MyStringUtil.eq(oae.getType(), type + "")) {
                    return oae;
                }
            }
        }
        return null;
    }

    /**
     * Tries the code first and falls back to the label only when the code is empty or unmatched:
     * get("9", "审核") gives AUDIT, but get("0", "已作废") gives TEMP_SAVE.
     */
    public static OrderStatusEnum get(String type, String name) {
        if (MyStringUtil.isNotEmpty(type)) {
            for (OrderStatusEnum oae : OrderStatusEnum.values()) {
                if (MyStringUtil.eq(oae.getType(), type)) {
                    return oae;
                }
            }
        }
        if (MyStringUtil.isNotEmpty(name)) {
            for (OrderStatusEnum oae : OrderStatusEnum.values()) {
                if (MyStringUtil.eq(oae.getName(), name)) {
                    return oae;
                }
            }
        }
        return null;
    }
}
