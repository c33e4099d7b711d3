/*
 * Numbers the watermark title variants 0 to 4 by name; getByType returns null for an unknown
 * number, while getByName throws.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum WaterMaskTitleEnum {
    VISIT_STEP_SIGN_IN(0, "拜访签到", ""),
    VISIT_STEP_SIGN_OUT(1, "拜访签退", ""),
    WORK_SIGN_IN(2, "考勤签到", ""),
    WORK_SIGN_OUT(3, "考勤签退", ""),
    FLOW(4, "流动打卡", "");

    private final Integer type;
    private final String name;

    WaterMaskTitleEnum(Integer type, String name, String title) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * The argument is unboxed for ==, so it must be non-null; type 5 or above gives null.
     */
    public static WaterMaskTitleEnum getByType(Integer type) {
        for (WaterMaskTitleEnum ew : WaterMaskTitleEnum.values()) {
            if (ew.getType() == type) {
                return ew;
            }
        }
        return null;
    }
    /**
     * Matches names through MyStringUtil.eq and throws IllegalArgumentException naming the input
     * when none matches.
     */
    public static WaterMaskTitleEnum getByName(String name) {
        for (WaterMaskTitleEnum ew : WaterMaskTitleEnum.values()) {
            if (MyStringUtil.eq(name, ew.getName())) {
                return ew;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
