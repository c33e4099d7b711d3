/*
 * Shared keys for the food module: area event names as strings, plus int codes for table states,
 * order actions, dialog types and a list refresh.
 */
package com.zenmelio.cashier.food.util;

public class FoodKeyUtil {
    /**
     * Each area key's value is its own name.
     */
    public static final String KEY_AREA_CHANGE = "KEY_AREA_CHANGE";
    public static final String KEY_AREA_INIT = "KEY_AREA_INIT";
    public static final String KEY_AREA_ADD = "KEY_AREA_ADD";
    public static final String KEY_AREA_EDIT = "KEY_AREA_EDIT";
    public static final String KEY_AREA_DELETE = "KEY_AREA_DELETE";
    public static final String KEY_AREA_MOVE = "KEY_AREA_MOVE";
    public static final String KEY_AREA_OPEN = "KEY_AREA_OPEN";
    public static final String KEY_AREA_CLOSE = "KEY_AREA_CLOSE";
    public static final String KEY_AREA_NULL = "KEY_AREA_NULL";

    /**
     * Table states step by 10 from vacancy (10) to dining (50), so they stay clear of the action
     * codes from 66 upward.
     */
    public static final int KEY_VACANCY = 10;    //空位
    public static final int KEY_RESERVE = 20;    //预定
    public static final int KEY_SEATED = 30;    //已入座
    public static final int KEY_READY_TO_SERVER = 40;    //待上菜
    public static final int KEY_DINING = 50;    //用餐中
    public static final int KEY_DELETE = 66;    //清除
    public static final int KEY_EDIT = 77;    //编辑

    /**
     * These codes equal the dialog-type codes below (78, 85–87), and KEY_LIST_REFRESH also reuses
     * 78. Two of these constants with the same value cannot both be case labels in one switch.
     */
    public static final int KEY_ORDER_BUY = 78; //下单
    public static final int KEY_ORDER_RETURN = 85; //退点
    public static final int KEY_ORDER_SEND = 86; //已起菜
    public static final int KEY_ORDER_SERVE = 87; //已上菜
    public static final int KEY_ORDER_DISHES = 88; //加菜
    public static final int KEY_ORDER_DETAIL = 89;  //点菜详情

    public static final int KEY_DIALOG_TYPE_BUY = 78; //下单
    public static final int KEY_DIALOG_TYPE_RETURN = 85; //退点
    public static final int KEY_DIALOG_TYPE_SEND = 86; //已起菜
    public static final int KEY_DIALOG_TYPE_SERVE = 87; //已上菜

    /**
     * The same value, 91, is used by both revoke keys.
     */
    public static final int KEY_DIALOG_TYPE_REVOKE = 91; //撤销

    public static final int KEY_DIALOG_REVOKE = 91;  //  弹窗撤销

    public static final int KEY_TYPE_FORCE = 92;  //  强制状态

    public static final int KEY_LIST_REFRESH = 78; //刷新
}
