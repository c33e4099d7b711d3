/*
 * Tracks submission state by string code and display name. Both lookups scan values() in declared
 * order and return null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SubmitStatusEnum {
    NO_SUBMIT("1", "待提交"),
    SUBMITTING("2", "提交中");

    private final String type;
    private final String name;

    private SubmitStatusEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares the argument with each code through MyStringUtil.eq; for example "2" gives
     * SUBMITTING.
     */
    public static SubmitStatusEnum getByType(String type) {
        for (SubmitStatusEnum st : SubmitStatusEnum.values()) {
            if (MyStringUtil.eq(type, st.getType())) {
                return st;
            }
        }
        return null;
    }

    /**
     * Same scan as getByType, keyed on the display name instead of the code.
     */
    public static SubmitStatusEnum getByName(String name) {
        for (SubmitStatusEnum st : SubmitStatusEnum.values()) {
            if (MyStringUtil.eq(name, st.getName())) {
                return st;
            }
        }
        return null;
    }
}
