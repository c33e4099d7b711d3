/*
 * Models an enabled or disabled flag stored as 1 or 2, with a lookup by number and two predicates
 * that test a raw status value.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import java.util.Objects;

public enum BasisStatusEnum {

    ENABLED(1, "启用"),
    DISABLED(2, "禁用");

    private final int status;
    private final String message;

    BasisStatusEnum(int status, String message){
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
     * Returns null when the status is neither 1 nor 2.
     */
    public static BasisStatusEnum getByStatus(Integer status){
        for (BasisStatusEnum temp : values()){
            if (MyStringUtil.eq(temp.getStatus(), status)){
                return temp;
            }
        }
        return null;
    }

    /**
     * 是否是禁用状态
     */
    public static boolean isDisabled(Integer status){
        // Objects.equals boxes the int, so a null status gives false rather than an exception;
        // isDisabled(1) is also false.
        return Objects.equals(DISABLED.getStatus(), status);
    }
    /**
     * 是否是启用状态
     */
    public static boolean isEnabled(Integer status){
        return Objects.equals(ENABLED.getStatus(), status);
    }
}
