/*
 * Lists invoice check states used for filtering, each with a string code, a dropdown label ending
 * in ▼ and a plain label for the dialog; ALL uses the code "-100". Lookups by string code, integer
 * code or label return null when unmatched.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum CheckStatusEnum {

    ALL("-100", "校验状态▼","全部"),
    NO_CHECK("0", "未校验▼","未校验"),
    STAY_CHECK("-1", "待校验▼","待校验"),
    CHECK("1", "已校验▼","已校验");

    //类型
    private final String type;
    //中文名称
    private final String name;
    //弹框标签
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


    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CheckStatusEnum getByType(String type) {
        for (CheckStatusEnum cse : values()) {
            if (MyStringUtil.eq(type,cse.getType())) {
                return cse;
            }
        }
        return null;
    }
    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CheckStatusEnum getByType(Integer type) {
        for (CheckStatusEnum cse : values()) {
            // The integer is turned into text by concatenation before the comparison, so -1
            // becomes "-1" and gives STAY_CHECK, while null becomes "null", matches no code and
            // returns null.
            if (MyStringUtil.eq(type+"",cse.getType())) {
                return cse;
            }
        }
        return null;
    }

    /**
     * 根据名称获取filed
     *
     * @param name
     * @return
     */
    public static CheckStatusEnum getByName(String name) {
        for (CheckStatusEnum cse : values()) {
            // This matches the dropdown label, such as "未校验▼", not the dialog label.
            if (MyStringUtil.eq(name,cse.getName())) {
                return cse;
            }
        }
        return null;
    }
}
