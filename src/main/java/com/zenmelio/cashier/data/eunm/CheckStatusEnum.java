/*
 * Lists filter options for check status, each with a string code, a list label ending in a
 * dropdown arrow, and a plain dialog label. Both code lookups and the name lookup return null when
 * nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 校验状态枚举
 */
public enum CheckStatusEnum {
    // -100全部，0未校验，-1待校验，1已校验
    ALL("-100", "校验状态▼", "全部"),
    NO_CHECK("0", "未校验▼", "未校验"),
    STAY_CHECK("-1", "待校验▼", "待校验"),
    CHECK("1", "已校验▼", "已校验");

    private final String type;
    private final String name;
    /**
     * For the three specific states, dialogName is the same text as name without the trailing
     * arrow; for ALL the dialog label is 全部.
     */
    private final String dialogName;

    CheckStatusEnum(String type, String name, String dialogName) {
        this.type = type;
        this.name = name;
        this.dialogName = dialogName;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDialogName() {
        return dialogName;
    }

    public static CheckStatusEnum getByType(String type) {
        for (CheckStatusEnum temp : values()) {
            if (MyStringUtil.eq(type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static CheckStatusEnum getByType(Integer type) {
        for (CheckStatusEnum temp : values()) {
            // The Integer is turned into text before comparing, so getByType(-1) becomes "-1" and
            // returns STAY_CHECK. A null argument becomes the text "null", which equals no code.
            if (MyStringUtil.eq("" + type, temp.getType())) {
                return temp;
            }
        }
        return null;
    }

    public static CheckStatusEnum getByName(String name) {
        for (CheckStatusEnum temp : values()) {
            // Matches against name, the label with the arrow, not against dialogName.
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        return null;
    }
}
