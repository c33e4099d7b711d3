/*
 * Models a two-state enabled/disabled flag keyed by 1 and 2, with a lookup that returns null for
 * any other value and two predicates that test a raw status.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

import java.util.Objects;

public enum BasisStatusEnum {

    ENABLED(1, "启用"),
    DISABLED(2, "禁用");

    //状态
    private final int status;
    //中文名称
    private final String message;

    BasisStatusEnum(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


    /**
     * 根据状态获取
     *
     * @param status
     * @return
     */
    public static BasisStatusEnum getByStatus(Integer status) {
        for (BasisStatusEnum bse : values()) {
            if (MyStringUtil.eq(bse.getStatus(),status)) {
                return bse;
            }
        }

        return null;
    }

    public static boolean isDisabled(Integer status) {
        // Objects.equals boxes the int constant and compares it with status, so null or any other
        // value gives false; isDisabled(2) is true and isDisabled(1) is false.
        return Objects.equals(BasisStatusEnum.DISABLED.getStatus(), status);
    }

    public static boolean isEnabled(Integer status) {
        return Objects.equals(BasisStatusEnum.ENABLED.getStatus(), status);
    }


}
