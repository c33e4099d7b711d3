/*
 * Enumerates counterpart kinds, each with a string id, a type key and a label. Lookups by id, type
 * or label scan values() in declaration order and return null when nothing matches. The
 * isProvider, isCustomer and isFinUnit helpers each test a numeric id against one fixed constant.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

import java.util.Objects;

/**
 * @Description 客户类型枚举，往来类型
 */
public enum CustomerTypeEnum {

    STK_PROVIDER("0", "stk_provider", "供应商"),
    EMPLOYEE("1", "sys_mem", "员工管理"),
    CUSTOMER("2", "sys_customer", "系统客户"),
    FIN_UNIT("3", "fin_unit", "往来单位"),
    SHOP_MEMBER("4", "shop_member", "会员管理"),
    DEPART("5", "sys_depart", "部门"),
    /**
     * This constant and STAR_CUSTOMER share the same type value, so getByType can only ever return
     * PICK_CUSTOMER for it.
     */
    PICK_CUSTOMER("101", "", "自提商家"),// 自提商家
    STAR_CUSTOMER("102", "", "联盟商家"),// 联盟商家
    ;

    private final String id;
    private final String type;

    private final String message;

    CustomerTypeEnum(String id, String type, String message) {
        this.id = id;
        this.type = type;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public static CustomerTypeEnum getById(String value) {
        for (CustomerTypeEnum cte : CustomerTypeEnum.values()) {
            if (MyStringUtil.eq(value, cte.getId())) {
                return cte;
            }
        }
        return null;
    }

    public static CustomerTypeEnum getByType(String value) {
        for (CustomerTypeEnum cte : CustomerTypeEnum.values()) {
            if (MyStringUtil.eq(value, cte.getType())) {
                return cte;
            }
        }
        return null;
    }

    public static CustomerTypeEnum getByName(String value) {
        for (CustomerTypeEnum cte : CustomerTypeEnum.values()) {
            if (MyStringUtil.eq(value, cte.getMessage())) {
                return cte;
            }
        }
        return null;
    }

    /***
     * @Description 是否供应商
     */
    public static boolean isProvider(Integer customerTypeId) {
        // String.valueOf turns a null Integer into the text "null", so null gives false rather
        // than an exception. The value 0 becomes "0" and matches.
        return Objects.equals(STK_PROVIDER.getId(), String.valueOf(customerTypeId));
    }

    public static boolean isCustomer(Integer customerTypeId) {
        // For example, 2 becomes "2", which equals CUSTOMER's id, so the result is true; 102 gives
        // false.
        return Objects.equals(CUSTOMER.getId(), String.valueOf(customerTypeId));
    }

    public static boolean isFinUnit(Integer customerTypeId) {
        return Objects.equals(FIN_UNIT.getId(), String.valueOf(customerTypeId));
    }

}
