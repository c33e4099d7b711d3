/*
 * Holds a single visit-entry source with int code 1 and a display name; unlike its sibling enums
 * it offers no lookup by code.
 */
package com.torlelio.common;

/**
 * 进入拜访步骤的来源
 */
public enum ToStepEnum {

    STEP_MINE_CUSTOMER(1, "我的客户"),
    ;

    private final int type;
    private final String name;

    ToStepEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
