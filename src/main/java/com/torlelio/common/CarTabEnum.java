/*
 * Describes the car-sale tabs (summary, order and return), each with a string type, an int tab
 * index and a name. A tab can be found by any of the three, and each lookup returns null when
 * nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum CarTabEnum {

    /**
     * In every constant the string type holds the same number as the tab index, so getByType("1")
     * and getByTab(1) both give ORDER.
     */
    ALL("0", 0, "汇总"),
    ORDER("1", 1, "车销下单"),
    RETURN("2", 2, "车销退货");

    //类型
    private final String type;
    private final int tab;
    private final String name;

    public String getName() {
        return name;
    }

    CarTabEnum(String type, int tab, String name) {
        this.type = type;
        this.tab = tab;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public int getTab() {
        return tab;
    }

    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CarTabEnum getByType(String type) {
        for (CarTabEnum cte : values()) {
            if (MyStringUtil.eq(cte.getType(), type)) {
                return cte;
            }
        }
        return null;
    }

    /**
     * 根据tab获取
     *
     * @param tab
     * @return
     */
    public static CarTabEnum getByTab(int tab) {
        for (CarTabEnum cte : values()) {
            // Both arguments here are int values passed to MyStringUtil.eq, unlike the string
            // comparison in getByType.
            if (MyStringUtil.eq(cte.getTab(), tab)) {
                return cte;
            }
        }
        return null;
    }

    /**
     * 根据名称获取
     *
     * @param name
     * @return
     */
    public static CarTabEnum getByName(String name) {
        for (CarTabEnum cte : values()) {
            if (MyStringUtil.eq(cte.getName(), name)) {
                return cte;
            }
        }
        return null;
    }
}
