/*
 * Maps stock-count screen modes to int codes 1 to 11 with display names; getByType scans values()
 * in declaration order and returns the first constant whose code matches.
 */
package com.torlelio.common;

/**
 * 盘点单的类型
 */
public enum StkOrderTypeEnum {

    ORDER_SINGLE_ADD(1, "单人盘点-添加"),
    ORDER_MULTIPLE_LIST(2, "多人盘点-列表"),
    ORDER_SINGLE_UPDATE(3, "单人盘点-修改"),
    ORDER_MULTIPLE_ADD(4, "多人盘点-添加"),
    ORDER_MULTIPLE_UPDATE(5, "多人盘点-修改"),
    ORDER_BATCH_ADD(6, "批次盘点-添加"),
    ORDER_BATCH_UPDATE(7, "批次盘点-修改"),
    ORDER_SEND_MULTIPLE_ADD(8, "多人盘点-提交"),
    ORDER_SEND_MULTIPLE_LIST(9, "多人盘点-提交列表"),
    ORDER_TEMP_MERGE_LIST(10, "多人盘点-合并"),
    ORDER_TEMP_MERGE_LIST_IDS(11, "多人盘点-合并的单据"),
    ;

    private final int type;
    private final String name;

    StkOrderTypeEnum(int type, String name) {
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
     * Loops over all eleven constants; any code outside 1 to 11, such as 0 or 12, falls through to
     * null, so callers must null-check the result.
     */
    public static StkOrderTypeEnum getByType(int type) {
        for (StkOrderTypeEnum e : values()) {
            if (e.getType() == type) {
                return e;
            }
        }
        return null;
    }
}
