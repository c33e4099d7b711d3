/*
 * Enumerates the kinds of click a table row can raise, each with a string code, a parent code and
 * a display label, and maps any of the three back to a constant. Each lookup walks values() in
 * declaration order, compares with MyStringUtil.eq, returns the first constant whose field
 * matches, and returns null when none does.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * 表格 点击类型
 */

public enum TableClickEnum {

    UNIT("1", "", "切换单位"),

    SALE_TYPE("2", "", "销售类型"),

    DEL("3", "", "删除"),

    COUNT("4", "", "数量"),

    PRICE("5", "", "价格"),

    SHOW_DIALOG("10", "", "弹窗"),

    /**
     * pType holds the type of a parent constant; every non-empty pType here is "10", the type of
     * SHOW_DIALOG, so the dialog sub-kinds point back to it.
     */
    SHOW_DIALOG_COUNT("11", "10", "弹窗-数量"),

    SHOW_DIALOG_PRICE("12", "10", "弹窗-价格"),

    SHOW_DIALOG_REMARK("13", "10", "弹窗-备注"),

    SHOW_DIALOG_DELIVERY_COUNT("14", "10", "弹窗-本次配送"),

    SHOW_DIALOG_RECEIVER_COUNT("15", "10", "弹窗-客户收货"),

    SHOW_EDIT_SORT("16", "", "弹窗-编辑排序"),

    HISTORY_PRICE("17", "", "历史价"),

    SHOW_DIALOG_ChECK_COUNT("18", "", "弹窗-校验数量"),

    SHOW_DIALOG_DISCOUNT_RATE("19", "10", "弹窗-折扣率"),

    SHOW_DIALOG_MAX_QTY("20", "10", "弹窗-数量(大)"),

    SHOW_DIALOG_MIN_QTY("21", "10", "弹窗-数量(小)"),

    SHOW_DIALOG_PRODUCE_DATE("22", "10", "弹窗-生产日期"),

    SHOW_FIXED("23", "", "弹窗-费用类型"),
    ;

    private String type;

    private String pType;

    private String name;

    TableClickEnum(String type, String pType, String name) {
        this.type = type;
        this.pType = pType;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getPType() {
        return pType;
    }

    public String getName() {
        return name;
    }

    /**
     *  type
     */
    public static TableClickEnum getByType(String type) {

        TableClickEnum[] values = TableClickEnum.values();

        for (TableClickEnum value : values) {

            if (MyStringUtil.eq(type, value.getType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * pType
     */
    public static TableClickEnum getByPType(String pType) {

        // Many constants share a pType, so only the first one in declaration order comes back:
        // "10" yields SHOW_DIALOG_COUNT, never the later dialog kinds.
        TableClickEnum[] values = TableClickEnum.values();

        for (TableClickEnum value : values) {

            if (MyStringUtil.eq(pType, value.getPType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * name
     */
    public static TableClickEnum getByName(String name) {

        TableClickEnum[] values = TableClickEnum.values();

        for (TableClickEnum value : values) {

            if (MyStringUtil.eq(name, value.getName())) {

                return value;

            }

        }

        return null;

    }
}
