/*
 * Lists the ways a returned-goods record can be updated (sorting, moving back to stock, writing
 * off as loss), keyed by a string type.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 退货更新类型
 *
 */
public enum RetreatWareTypeEnum {
    /**
     * 退货整理
     */
    RETREAT_MANAGER("1", "退货整理"),
    /**
     * 退货回库
     */
    RETREAT_STK_MOVE("2", "退货回库"),
    /**
     * 退货报损
     */
    RETREAT_loss_out("3", "退货报损");


    private final String type;

    /**
     * 名称
     */
    private final String name;

    private RetreatWareTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }


    public static RetreatWareTypeEnum getByType(String type) {
        for (RetreatWareTypeEnum item : RetreatWareTypeEnum.values()) {
            // The first constant whose type matches via MyStringUtil.eq wins, for example "3"
            // gives RETREAT_loss_out. No match returns null.
            if (MyStringUtil.eq(type, item.getType())) {
                return item;
            }
        }
        return null;
    }
}
