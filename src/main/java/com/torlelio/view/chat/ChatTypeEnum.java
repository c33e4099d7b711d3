/*
 * Maps each numeric chat type code used by ChatPostUtil to a display name and the local table its
 * messages are stored in, with lookups from an Integer or a String code that return null when no
 * constant matches.
 */
package com.torlelio.view.chat;

import com.torlelio.utils.MyStringUtil;

public enum ChatTypeEnum {


    PERSON(15, "个人聊天/私信", "mymsg")
    , BRANCH(14, "部门聊天", "bumenmsg")
    , GROUP(9, "员工圈", "quanmsg")
    , COMPANY(17, "全公司聊天", "gognsimsg");


    /**
     * 聊天类型
     */
    private final Integer type;
    /**
     * 名称
     */
    private final String name;
    /**
     * 表名
     */
    private final String tableName;

    ChatTypeEnum(Integer type, String name, String tableName) {
        this.type = type;
        this.name = name;
        this.tableName = tableName;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public static ChatTypeEnum getByType(Integer type) {
        for (ChatTypeEnum cte : ChatTypeEnum.values()) {
            // The int from getType is compared with the unboxed argument, so a null type throws
            // NullPointerException.
            if (cte.getType() == type) {
                return cte;
            }
        }
        return null;
    }
    public static ChatTypeEnum getByType(String type) {
        for (ChatTypeEnum cte : ChatTypeEnum.values()) {
            // String codes are compared through MyStringUtil.eq against the int type.
            if (MyStringUtil.eq(cte.getType(), type)) {
                return cte;
            }
        }
        return null;
    }
}
